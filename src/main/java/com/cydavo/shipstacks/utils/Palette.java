/*
 * Hex colour strings without a leading hash, each to be turned into a colour by Color.valueOf for
 * the game's text and background.
 */
package com.cydavo.shipstacks.utils;

//Цвета текста, строки для Color.valueOf
public class Palette {
    public static final String colorText = "e6e6e6";
    public static final String colorTextM = "d98c41";
    public static final String colorTextRed = "e04040";
    public static final String colorTextWH = "ffffff";
    public static final String colorBack = "1c0a0c";
}
