/*
 * End-to-end tests of the achievements in a running game, started and driven by Play's helpers
 * through the desktop window. The first test walks the pause screens for the achievement list (8)
 * and each achievement's view (9 upward), then sets the level so that clearing one level reaches
 * level 10 and earns the third achievement. The second sets a hit count so the last hit of level 1
 * earns the first achievement, and checks that its popup is gone once level 2's title ends.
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

/** The achievements. */
public class AchievementTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void achievementsShowTheirStatusAndReachingLevelTenShowsThePopupAndSavesIt() throws Throwable {
        // ww is 512 and wh 612; close is 880 * 0.203 / 4 = 44, the size of the window's close
        // button.
        int ww = (int) (W * 0.4f), wh = (int) (H * 0.85f), close = (int) ((int) (DGNL * 0.6f) * 0.203f / 4.0f);
        // The close button sits 20 in from the window's top-right corner: x (1280 + 512) / 2 - 64
        // = 832, y (720 + 612) / 2 - 64 = 602.
        int[] back = {(W + ww) / 2 - close - 20, (H + wh) / 2 - close - 20, close, close};
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            g.tap(PAUSE);
            g.tapWhenShown(ACHIEVEMENTS);
            assertEquals(8, Main.PAUSE_DSPL);
            // The three achievement icons of the list, left to right; the fourth slot, W / 2 + S +
            // 15, leads back to the pause.
            int[][] icons = {{W / 2 - S * 2 - 15, DIALOG_Y, S, S}, {W / 2 - S - 5, DIALOG_Y, S, S}, {W / 2 + 5, DIALOG_Y, S, S}};
            for (int k = 0; k < 3; k++) {
                g.tapWhenShown(icons[k]);
                assertEquals(9 + k, Main.PAUSE_DSPL);
                g.frames(40);
                assertTrue("its status", g.count(W / 2 - ww / 2, H / 2 - wh / 2, ww, wh / 2, ACCENT) > 50);
                g.tap(back);
                assertEquals(8, Main.PAUSE_DSPL);
            }
            // The game in progress already counts as one level reached towards the third
            // achievement.
            assertEquals(1, (int) Main.ACH3CNT);
            g.tapWhenShown(W / 2 + S + 15, DIALOG_Y, S, S);
            assertEquals("back to the pause", 0, Main.PAUSE_DSPL);
            g.tapWhenShown(CONTINUE);
            assertFalse(Main.PAUSE);
            // level 9, instead of clearing eight levels
            Handler.LEVEL = 9;
            clearLevel(g);
            // Clearing level 9 must raise the level to 10, show the popup, set the flag and save
            // it to the preferences.
            g.until(() -> Handler.LEVEL == 10, 150, "level 10");
            assertTrue("ВЫПОЛНЕНО", AchivementS.show);
            assertTrue(Main.O_F_ACH3);
            assertTrue(PrefsEditor.getBool(PrefsEditor.KeyAch3, false));
            g.until(() -> !AchivementS.show, 300, "the popup goes");
        });
    }

    @Test
    public void aPopupEarnedByTheLastHitOfALevelEndsWithIt() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            // 16 hits made before: level 1's 14th and last hit is the 30th with the plain gun
            Main.ACH1CNT = 16;
            clearLevel(g);
            assertTrue("ВЫПОЛНЕНО", AchivementS.show);
            assertTrue(Main.O_F_ACH1);
            // Ticks of 80 or more mean level 2's title has ended; five frames later the popup must
            // be gone.
            g.until(() -> Handler.LEVEL == 2 && Handler.ticks >= 80, 300, "level 2 after its title");
            g.frames(5);
            assertFalse(AchivementS.show);
        });
    }
}
