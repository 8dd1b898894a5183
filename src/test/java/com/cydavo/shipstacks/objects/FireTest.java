/*
 * Plays three separate games, each with a saved value that chooses the weapon, and counts the
 * entries in the bullet lists to time each weapon's shots.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Input;
import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.cores.Upgrades;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** The three weapons, their reload and the laser's charge. */
public class FireTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachWeaponFiresItsShotsAfterItsReloadAndTheLaserAfterItsCharge() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            Bullet bullet = g.main.handler.bullet;
            g.hold(Input.Keys.SPACE, 1);
            assertEquals("one shot of the single blaster", 1, bullet.bulletX.size());
            // With SPACE kept in the key set, it stays held through the frames that follow rather
            // than for a fixed count.
            g.keys.add(Input.Keys.SPACE);
            g.frames(10);
            assertEquals("no second shot while it reloads", 1, bullet.bulletX.size());
            // One held frame plus 10 more gave no second shot, and the second shot must come
            // within the 10 frames allowed here, so the reload falls between those counts.
            g.until(() -> bullet.bulletX.size() == 2, 10, "the second shot after 12 ticks");
            g.keys.remove(Input.Keys.SPACE);
        });
        Game.play(tmp.getRoot(), saved("KSELWEP", "1"), g -> {
            newGame(g);
            g.hold(Input.Keys.SPACE, 1);
            assertEquals("three shots of the triple blaster", 3, g.main.handler.bullet.bulletX.size());
        });
        Game.play(tmp.getRoot(), saved("KSELWEP", "2"), g -> {
            newGame(g);
            Bullet bullet = g.main.handler.bullet;
            g.keys.add(Input.Keys.SPACE);
            // This stops five frames short of the charge time in the upgrade table, so nothing may
            // have fired yet.
            g.frames(Upgrades.blst3PDG[0] - 5);
            assertTrue("the laser charges", bullet.bulletX.isEmpty());
            g.until(() -> !bullet.bulletX.isEmpty(), 10, "the laser fires");
            // The laser's shot carries a set flag in the bullet types.
            assertTrue(bullet.bulletsTypes.get(0));
            // The beam must still be there five frames before its working time ends, and it must
            // be gone within 20 frames after that.
            g.frames(Upgrades.blst3WRK[0] - 5);
            assertEquals("it works for its time", 1, bullet.bulletX.size());
            g.until(bullet.bulletX::isEmpty, 20, "the laser ends");
            g.keys.remove(Input.Keys.SPACE);
        });
    }
}
