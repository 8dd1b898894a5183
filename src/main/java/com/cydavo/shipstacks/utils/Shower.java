/*
 * Frame-rate scaled fade counter advanced by sp(): by default it waits out an optional delay, then
 * decays from max to 0 and sets end; type 1 grows from 0 and never sets end itself.
 */
package com.cydavo.shipstacks.utils;

import com.cydavo.shipstacks.Main;

//Плавное появление: значение начинается с max и с каждым sp() стремится к 0
//(тип 1: растет от 0 на klkl за тик, пока не вызовут setEnd)
public class Shower {
    float max, iters, klkl = 0.15f, wait;
    int type = 0;
    boolean waiting = false, end = false;

    public Shower(int _max) {
        max = _max;
        iters = _max;
    }

    public void sp() {
        if (type == 1) {
            iters += klkl * Main.mdT;
        } else if (waiting) {
            // The tick on which the wait runs out does no decay.
            wait -= Main.mdT;
            waiting = wait > 0;
        } else {
            // A floor of 0.5 lets it reach 0: with klkl 0.15 and mdT 1, 100 becomes 85, then
            // 72.25, and below about 3.33 it drops 0.5 per tick.
            iters -= Math.max(iters * klkl, 0.5f) * Main.mdT;
            if (iters <= 0) {
                iters = 0;
                end = true;
            }
        }
    }

    public void setWait(boolean _waiting, int _wait) {
        waiting = _waiting;
        wait = _wait;
    }

    public void setNotWaitType(int _type) {
        type = _type;
        iters = 0;
    }

    public void setKlkl(float _klkl) {
        klkl = _klkl;
    }

    public float getFloatIters() {
        return iters;
    }

    public int getIters() {
        return (int) iters;
    }

    public float getAlphVal() {
        return iters / max;
    }

    public boolean getEnd() {
        return end;
    }

    public void setEnd(boolean _end) {
        end = _end;
    }
}
