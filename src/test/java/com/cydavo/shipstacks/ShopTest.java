/*
 * End-to-end tests of the upgrades shop through the real game in a desktop window, tapping
 * positions derived from the layout formulas of Upgrades and its list on a 1280x720 screen.
 * Preferences written before a start set the player's dollars, uranium and item levels, and each
 * check compares the game's static counters with the values saved by PrefsEditor. UPGRD_DISPL
 * tells which shop dialog is open: 0 none, 1 the sale confirmation, 2 selling, 3 no uranium, 4 too
 * few dollars, 5 details, 6 coming soon.
 */
package com.cydavo.shipstacks;

import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.Upgrades;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static org.junit.Assert.*;

/** The upgrades shop, buying, choosing a weapon and selling uranium, through the desktop start. */
public class ShopTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // where Upgrades and its ListView draw on a 1280x720 screen
    static final int UH = (int) (DGNL * 0.35f * 0.203f), UO = UH / 4, UW = W / 3 - UO * 2;
    /**
     * With UH 104 and UO 26, UW is 426 - 52 = 374, an item is 187 - 58 = 129 square, and the list
     * starts at y 668.
     */
    static final int ITEM = UW / 2 - (int) (UO * 2.25f), LIST_TOP = H - UO * 2;
    /**
     * The same rectangle leaves the shop and, while an item's info is open, buys its next level.
     */
    static final int[] BACK = {UO, UH / 4, UW, UH};
    /**
     * The sale button is (int) (648 * 0.7) = 453 wide, centred in the part right of the list: x =
     * (1280 - 453 - 426) / 2 + 426 = 626.
     */
    static final int[] SELL = {(W - (int) ((int) (H * 0.9f) * 0.7f) - W / 3) / 2 + W / 3, UO, (int) ((int) (H * 0.9f) * 0.7f), UH};
    /**
     * S is 163, so the small buttons of the info panel are 40 square.
     */
    static final int SMALL = S / 4;
    static final int[] CLOSE_INFO = {UO + UW - SMALL - UO, LIST_TOP - SMALL - UO, SMALL, SMALL},
            DETAILS = {UO * 2, LIST_TOP - SMALL - UO, SMALL, SMALL},
            SELECT = {UO * 2, LIST_TOP - (UO + SMALL) * 2 - SMALL / 2, SMALL, SMALL};

    /** the n-th item of the list (0 to 5 are in view), two to a row */
    static int[] item(int n) {
        // Even items sit at x 65 and odd ones at 26 * 4 + 129 = 233; rows step down 155, so item 0
        // is at y 500 and item 4 at y 190.
        int x = n % 2 == 0 ? (int) (UO * 2.5f) : UO * 4 + ITEM;
        return new int[]{x, H - (int) (UO * 2.5f) - (ITEM + UO) * (n / 2 + 1), ITEM, ITEM};
    }

    /**
     * Shop screen 12 is expected; the extra frames let the list settle before it is sampled or
     * tapped.
     */
    static void openShop(Game g) {
        g.toMenu();
        g.tap(UPGRADES);
        assertTrue(Main.PAUSE);
        assertEquals(12, Main.PAUSE_DSPL);
        g.frames(10);
    }

    /** Taps the first button of a dialog's row (the confirm button, or the one that closes it). */
    static void tapDialogButton(Game g) {
        g.frames(40);
        // DIALOG_Y is (720 - 163) / 2 = 278; the row 5 above it is scanned for the button colour,
        // and the tap lands 20 pixels in from its left end.
        int[] row = g.span(0, DIALOG_Y + 5, BUTTON);
        assertTrue("a dialog button", row[0] >= 0);
        g.tap(row[0] + 20, DIALOG_Y + 20);
    }

    @Test
    public void shopListsItsItemsOpensTheirInfoOrComingSoonAndGoesBack() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            openShop(g);
            for (int n = 0; n < 6; n++) {
                int[] r = item(n);
                // All 25 pixels of a 5x5 sample inside each of the six visible items must be the
                // button colour.
                assertEquals("item " + n, 25, g.count(r[0] + 2, r[1] + 2, 5, 5, BUTTON));
            }
            // Items 0, 2, 3 and 4 open their info with the screen index equal to the item; items 1
            // and 5 open the coming-soon dialog instead.
            int[] infoOf = {0, 2, 3, 4}, screenOf = {0, 2, 3, 4};
            for (int i = 0; i < infoOf.length; i++) {
                g.tap(item(infoOf[i]));
                assertTrue(Upgrades.UPGRD_SHINFO);
                assertEquals(screenOf[i], Upgrades.SELECTED_SCR_DB);
                g.tap(CLOSE_INFO);
                assertFalse(Upgrades.UPGRD_SHINFO);
            }
            for (int n : new int[]{1, 5}) {
                g.tap(item(n));
                assertEquals("coming in an update", 6, Upgrades.UPGRD_DISPL);
                tapDialogButton(g);
                assertEquals(0, Upgrades.UPGRD_DISPL);
            }
            g.tap(BACK);
            assertFalse(Main.PAUSE);
            assertEquals(0, Main.PAUSE_DSPL);
        });
    }

    @Test
    public void buyingRaisesTheLevelForItsPriceUntilBoughtOutOrShortOfDollars() throws Throwable {
        // 3600 dollars buy exactly every level of item 2, since after the last one 0 dollars are
        // left for item 0.
        Game.play(tmp.getRoot(), saved("Dlrs", "3600"), g -> {
            openShop(g);
            g.tap(item(2));
            int dollars = 3600;
            for (int level = 0; level < Upgrades.cntsWep1.length; level++) {
                g.tap(BACK);
                dollars -= Upgrades.cntsWep1[level];
                assertEquals(dollars, Upgrades.COUNT_DLRS);
                assertEquals(dollars, (int) PrefsEditor.getInt(PrefsEditor.KeyDlrs));
                assertEquals(level + 1, (int) PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo));
            }
            // -1 marks the item as bought out; one more buy tap leaves the level at 4 and opens no
            // dialog.
            assertEquals("КУПЛЕНО", -1, Upgrades.SELECTED_COUNT);
            g.tap(BACK);
            assertEquals(4, (int) PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo));
            assertEquals(0, Upgrades.UPGRD_DISPL);
            g.tap(CLOSE_INFO);
            g.tap(item(0));
            g.tap(BACK);
            // With no dollars, buying item 0 opens the too-few-dollars dialog and changes neither
            // its level nor the dollars.
            assertEquals("too few dollars", 4, Upgrades.UPGRD_DISPL);
            assertEquals(0, (int) PrefsEditor.getInt(PrefsEditor.KeyUpgr1ColVo));
            assertEquals(0, Upgrades.COUNT_DLRS);
            tapDialogButton(g);
            assertEquals(0, Upgrades.UPGRD_DISPL);
        });
    }

    @Test
    public void choosingABoughtWeaponAndItsDetails() throws Throwable {
        // A saved level for item 3 makes its weapon bought, so it can be selected as weapon 1.
        Game.play(tmp.getRoot(), saved("KU4CV", "2"), g -> {
            openShop(g);
            assertEquals(0, (int) Handler.WEAPON);
            g.tap(item(3));
            g.tap(SELECT);
            assertEquals(1, (int) Handler.WEAPON);
            assertEquals(1, (int) PrefsEditor.getInt(PrefsEditor.KeySelectWp));
            g.tap(DETAILS);
            assertEquals(5, Upgrades.UPGRD_DISPL);
            g.frames(40);
            // The details window must lie inside the screen: its row at mid-height and its column
            // at the centre both stop short of the edges.
            int[] row = g.span(0, H / 2, WINDOW), column = g.span(W / 2, -1, WINDOW);
            assertTrue("the details window fits the screen", row[0] > 0 && row[1] < W - 1 && column[1] < H - 1);
            // The details close button sits in the window's top-right corner, UO in from both
            // edges.
            g.tap(row[1] - UO - SMALL, column[1] - UO - SMALL, SMALL, SMALL);
            assertEquals(0, Upgrades.UPGRD_DISPL);
            g.tap(CLOSE_INFO);
            // Item 4 is not bought, so selecting it keeps weapon 1.
            g.tap(item(4));
            g.tap(SELECT);
            assertEquals("the laser is not bought", 1, (int) Handler.WEAPON);
        });
        Game.play(tmp.getRoot(), g -> {
            g.toMenu();
            assertEquals("read back at the next start", 1, (int) Handler.WEAPON);
        });
    }

    @Test
    public void sellingUraniumOneUnitATickIntoDollarsOrTellsThereIsNone() throws Throwable {
        // Three units of uranium and 100 dollars: the first tap asks to confirm (1) and the
        // confirmation starts the sale (2).
        Game.play(tmp.getRoot(), saved("Urns", "3", "Dlrs", "100"), g -> {
            openShop(g);
            g.tap(SELL);
            assertEquals(1, Upgrades.UPGRD_DISPL);
            tapDialogButton(g);
            assertEquals(2, Upgrades.UPGRD_DISPL);
            // One unit is sold per step at the course shown, DLRS_COURSE_CFF dollars each.
            g.until(() -> Upgrades.COUNT_URANS < 3, 30, "the first unit sold");
            assertEquals("one unit at the shown course", 2, Upgrades.COUNT_URANS);
            assertEquals(100 + Upgrades.DLRS_COURSE_CFF, Upgrades.COUNT_DLRS);
            g.until(() -> Upgrades.UPGRD_DISPL == 0, 200, "sold out");
            assertEquals(0, (int) PrefsEditor.getInt(PrefsEditor.KeyUrans));
            int dollars = PrefsEditor.getInt(PrefsEditor.KeyDlrs);
            assertEquals(Upgrades.COUNT_DLRS, dollars);
            // The course lies between 5 and 14 per unit, so three units end between 115 and 142
            // dollars.
            assertTrue(dollars >= 100 + 3 * 5 && dollars <= 100 + 3 * 14);
            g.tap(SELL);
            // With the uranium gone, the sale button shows the no-uranium dialog, 3.
            assertEquals("no uranium", 3, Upgrades.UPGRD_DISPL);
        });
    }
}
