/*
 * Simulates and draws the player's ship. The constructor sizes it from `Main.DGNL`, centres it and
 * reads the engine-brake upgrade flag. Each frame the caller feeds input through `moveForward`,
 * `rotateUP` and `rotateDOWN`. Then `refreshStateShip` applies rotation and velocity, wraps the
 * ship at the screen edges and draws the flame, hull and back sprites. After `boomShip`, the same
 * method plays the explosion instead, then spends a life and respawns through the handler, or ends
 * the game. Size, position and the flags are static, so each new `Ship` overwrites them for every
 * reader.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.utils.DrawerLast;

public class Ship {
    /**
     * Turn acceleration per frame unit of `Main.mdT`; `ROTATION_OGR` caps the absolute turn rate.
     */
    public static float ROTATION_SPEED = 0.4f;
    public static float ROTATION_OGR = 4;

    public static Integer H;
    public static Integer W;

    public static float posX;
    public static float posY;

    /**
     * Degrees, wrapped into 0..360 by `stabilizeRtn`. Velocity is in pixels per `mdT` unit.
     */
    public Integer rotation = 0;
    Float velX = 0f, velY = 0f;
    /**
     * `wdgFire` pushes the front flame further back while thrusting. `opcBlick` is the flame alpha
     * and also scales engine volume on fade-out.
     */
    Integer wdgFire = 0;
    Float opcBlick = 0f;

    public static boolean bigSize = false;
    boolean blinkVisible;
    boolean blinkOn;
    /**
     * `ticksIncr` times the spawn blink; `endTicks` times the pause after the explosion.
     * `proshelLiExpls` latches once the explosion has finished.
     */
    int ticksIncr;
    int endTicks;
    boolean proshelLiExpls;
    Explosion explosion;
    public static boolean INCR;
    public Float rtnsVel = 0f;

    boolean playSb;
    boolean moveForvard;
    public static float SPEED_VEL = 0;
    public static boolean STOP_ENGINE = false;
    Handler handler;

    /////////// shipForvard points
    public boolean boomShipq = false;
    Integer shipHeightFront;
    Integer shipWidthFront;

    Integer posXf;
    Integer posYf;

    /////////// shipBack points
    Integer shipHeightBack;
    Integer shipWidthBack;
    Integer posXb;
    Integer posYb;

    public Ship(Handler ha) {
        handler = ha;
        moveForvard = false;
        ticksIncr = 0;
        blinkOn = false;
        endTicks = 0;
        proshelLiExpls = false;
        playSb = false;

        // With `DGNL` = 2000, `H` = 100 and `SPEED_VEL` = 4.5. Larger screens give a smaller
        // divisor and therefore stronger thrust per frame.
        W = (int) ((Main.DGNL / 20f) * Main.CFF_SHIP_SIZEW);
        H = Main.DGNL / 20;

        ////// SPEED START POINT of ship
        SPEED_VEL = 450 / (float) H;

        ////////// if this -> small mode
        if (W < 137) bigSize = false;
        else bigSize = true;

        posX = (Main.WIDTH - W) / 2;
        posY = (Main.HEIGHT - H) / 2;

        // Restarts the spawn blink; static, so a respawned ship blinks again.
        INCR = true;

        explosion = new Explosion();

        refreshPoss();
        if (PrefsEditor.getInt(PrefsEditor.KeyUpgr1ColVo) == 1) STOP_ENGINE = true;
        else STOP_ENGINE = false;
    }


    /**
     * Call once per frame with the thrust input. It starts or fades the engine loop and adds
     * thrust along the heading. It also grows or shrinks the flame.
     */
    public void moveForward(boolean forward_) {

        moveForvard = forward_;
        if (forward_) {
            // `playSb` keeps `play()` from restarting the loop every frame. It is cleared on any
            // frame without thrust.
            if (playSb == false) {
                if (Main.ENABLE_SOUND) {
                    Main.engineS.play();
                }
                Main.engineS.setLooping(true);
                Main.engineS.setVolume(0.4f);
                playSb = true;
            }
            float spVel = SPEED_VEL;
            int ogrSpd = 10000;
            // With the brake upgrade each axis is capped at 5. Past the cap, thrust is replaced by
            // a 0.9 damping.
            if (STOP_ENGINE) ogrSpd = 5;

            if (Math.abs(velX) < ogrSpd && Math.abs(velY) < ogrSpd) {
                // Angle 360 − `rotation`: at 0° velY grows by 1/`spVel`, and at 90° velX shrinks
                // by 1/`spVel`.
                velX += (float) (Math.sin(Math.toRadians(180 - rotation + 180)) / spVel) * Main.mdT;
                velY += (float) (Math.cos(Math.toRadians(180 - rotation + 180)) / spVel) * Main.mdT;
            } else {
                velX *= 0.9f;
                velY *= 0.9f;
            }

            // With `H` = 100 the flame offset grows by 2 per frame up to 32.
            if (wdgFire < (int) (0.32f * H)) {
                wdgFire = wdgFire + 2;
            }

            if (opcBlick < 1f) {
                opcBlick += 0.1f;
            }

        } else {
            // Fades the volume with the flame; the sound stops once alpha reaches 0.1 or less.
            if (opcBlick > 0.1f) {
                opcBlick -= 0.1f;
                Main.engineS.setVolume(opcBlick * 0.4f);
            } else {
                Main.engineS.stop();
                opcBlick = 0f;
            }

            playSb = false;

            if (wdgFire > 0) {
                wdgFire = wdgFire - 2;
            }
        }
    }

    /**
     * Left raises and right lowers the turn rate, each within ±`ROTATION_OGR`. Holding both
     * cancels out.
     */
    public void rotateUP() {
        if (MainControl.leftTurnState)
            if (rtnsVel < ROTATION_OGR)
                rtnsVel += ROTATION_SPEED * Main.mdT;
        if (MainControl.rightTurnState)
            if (rtnsVel > -ROTATION_OGR)
                rtnsVel -= ROTATION_SPEED * Main.mdT;
    }

    public void rotateDOWN() {
        // Rates within ±`ROTATION_SPEED` snap to zero, so the decay cannot oscillate around it.
        if (rtnsVel > -ROTATION_SPEED && rtnsVel < ROTATION_SPEED) {
            rtnsVel = 0f;
        } else if (rtnsVel > 0) {
            rtnsVel -= ROTATION_SPEED * Main.mdT;
        } else if (rtnsVel < 0) {
            rtnsVel += ROTATION_SPEED * Main.mdT;
        }
    }

    private void stabilizeRtn() {
        if (rotation > 360) rotation -= 360;
        if (rotation < 0) rotation += 360;
    }

    /**
     * Per-frame update and draw. Position and rotation freeze while paused, but drawing and edge
     * wrapping continue.
     */
    public void refreshStateShip(Atalas atls, SpriteBatch batch, Atalas atasEx, Main main, DrawerLast drawerLast) {
        if (boomShipq == false) {

            if (!Main.PAUSE) {
                // `intValue()` truncates first, so a turn rate below 1 in magnitude does not
                // rotate at all.
                rotation += (int) (rtnsVel.intValue() * Main.mdT);
                stabilizeRtn();

                // Brake upgrade: 3% drag per frame when not thrusting.
                if (STOP_ENGINE) {
                    if (moveForvard == false) {
                        velX *= 0.97f;
                        velY *= 0.97f;
                    }
                }

                posX += velX * Main.mdT;
                posY += velY * Main.mdT;
            }

            // Wrap first so the flame and back points derive from the final position.
            kraya();
            refreshPoss();

            // Toggles visibility whenever `ticksIncr` is a multiple of 5, until it reaches 150.
            // Afterwards the ship stays visible.
            if (ticksIncr < 150 && INCR) {
                if (!Main.PAUSE) ticksIncr += (int) (1f * Main.mdT);

                if ((float) ticksIncr / 5 == ticksIncr / 5)
                    blinkOn = !blinkOn;
            } else {
                INCR = false;
                blinkOn = true;
            }
            if (blinkOn) blinkVisible = true;
            else blinkVisible = false;

            if (blinkVisible) {
                // Drawn in order: front flame, then the hull chosen by weapon and size, then the
                // back sprite. Each draw adds `Main.sSX`/`sSY`.
                atls.draw(batch, 5, rotation, posXf + Main.sSX, posYf + Main.sSY, shipWidthFront, shipHeightFront, opcBlick);
                switch (Handler.WEAPON) {
                    case 0:
                        if (bigSize)
                            atls.draw(batch, 3, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        else
                            atls.draw(batch, 15, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        break;
                    case 1:
                        if (bigSize)
                            atls.draw(batch, 2, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        else
                            atls.draw(batch, 14, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        break;
                    case 2:
                        if (bigSize)
                            atls.draw(batch, 0, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        else
                            atls.draw(batch, 1, rotation, (int) posX + Main.sSX, (int) posY + Main.sSY, W, H);
                        break;
                }

                // Rotation 0: only its position follows the heading.
                atls.draw(batch, 4, 0, posXb + Main.sSX, posYb + Main.sSY, shipWidthBack, shipHeightBack, opcBlick);
            }
        } else {
            // 15 explosion frames; the first frame stops the engine and laser sounds.
            if (explosion.iters < 15 && proshelLiExpls == false) {
                if (explosion.iters == 0) {
                    Main.engineS.stop();
                    Main.slaser.stop();
                }

                // Explosion box is 1.5 × `W`, centred on the ship: `W` = 100 gives 150, drawn at
                // `posX` − 25.
                int koofWidth = (int) (W * 1.5f);

                int EXPLeft = ((int) posX - (koofWidth - W) / 2);
                int EXPUp = ((int) posY - (koofWidth - H) / 2);

                explosion.setExplosionCoords(EXPLeft, EXPUp);
                explosion.drawExplosion(batch, atasEx, koofWidth, rotation, true, drawerLast, 2);
            } else {
                proshelLiExpls = true;

                // Waits past 50 unpaused ticks before acting, then restarts the wait.
                if (endTicks > 50) {
                    if (Handler.LIFES > 0) {
                        Handler.LIFES--;
                        // The replacement ship is only created while `handler.asteroid.ticks` is
                        // 0.
                        if (handler.asteroid.ticks == 0) {
                            handler.resetBlt();
                            handler.ship = new Ship(handler);
                        }
                    } else {
                        // Game over: screen 6 on a new saved record, otherwise 5.
                        if (Handler.RECORD < Handler.SCORE) {
                            Handler.RECORD = Handler.SCORE;
                            PrefsEditor.putInt(PrefsEditor.KeyRecord, Handler.RECORD);
                            Main.PAUSE_DSPL = 6;
                        } else Main.PAUSE_DSPL = 5;
                        Main.PAUSE = true;
                    }

                    endTicks = 0;
                } else if (!Main.PAUSE) endTicks += (int) (1f * Main.mdT);
            }

        }
    }

    public void boomShip() {
        boomShipq = true;
    }

    /**
     * Wraps once fully off-screen. Passing `WIDTH` places the ship at −`W`, so it re-enters from
     * the left edge.
     */
    private void kraya() {


        if (posX > Main.WIDTH) posX = -1 * W;
        if (posX < -1 * W) posX = Main.WIDTH;

        if (posY > Main.HEIGHT) posY = -1 * H;
        if (posY < -1 * H) posY = Main.HEIGHT;

    }

    private void refreshPoss() {

        shipHeightFront = (int) (0.35f * H);
        shipWidthFront = shipHeightFront / 3;

        shipHeightBack = (int) (0.7f * H);
        shipWidthBack = shipHeightBack;

        // Angle 540 − `rotation` points opposite the thrust. With `H` = 100 at 0°, the 35×11 flame
        // sits 35 + `wdgFire` below centre and the 70×70 back sprite 50 below.
        posXf = (int) (posX + (W - shipWidthFront) / 2f + Math.sin(Math.toRadians(180 - rotation + 360)) * (shipHeightFront + wdgFire));
        posYf = (int) (posY + (H - shipHeightFront) / 2f + Math.cos(Math.toRadians(180 - rotation + 360)) * (shipHeightFront + wdgFire));

        posXb = (int) (posX + (W - shipWidthBack) / 2f + Math.sin(Math.toRadians(180 - rotation + 360)) * H / 2);
        posYb = (int) (posY + (H - shipHeightBack) / 2f + Math.cos(Math.toRadians(180 - rotation + 360)) * H / 2);
    }
}
