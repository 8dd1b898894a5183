/*
 * Turns touches or the arrow and space keys into four public static control flags and draws four
 * half-transparent on-screen buttons from a menu atlas. handleControl updates the flags and each
 * button's atlas index, and drawControl then draws each button as idle or pressed. When keys is
 * true, the keyboard result replaces the touch result.
 */
package com.cydavo.shipstacks.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;

public class MainControl {
    /**
     * Static, so every instance and any reader share them; handleControl rewrites them on each
     * call.
     */
    public static boolean forwardState=false,leftTurnState=false,rightTurnState=false,keys,fireState=false;
    /**
     * Atlas index per button, where the even value is idle and the next odd value is pressed; for
     * example, forward uses 0 when idle and 1 when pressed.
     */
    Integer fS=0,lS=2,rS=4,oS=6;
    final float alphaBTNs=0.5f; int sizeBTNs=Main.DGNL/10,otstBTNs=Main.DGNL/40;
    /**
     * Forward sits in the bottom-left corner, with fire one button plus one gap above it; left and
     * right sit in the bottom-right corner, with right against the margin.
     */
    Integer xF=otstBTNs,yF=otstBTNs,xL=Main.WIDTH-(otstBTNs+sizeBTNs)*2,yL=otstBTNs,xR=Main.WIDTH-(otstBTNs+sizeBTNs),yR=otstBTNs,xO=otstBTNs,yO=otstBTNs*2+sizeBTNs;

    public MainControl() {}

    public void drawControl(SpriteBatch batch,Atalas menuAtlases){
        // The buttons stay hidden for the first 80 ticks.
        if(Handler.ticks<80)return;
        menuAtlases.draw(batch,fS,xF,yF,sizeBTNs,sizeBTNs,alphaBTNs);
        menuAtlases.draw(batch,lS,xL,yL,sizeBTNs,sizeBTNs,alphaBTNs);
        menuAtlases.draw(batch,rS,xR,yR,sizeBTNs,sizeBTNs,alphaBTNs);
        menuAtlases.draw(batch,oS,xO,yO,sizeBTNs,sizeBTNs,alphaBTNs);
    }

    public void handleControl() {
        int iters1=0,iters2=0,iters3=0,iters4=0;

        // Checks the first four touch pointers. A button's counter above zero stops a later
        // pointer that misses it from clearing it; for example, pointer 0 on forward sets iters1
        // to 1, so pointer 1 touching elsewhere leaves forward pressed.
        for (int i = 0; i < 4; ++i) {
            // Touch y counts from the top, so HEIGHT minus y converts it to bottom-up drawing
            // coordinates; the strict comparisons leave the button edges outside the button.
            if (Gdx.input.isTouched(i) && Gdx.input.getX(i) > xF && Gdx.input.getX(i) < xF + sizeBTNs && Main.HEIGHT - Gdx.input.getY(i) > yF && Main.HEIGHT - Gdx.input.getY(i) < yF + sizeBTNs) {
                fS=1;
                forwardState = true;
                ++iters1;
            } else {
                if(iters1==0) {forwardState = false; fS=0;}
            }

            if (Gdx.input.isTouched(i) && Gdx.input.getX(i) > xL && Gdx.input.getX(i) < xL + sizeBTNs && Main.HEIGHT - Gdx.input.getY(i) > yL && Main.HEIGHT - Gdx.input.getY(i) < yL + sizeBTNs) {
                lS=3;
                leftTurnState = true;
                ++iters2;
            } else {
                if(iters2==0) {leftTurnState = false; lS=2;}
            }

            if (Gdx.input.isTouched(i) && Gdx.input.getX(i) > xR && Gdx.input.getX(i) < xR + sizeBTNs && Main.HEIGHT - Gdx.input.getY(i) > yR && Main.HEIGHT - Gdx.input.getY(i) < yR + sizeBTNs) {
                rS=5;
                rightTurnState = true;
                ++iters3;
            } else {
                if(iters3==0) {rightTurnState = false; rS=4;}
            }

            if (Gdx.input.isTouched(i) && Gdx.input.getX(i) > xO && Gdx.input.getX(i) < xO + sizeBTNs && Main.HEIGHT - Gdx.input.getY(i) > yO && Main.HEIGHT - Gdx.input.getY(i) < yO + sizeBTNs) {
                oS=7;
                fireState = true;
                ++iters4;
            } else {
                if(iters4==0) {fireState = false; oS=6;}
            }
        }
            if (keys) {
                handleBtns();
            }
    }

    private void handleBtns() {
            leftTurnState= Gdx.input.isKeyPressed(Input.Keys.LEFT);
            rightTurnState= Gdx.input.isKeyPressed(Input.Keys.RIGHT);
            forwardState= Gdx.input.isKeyPressed(Input.Keys.UP);
            fireState= Gdx.input.isKeyPressed(Input.Keys.SPACE);
            if(forwardState) fS=1; else fS=0;
            if(leftTurnState) lS=3; else lS=2;
            if(rightTurnState) rS=5; else rS=4;
            if(fireState) oS=7; else oS=6;
    }
}
