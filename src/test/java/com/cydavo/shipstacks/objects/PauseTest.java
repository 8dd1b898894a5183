/*
 * A single game walks through the pause menu. It pauses right after a shot, continues, turns down
 * a restart and then confirms one, and finally confirms going home. The PAUSE_DSPL checks tie each
 * button to the dialog it opens: 0 for the menu, 1 for restart and 2 for home.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** The pause and its dialogs. */
public class PauseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pauseFreezesTheGameAndOffersContinueRestartAndHome() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            Asteroid a = asteroids(g);
            Bullet bullet = g.main.handler.bullet;
            // This picks the first asteroid not marked for deletion, so the target is one still in
            // play.
            int target = a.asterWhodeletion.indexOf(false);
            // an asteroid in the line of fire, within a shot's reach only if the pause does not use it up
            a.asterX.set(target, Ship.posX + Ship.W / 2f - a.asterSizes.get(target) / 2f);
            a.asterY.set(target, Ship.posY + Ship.H * 4);
            g.hold(Input.Keys.SPACE, 1);
            g.tap(PAUSE);
            assertTrue(Main.PAUSE);
            assertEquals(0, Main.PAUSE_DSPL);
            // Index 0 of each list is sampled, and 40 paused frames must leave both coordinates
            // exactly unchanged.
            float x = a.asterX.get(0), y = bullet.bulletY.get(0);
            g.frames(40);
            assertEquals("frozen", x, a.asterX.get(0), 0f);
            assertEquals(y, bullet.bulletY.get(0), 0f);
            g.tap(CONTINUE);
            assertFalse(Main.PAUSE);
            // The hit must come within 20 frames of continuing, and it raises ACH1CNT to 1.
            g.until(() -> a.asterExpls.get(target).iters > 0, 20, "the shot goes on after the pause and hits");
            assertEquals(1, (int) Main.ACH1CNT);
            g.tap(PAUSE);
            g.tapWhenShown(RESTART);
            assertEquals(1, Main.PAUSE_DSPL);
            g.tapWhenShown(NO);
            // Choosing NO on the restart dialog goes back to the pause menu, where RESTART can be
            // tapped again.
            assertEquals(0, Main.PAUSE_DSPL);
            g.tapWhenShown(RESTART);
            g.tapWhenShown(YES);
            g.until(() -> !Handler.RESTART_SESSION && Handler.ticks >= 80, 200, "a new game");
            assertEquals(0, (int) Handler.SCORE);
            // The sprite is taken from Main before going home so that its texture can still be
            // checked after the screen changes.
            Sprite back = field(g.main, "back");
            g.tap(PAUSE);
            g.tapWhenShown(HOME);
            assertEquals(2, Main.PAUSE_DSPL);
            g.tapWhenShown(YES);
            g.until(() -> !Main.GAME, 100, "home");
            // A handle of 0 means libGDX has disposed the texture.
            assertEquals("the game's background is freed", 0, back.getTexture().getTextureObjectHandle());
        });
    }
}
