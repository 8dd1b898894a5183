/*
 * End-to-end test of shooting asteroids in a running game, started and driven by Play's helpers.
 * It hits one asteroid of each size from largest to smallest, checking the score each size gives
 * and that the two larger sizes split into two of the next smaller.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Collections;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** Destroying asteroids: the split and the score by size. */
public class AsteroidTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aHitSplitsAnAsteroidInTwoSmallerOnesAndScoresItsSize() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            Asteroid a = asteroids(g);
            // Sizes from largest to smallest, with the points each hit must add.
            int[] sizes = {a.asterS3, a.asterS2, a.asterS1}, points = {50, 25, 10};
            for (int k = 0; k < 3; k++) {
                int i = a.asterSizes.indexOf(sizes[k]);
                // Counts the next smaller size before the shot, so the two new pieces show as a
                // rise of exactly two.
                int smaller = k < 2 ? Collections.frequency(a.asterSizes, sizes[k + 1]) : 0, score = Handler.SCORE;
                shoot(g, i);
                assertEquals(score + points[k], (int) Handler.SCORE);
                if (k < 2) assertEquals("two smaller ones", smaller + 2, Collections.frequency(a.asterSizes, sizes[k + 1]));
            }
            // The three hits count towards the 30-in-a-row achievement for the single blaster.
            assertEquals("30 in a row with the single blaster", 3, (int) Main.ACH1CNT);
            // Pieces are only removed once their explosions end, so the size check waits for them.
            g.until(() -> a.asterWhodeletion.indexOf(true) < 0, 20, "the explosions end");
            assertEquals("the smallest does not split", 2 + 1 + 1 - 1, a.asterX.size());
        });
    }
}
