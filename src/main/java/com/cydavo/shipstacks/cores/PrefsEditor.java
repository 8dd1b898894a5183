/*
 * Static wrapper around a libGDX Preferences store named "My Preferences", holding the key strings
 * for settings, achievements, shop and upgrade values. initPrefs must run before any get or put,
 * because prefs is null until then.
 */
package com.cydavo.shipstacks.cores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PrefsEditor {
    public static Preferences prefs;

    public static String KeyRecord = "REC";

    //Настройки
    public static String KeySound = "EnS";
    public static String KeyMusic = "EnM";
    public static String KeyShake = "EnSH";
    public static String KeyVibr = "EnVBR";

    //Ачи
    public static String KeyAch1 = "ach1";
    public static String KeyAch2 = "ach2";
    public static String KeyAch3 = "ach3";

    //Магазин
    public static String KeyDlrs = "Dlrs";
    public static String KeyUrans = "Urns";

    public static String KeyUpgr1ColVo = "KU1CV";
    public static String KeyUpgr2ColVo = "KU2CV";
    public static String KeyUpgr3ColVo = "KU3CV";
    public static String KeyUpgr4ColVo = "KU4CV";
    public static String KeyUpgr5ColVo = "KU5CV";

    public static String KeySelectWp = "KSELWEP";

    public static String KeyOnRazPutUR = "ORPP";


    public static void initPrefs(){
        prefs = Gdx.app.getPreferences("My Preferences");
    }

    //Работа с настройками
    public static void putInt(String key, Integer whoEdit){
        // Each put is flushed at once, so the value is written to storage immediately; whoEdit is
        // unboxed, so a null throws.
        prefs.putInteger(key, whoEdit);
        prefs.flush();
    }

    public static Integer getInt(String key){
        // A missing key reads as 0.
        return prefs.getInteger(key, 0);
    }


    public static void putBool(String key, Boolean whoEdit){
        prefs.putBoolean(key, whoEdit);
        prefs.flush();
    }

    public static Boolean getBool(String key, Boolean defVal){
        // defVal is returned when the key is absent.
        return prefs.getBoolean(key, defVal);
    }
}
