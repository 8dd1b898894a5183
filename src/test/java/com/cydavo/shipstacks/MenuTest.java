/*
 * End-to-end tests of the menu, each running the real game through Game.play in a desktop window
 * with a temporary preferences folder. Each script reaches the menu with toMenu, taps buttons at
 * the rectangles Game computes for a 1280x720 screen, and checks both the game's static flags and
 * the pixels of the drawn frame. The settings test runs three games on the same folder in turn, so
 * each start reads the preferences written by the one before.
 */
package com.cydavo.shipstacks;

import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.UI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static org.junit.Assert.*;

/** The intro, the menu, the instructions, the settings and the exit, through the desktop start. */
public class MenuTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startShowsTheIntroThenTheMenuWithTheRecord() throws Throwable {
        // The saved record is written to the preferences file before the game starts, so the menu
        // must read it back.
        Game.play(tmp.getRoot(), saved("REC", "4200"), g -> {
            g.frames(30);
            assertTrue(g.main.intro.inIntr());
            // 0x60c0e0 is the placeholder colour of the intro picture; any pixel of it in the
            // 40x40 centre square means the fade-in has begun.
            assertTrue("the intro's picture (atlas2) fades in", g.count(W / 2 - 20, H / 2 - 20, 40, 40, 0x60c0e0) > 0);
            g.toMenu();
            assertFalse(Main.GAME);
            assertEquals(4200, (int) com.cydavo.shipstacks.cores.Handler.RECORD);
            assertTrue("РЕКОРД and its value", g.count(0, H - 200, 300, 200, ACCENT) > 200);
            assertTrue("the logo", g.count(W / 2, H - 150, 200, 100, 0x60c0e0) > 1000);
            // Each sample is 10x10 pixels, 2 pixels in from a button's corner, so all 100 must
            // have the button colour.
            for (int[] b : new int[][]{NEW_GAME, ABOUT, EXIT, SETTINGS, SHARE, UPGRADES})
                assertTrue("a button", g.count(b[0] + 2, b[1] + 2, 10, 10, BUTTON) == 100);
        });
    }

    @Test
    public void instructionsOpenTheHelpAndTheGroupLinkAndCloseAgain() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            g.tap(ABOUT);
            assertTrue(UI.SHOW_WINDOW);
            g.frames(40);
            assertTrue("the window slid in", g.count(W / 2 - 5, H / 2 - 5, 10, 10, WINDOW) > 0);
            // With y as -1, span scans the column at x and returns the first and last rows of the
            // window colour, counted from the bottom; 40 above the lowest row lands on the group
            // link.
            int[] bottom = g.span(W / 2 - 200, -1, WINDOW);
            g.tap(W / 2, bottom[0] + 10 + 30);
            assertEquals(1, g.openedURIs.size());
            assertTrue(g.openedURIs.get(0).startsWith("https://"));
            // While the window is open, the menu buttons behind it must not respond.
            g.tap(UPGRADES);
            assertFalse("the shop does not open from behind the window", Main.PAUSE);
            g.tap(NEW_GAME);
            assertFalse("nor a new game", UI.START_GAME);
            // DGNL is 1468 on 1280x720, so the window is 880 wide and its close button 44 square;
            // the tap below centres on x 1016, 20 in from the window's top-right corner.
            int w = (int) (DGNL * 0.6f), size = (int) (w * 0.203f / 4);
            int[] top = g.span(W / 2 - 200, -1, WINDOW);
            g.tap((W + w) / 2 - size - 20, top[1] - size - 20, size, size);
            assertFalse(UI.SHOW_WINDOW);
        });
    }

    @Test
    public void settingsAreSavedAndReadBackAtTheNextStart() throws Throwable {
        // S is 1468 / 9 = 163; the four toggles sit in two rows at y 451 and 278, and the close
        // button is centred at y 105.
        int[] music = {W / 2 - S - 5, 451, S, S}, sound = {W / 2 + 5, 451, S, S},
                vibration = {W / 2 - S - 5, 278, S, S}, shake = {W / 2 + 5, 278, S, S}, close = {(W - S) / 2, 105, S, S};
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            assertTrue(Main.ENABLE_MUSIC && Main.ENABLE_SOUND && Main.ENABLE_VIBR && Main.ENABLE_SHAKE);
            g.tap(SETTINGS);
            assertTrue(Main.PAUSE);
            assertEquals(3, Main.PAUSE_DSPL);
            // Waits for the settings window to slide in before tapping; the music toggle stops the
            // menu music at once.
            g.tapWhenShown(music);
            assertFalse(Main.menuS.isPlaying());
            g.tap(sound);
            g.tap(vibration);
            g.tap(shake);
            assertFalse(Main.ENABLE_MUSIC || Main.ENABLE_SOUND || Main.ENABLE_VIBR || Main.ENABLE_SHAKE);
            // While the settings are open, the shop button must leave the pause screen at 3.
            g.tap(UPGRADES);
            assertEquals("the shop does not open through the settings", 3, Main.PAUSE_DSPL);
            g.tap(close);
            assertFalse(Main.PAUSE);
        });
        // Second start on the same folder: all four switches come back off, and the music
        // preference reads false, not its default.
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            assertFalse(Main.ENABLE_MUSIC || Main.ENABLE_SOUND || Main.ENABLE_VIBR || Main.ENABLE_SHAKE);
            assertFalse(PrefsEditor.getBool(PrefsEditor.KeyMusic, true));
            g.tap(SETTINGS);
            // Turning sound back on must persist to the third start while music stays off.
            g.tapWhenShown(sound);
            assertTrue(Main.ENABLE_SOUND);
        });
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            assertTrue(Main.ENABLE_SOUND);
            assertFalse(Main.ENABLE_MUSIC);
        });
    }

    @Test
    public void exitAsksThenFadesAndEndsTheApplication() throws Throwable {
        // Game.play returns only after the application ends, so the game it returns can be checked
        // afterwards.
        Game game = Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            g.tap(EXIT);
            assertEquals(7, Main.PAUSE_DSPL);
            // Screen 7 is the exit dialog; NO closes it and leaves the pause, so the menu is back.
            g.tapWhenShown(NO);
            assertFalse(Main.PAUSE);
            g.tap(EXIT);
            // YES sets END_GAME, after which the game fades out and exits the application within
            // 200 frames.
            g.tapWhenShown(YES);
            assertTrue(UI.END_GAME);
            g.until(g::ended, 200, "the application ends");
        });
        assertTrue(game.ended());
    }
}
