/*
 * End-to-end test of pickups in a running game, started and driven by Play's helpers. Asteroids
 * are parked and the ship's blink waited out, then drops are placed right on the ship and picked
 * up one by one. The test checks each type's effect on uranium, lives and score, and that a large
 * asteroid with texture 19 drops five uranium when shot.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.Upgrades;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Collections;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** Picking up drops. */
public class DropTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickingUpDropsGivesUraniumALifeOrPointsAndTexture19DropsUranium() throws Throwable {
        // Starts with 4 uranium so that a pickup must raise it to 5, in memory and in the saved
        // preferences.
        Game.play(tmp.getRoot(), saved("Urns", "4"), g -> {
            newGame(g);
            parkAsteroids(g);
            // The checks start once the blink ends, when Ship.INCR is false.
            g.until(() -> !Ship.INCR, 200, "the blink, with no collisions, ends");
            int x = (int) Ship.posX + Ship.W / 2, y = (int) Ship.posY + Ship.H / 2;
            // drops right at the ship, as a shot asteroid with texture 19 or the UFO leaves them
            ExtraBox.dropBox(x, y, 0, 1);
            g.until(ExtraBox.pssX::isEmpty, 60, "the uranium is picked up");
            assertEquals(5, Upgrades.COUNT_URANS);
            assertEquals(5, (int) PrefsEditor.getInt(PrefsEditor.KeyUrans));
            // A pickup sends a "+ 1" text that flies to the counter and is removed when it gets
            // there.
            assertEquals("+ 1 flies to the counter", 1, Handler.windwPlus.textBoxes.size());
            g.until(Handler.windwPlus.textBoxes::isEmpty, 200, "+ 1 reaches the counter");
            ExtraBox.dropBox(x, y, 0, 0);
            g.until(ExtraBox.pssX::isEmpty, 60, "the heal is picked up");
            assertEquals(4, (int) Handler.LIFES);
            ExtraBox.dropBox(x, y, 0, 2);
            g.until(ExtraBox.pssX::isEmpty, 60, "the points are picked up");
            assertEquals(300, (int) Handler.SCORE);
            Asteroid a = asteroids(g);
            int i = a.asterSizes.indexOf(a.asterS3);
            // texture 19, which a split leaves to chance
            a.asterCst.set(i, 19);
            shoot(g, i);
            assertEquals("a big one drops five", 5, ExtraBox.pssX.size());
            assertEquals(5, Collections.frequency(ExtraBox.types, 1));
        });
    }
}
