/*
 * An enemy saucer that, once activated, crosses the screen from just off the left edge toward the
 * right edge at one of two heights. It rocks back and forth and fires at the ship's position every
 * 100 unpaused frames. The owner calls activateUfo to start a pass, then handleAndDrawUfo each
 * frame to move, draw and fire. After destroy, that same per-frame call draws a centred explosion
 * and, once the explosion ends, updates an achievement counter. Position, size and destroyed state
 * are static, so every instance and the static getters share one set of values.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.utils.DrawerLast;

import java.util.Random;

public class UFO {
    /**
     * Size and position are static and read by other code through getX, getY and getDestr; W is
     * 1.8 ship widths and H is 0.26 of W.
     */
    public static Integer H;
    public static Integer W;
    public static Float X;
    public static Float Y;
    public static Boolean astrD;
    public static Boolean destr;
    /**
     * Rocking starts at 0.4 degrees per frame, and povrt swings between -15 and +15 degrees.
     */
    public final static Float SPEED_POVOROT = 0.4f;
    public final static Integer OGR_POVOROT = 15;
    Float speedpovrt = SPEED_POVOROT;
    Random rnd = new Random();
    public boolean showUfo = false;
    boolean left = false;
    int ticks2 = 0;
    Float povrt;
    float kffPlus;
    boolean proshelLiExpls;
    Explosion explosion;
    Bullet bullet;

    public UFO(Bullet _bullet) {
        W = (int)(Ship.W * 1.8f);
        H = (int)(W * 0.26);
        Y = 0f;
        X = -W.floatValue();
        povrt = OGR_POVOROT.floatValue();
        destr = false;
        // Horizontal step per unpaused frame scales with screen width; for example, a
        // 1040-pixel-wide screen gives 2 pixels per frame.
        kffPlus = Main.WIDTH / 520f;
        proshelLiExpls = false;
        explosion = new Explosion();
        bullet = _bullet;
    }
    public void activateUfo() {
        destr = false;
        showUfo = true;
        povrt = OGR_POVOROT.floatValue();
        explosion = new Explosion();
        proshelLiExpls = false;
        // Starting one width left of the screen keeps the saucer hidden until it moves in.
        X = -W.floatValue();
        if(rnd.nextBoolean()) Y = Main.HEIGHT * 0.7f;
        else Y = Main.HEIGHT * 0.3f;
    }
    public void fire(Ship ship) {
        float x1 = X;
        float y1 = Y;
        float x2 = Ship.posX;
        float y2 = Ship.posY;
        // Direction is atan2 of the UFO-minus-ship offset in degrees, plus 90. With the ship
        // straight below, atan2 gives 90 and napr is 180; with the ship straight to the right,
        // atan2 gives 180 and napr is 270.
        float angle = (float)((Math.atan2(y1 - y2, x1 - x2) / Math.PI) * 180) + 90;
        int napr = (int)angle;
        Bullet.playSound(false);
        // The shot leaves from half a height below the saucer's Y.
        bullet.addBullet_s(0,napr,X,Y - H/2, 1);
    }
    private void handlePovrt() {
        // The saucer swings like a pendulum: speed grows by 5% per frame while heading back toward
        // 0 and shrinks by 5% once past it, so it slows near each limit. On reaching a limit the
        // direction flips and speed resets to 0.4; since povrt starts at 15, the first call only
        // flips direction.
        if(!left) {
            if (povrt < OGR_POVOROT) {
                povrt += speedpovrt;
                if(povrt > 0) speedpovrt *= 0.95f;
                else speedpovrt *= 1.05f;
            }
            else { left = true;
                speedpovrt = SPEED_POVOROT;}
        }
        else {
            if (povrt > -OGR_POVOROT) {
                povrt -= speedpovrt;
                if(povrt < 0) speedpovrt *= 0.95f;
                else speedpovrt *= 1.05f;
            } else { left = false;
                speedpovrt = SPEED_POVOROT;}
        }
    }
    private void handleFire(Ship ship) {
        // Only unpaused frames are counted, so pausing delays the next shot rather than skipping
        // it.
        if(!Main.PAUSE) ticks2++;
        if(ticks2 == 100) {
            fire(ship);
            ticks2 = 0;
        }
    }
    public void handleAndDrawUfo(SpriteBatch batch, Atalas atls, Atalas atls3, Ship ship, DrawerLast drawerLast) {
        if(showUfo) {
            if (X < Main.WIDTH) {
                if(!destr) {
                    // The sprite index depends on Ship.bigSize, and the frame is drawn rotated by
                    // povrt and shifted by Main.sSX and Main.sSY.
                    if(Ship.bigSize) atls.draw(batch, 10,povrt.intValue(),X.intValue() + Main.sSX, Y.intValue() + Main.sSY,W,H);
                    else atls.draw(batch, 16,povrt.intValue(),X.intValue() + Main.sSX, Y.intValue() + Main.sSY,W,H);
                    if(!Main.PAUSE) X += kffPlus;
                    if(!Main.PAUSE) handlePovrt();
                    handleFire(ship);
                }
                else {
                   if(explosion.iters < 15 && !proshelLiExpls) {//big explosion
                       // The explosion is 1.5 times the width and centred on the saucer: for W 100
                       // and H 26, expS is 150, drawn 25 pixels left of X and 62 below Y.
                       int expS = (int)(1.5f * W);
                       int expX = (int) (X - ((expS - W) / 2f));
                       int expY = (int) (Y - ((expS - H) / 2f));
                       explosion.setExplosionCoords(expX,expY);
                       explosion.drawExplosion(batch,atls3,expS,povrt.intValue(),true,drawerLast,2);
                   } else {
                       // Once the explosion has run 15 iterations the saucer is hidden, so the
                       // bookkeeping below runs once per kill.
                       proshelLiExpls = true;
                       showUfo = false;
                       // The counter grows only for kills made with weapon 2, not caused by an
                       // asteroid, and made before the achievement is earned; any other kill
                       // resets it to 0. Reaching 1 grants achievement 2 and stores it in
                       // preferences.
                       if (Handler.WEAPON.equals(2) && !Main.O_F_ACH2 && !astrD) {
                           Main.ACH2CNT += 1;
                           if(Main.ACH2CNT == 1) {
                               Handler.achivementS.setAll(2);
                               Main.O_F_ACH2 = true;
                               Main.ACH2CNT = null;
                               PrefsEditor.putBool(PrefsEditor.KeyAch2,true);
                           }
                       } else {
                           Main.ACH2CNT = 0;
                       }
                   }
                }
            } else showUfo = false;
        }
    }
    public static boolean getDestr() {
        return destr;
    }
    public static Float getX() {
        return X;
    }
    public static Float getY() {
        return Y;
    }
    /**
     * Records whether an asteroid caused the kill; the next handleAndDrawUfo call starts the
     * explosion.
     */
    public void destroy(boolean asterDestry) {
        destr = true;
        astrD = asterDestry;
    }
}
