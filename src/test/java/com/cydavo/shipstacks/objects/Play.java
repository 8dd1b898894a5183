package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Input;
import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;

import static com.cydavo.shipstacks.Game.*;
import static org.junit.Assert.*;

/** Helpers for the game's tests: a new game, the asteroids in the line of fire or out of the way, a crash. */
public class Play {

    /**
     * Tap areas are {x, y, width, height}. PAUSE is a 40 by 40 box, 60 in from the corner at (W,
     * H).
     */
    public static final int[] PAUSE = {W - 60, H - 60, 40, 40};
    /**
     * Five buttons S wide with gaps of 10, centred on W / 2. The middle slot, at W / 2 - S / 2,
     * has no constant here.
     */
    public static final int[] CONTINUE = {W / 2 - S / 2 - (10 + S) * 2, DIALOG_Y, S, S}, RESTART = {W / 2 - S / 2 - 10 - S, DIALOG_Y, S, S},
            ACHIEVEMENTS = {W / 2 + S / 2 + 10, DIALOG_Y, S, S}, HOME = {W / 2 + S / 2 + 20 + S, DIALOG_Y, S, S};

    public static void newGame(Game g) {
        g.toMenu();
        g.tap(NEW_GAME);
        // This waits past the 80-tick level title, so every test starts with level 1 live.
        g.until(() -> Main.GAME && g.main.handler != null && Handler.ticks >= 80, 300, "level 1 begins");
    }

    public static Asteroid asteroids(Game g) {
        return g.main.handler.asteroid;
    }

    /** Puts asteroid i in the line of fire, just above the ship's nose, and fires until it is hit. */
    public static void shoot(Game g, int index) {
        Asteroid a = asteroids(g);
        Explosion hit = a.asterExpls.get(index);
        g.until(() -> Handler.moznFire && !g.main.handler.ship.boomShipq, 100, "ready to fire");
        // The index is found again through the explosion object, because the wait above can shift
        // the lists as asteroids go.
        int i = a.asterExpls.indexOf(hit);
        int size = a.asterSizes.get(i);
        a.asterX.set(i, Ship.posX + Ship.W / 2f - size / 2f);
        // 20 above the nose, the asteroid is close enough to be hit within the 60 frames allowed.
        a.asterY.set(i, Ship.posY + Ship.H + 20);
        g.keys.add(Input.Keys.SPACE);
        g.until(() -> hit.iters > 0, 60, "the asteroid is hit");
        g.keys.remove(Input.Keys.SPACE);
    }

    /** Shoots every asteroid of the level in turn. */
    public static void clearLevel(Game g) {
        Asteroid a = asteroids(g);
        // Split pieces join the lists, so this loops until none is left, up to 200 rounds.
        for (int n = 0; n < 200 && !a.asterX.isEmpty(); n++) {
            int i = a.asterWhodeletion.indexOf(false);
            // Every asteroid left is already marked for deletion, so one frame lets them go.
            if (i < 0) g.frames(1);
            else {
                // a plain texture: drops of texture 19 (left to chance) would hold the level until picked up
                a.asterCst.set(i, 7);
                shoot(g, i);
            }
        }
        assertTrue(a.asterX.isEmpty());
    }

    /** Stops the asteroids at the left edge, out of the ship's way: their paths are left to chance. */
    public static void parkAsteroids(Game g) {
        Asteroid a = asteroids(g);
        for (int i = 0; i < a.asterX.size(); i++) {
            // Speed 0 keeps them at x 0.
            a.asterSpeed.set(i, 0);
            a.asterX.set(i, 0f);
        }
    }

    /** Puts the first asteroid onto the ship once its blink (no collisions) is over. */
    public static void crash(Game g) {
        g.until(() -> !Ship.INCR, 300, "the blink ends");
        Asteroid a = asteroids(g);
        int i = a.asterWhodeletion.indexOf(false);
        a.asterX.set(i, Ship.posX);
        // Placed exactly on the ship, the asteroid overlaps at once, so the hit must show within 5
        // frames.
        a.asterY.set(i, Ship.posY);
        g.until(() -> g.main.handler.ship.boomShipq, 5, "the ship is hit");
    }
}
