/*
 * Starts a game from the menu button, then checks the level title while it is shown and the state
 * of level 1 once it is gone.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** A new game, from НОВАЯ ИГРА to level 1. */
public class NewGameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newGameStartsLevelOneWithItsAsteroidsScoreAndLives() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            g.tap(NEW_GAME);
            g.until(() -> Main.GAME, 100, "the fade to the game");
            g.frames(30);
            // Thirty frames in, the tick count is still under 80, the point these tests treat as
            // the end of the title.
            assertTrue(Handler.ticks < 80);
            // More than 50 white pixels in a 200 by 60 box at the centre of the screen show that
            // the title is drawn.
            assertTrue("УРОВЕНЬ 1", g.count(W / 2 - 100, H / 2 - 30, 200, 60, 0xffffff) > 50);
            g.until(() -> Handler.ticks >= 80, 100, "the title goes");
            assertEquals(1, (int) Handler.LEVEL);
            assertEquals("level + 1 asteroids", 2, asteroids(g).asterX.size());
            assertEquals(0, (int) Handler.SCORE);
            assertEquals(3, (int) Handler.LIFES);
            // The ship starts centred on both axes.
            assertEquals((W - Ship.W) / 2, (int) Ship.posX);
            assertEquals((H - Ship.H) / 2, (int) Ship.posY);
        });
    }
}
