/*
 * Plays one game through a crash, then a game over that sets a new record, a restart, and a second
 * game over with no record. Lives, score, the stored record and the dialog shown are checked at
 * each step. Setting the lives to zero directly lets a single crash end each game.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** Lives, game over and the record. */
public class LivesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aHitCostsALifeAndWithNoneLeftABetterScoreIsTheNewRecord() throws Throwable {
        Game.play(tmp.getRoot(), saved("REC", "40"), g -> {
            newGame(g);
            Ship first = g.main.handler.ship;
            crash(g);
            // A crash swaps in a new ship object, so a changed reference shows the ship has come
            // back.
            g.until(() -> g.main.handler.ship != first, 150, "the ship comes back");
            assertEquals(2, (int) Handler.LIFES);
            assertTrue("it blinks", Ship.INCR);
            assertEquals("the asteroid that hit it counts", 50, (int) Handler.SCORE);
            // the last life, instead of two more crashes
            Handler.LIFES = 0;
            crash(g);
            g.until(() -> Main.PAUSE, 150, "the game is over");
            assertEquals("a new record", 6, Main.PAUSE_DSPL);
            // The second crash adds another 50, so 100 beats the saved 40 and is written both to
            // Handler and to the preferences.
            assertEquals(100, (int) Handler.RECORD);
            assertEquals(100, (int) PrefsEditor.getInt(PrefsEditor.KeyRecord));
            g.tapWhenShown(NO);
            // Choosing NO on the record dialog (6) leads on to the over dialog (5) instead of
            // going home.
            assertEquals(5, Main.PAUSE_DSPL);
            g.tapWhenShown(YES);
            g.until(() -> !Handler.RESTART_SESSION && Handler.ticks >= 80, 200, "a new game");
            assertEquals(0, (int) Handler.SCORE);
            assertEquals(3, (int) Handler.LIFES);
            assertEquals(1, (int) Handler.LEVEL);
            assertFalse(Main.PAUSE);
            Handler.LIFES = 0;
            crash(g);
            g.until(() -> Main.PAUSE, 150, "the game is over");
            // This time 50 is below the record of 100, so dialog 5 appears at once and the stored
            // record is left alone.
            assertEquals("no record", 5, Main.PAUSE_DSPL);
            assertEquals(100, (int) PrefsEditor.getInt(PrefsEditor.KeyRecord));
            g.tapWhenShown(NO);
            // Choosing NO on dialog 5 goes home, and the pause stays off there for 30 more frames.
            g.until(() -> !Main.GAME, 100, "home");
            g.frames(30);
            assertFalse(Main.PAUSE);
        });
    }
}
