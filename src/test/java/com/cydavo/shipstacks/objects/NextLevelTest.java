/*
 * Clears level 1 by shooting every asteroid, then checks the score, the number of asteroids on
 * level 2, and that level 1's screen texture is released.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.Texture;
import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.cores.Handler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** The next level. */
public class NextLevelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void clearingTheAsteroidsLeadsToTheNextLevelWithOneMore() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            // The texture is taken before the level ends so the test still holds it once the
            // handler has moved on.
            Texture black = field(g.main.handler, "tex");
            clearLevel(g);
            assertEquals("2 x 50 + 4 x 25 + 8 x 10", 280, (int) Handler.SCORE);
            g.until(() -> Handler.LEVEL == 2, 150, "the next level");
            g.until(() -> Handler.ticks >= 80, 150, "its title goes");
            assertEquals(3, asteroids(g).asterX.size());
            assertEquals(280, (int) Handler.SCORE);
            // A libGDX texture's handle reads 0 once it has been disposed.
            assertEquals("level 1's black screen is freed", 0, black.getTextureObjectHandle());
        });
    }
}
