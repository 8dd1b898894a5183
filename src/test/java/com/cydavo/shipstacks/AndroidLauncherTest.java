/*
 * Robolectric tests of the Android start, driving AndroidLauncher through onCreate, onBackPressed
 * and loginVk while reading the game's static state. The back-button test steps through nested
 * layers (the instructions window, the exit dialog, the shop's dialog, item info and shop, the
 * in-game pause and its sub-screens) and expects each press to peel off one layer. The sharing
 * test feeds the VK login activity results back into the launcher and checks the toast and the
 * uranium award. The tests depend on the statics that Main and its helpers share, so state set in
 * one step carries into the next.
 */
package com.cydavo.shipstacks;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.cores.Upgrades;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Android start under Robolectric: onCreate, the back button and sharing the record on VK. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void onCreateStartsTheGameWithTouchControls() {
        // Set to true first so that the check at the end proves onCreate turned the keyboard
        // controls off, rather than finding them already off.
        MainControl.keys = true;
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Gdx.app being the activity itself shows that onCreate started the libGDX Android
        // application with Main as its listener.
        assertSame(launcher, Gdx.app);
        assertTrue(Gdx.app.getApplicationListener() instanceof Main);
        assertSame(launcher, Main.shareListener);
        assertFalse(MainControl.keys);
    }

    @Test
    public void backClosesDialogsStepsBackThroughTheShopAndOpensPauseOrTheExitDialog() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // the sounds that Main.create loads and the back button pauses and resumes
        Main.prepareLas = Gdx.audio.newSound(Gdx.files.internal("prepareLaser.ogg"));
        Main.explosion = Gdx.audio.newSound(Gdx.files.internal("explosion1.ogg"));
        Main.ct = Gdx.audio.newSound(Gdx.files.internal("clickt.ogg"));
        Main.cs = Gdx.audio.newSound(Gdx.files.internal("clicks.ogg"));
        Main.bls1 = Gdx.audio.newSound(Gdx.files.internal("blast1.ogg"));
        Main.bls2 = Gdx.audio.newSound(Gdx.files.internal("blast2.ogg"));
        // Gives every data source empty media info, so that the shadowed MediaPlayer behind
        // newMusic accepts the assets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Main.engineS = Gdx.audio.newMusic(Gdx.files.internal("engine.ogg"));
        Main.slaser = Gdx.audio.newMusic(Gdx.files.internal("blastLaser.ogg"));

        // the menu: the instructions window closes, then the exit dialog opens and closes
        UI.SHOW_WINDOW = true;
        // With the instructions window open, the first press only closes it and does not pause.
        launcher.onBackPressed();
        assertFalse(UI.SHOW_WINDOW);
        assertFalse(Main.PAUSE);
        // With nothing open in the menu, back opens the exit dialog, which is pause screen 7, the
        // same screen MenuTest reaches through the exit button.
        launcher.onBackPressed();
        assertTrue(Main.PAUSE);
        assertEquals(7, Main.PAUSE_DSPL);
        launcher.onBackPressed();
        assertFalse(Main.PAUSE);

        // the shop: a dialog, then the item's info, then the shop itself
        Main.PAUSE = true;
        // 12 is the shop screen and UPGRD_DISPL 5 an item's details dialog, the values ShopTest
        // reads after opening them.
        Main.PAUSE_DSPL = 12;
        Upgrades.UPGRD_SHINFO = true;
        Upgrades.UPGRD_DISPL = 5;
        // Three presses close the three layers from the top down: the dialog, then the item info,
        // then the shop, which also clears the pause.
        launcher.onBackPressed();
        assertEquals(0, Upgrades.UPGRD_DISPL);
        assertTrue(Upgrades.UPGRD_SHINFO);
        launcher.onBackPressed();
        assertFalse(Upgrades.UPGRD_SHINFO);
        assertTrue(Main.PAUSE);
        launcher.onBackPressed();
        assertFalse(Main.PAUSE);
        assertEquals(0, Main.PAUSE_DSPL);

        // a game: nothing while the level's title shows, then the pause and back out of its dialogs
        Main.GAME = true;
        // Below 80 ticks the level's title is still showing and back does nothing; at 81 it opens
        // the pause on its first screen, 0.
        Handler.ticks = 40;
        launcher.onBackPressed();
        assertFalse(Main.PAUSE);
        Handler.ticks = 81;
        launcher.onBackPressed();
        assertTrue(Main.PAUSE);
        assertEquals(0, Main.PAUSE_DSPL);
        // Screen 9 is the first achievement's view; back returns to the list, screen 8, then to
        // the pause, screen 0.
        Main.PAUSE_DSPL = 9;
        launcher.onBackPressed();
        assertEquals("an achievement steps back to the list", 8, Main.PAUSE_DSPL);
        launcher.onBackPressed();
        assertEquals(0, Main.PAUSE_DSPL);
        // Screen 3 is the settings; back returns to the pause without leaving it, and one more
        // press resumes the game.
        Main.PAUSE_DSPL = 3;
        launcher.onBackPressed();
        assertEquals("the settings step back to the pause", 0, Main.PAUSE_DSPL);
        assertTrue(Main.PAUSE);
        launcher.onBackPressed();
        assertFalse(Main.PAUSE);
    }

    @Test
    public void sharingTheRecordPostsItsPictureAndGivesFiftyUraniumOnceAndAFailedLoginSaysSo() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // what Main.create has set: the preferences and the record
        PrefsEditor.initPrefs();
        Handler.RECORD = 4200;
        ShadowActivity shadow = shadowOf(launcher);
        // Two successful shares: both show the success toast, but the uranium stays at 50 after
        // the second, proving the award is given once.
        for (int share = 0; share < 2; share++) {
            launcher.loginVk();
            ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
            assertNotNull("the VK login", login);
            // Answers the VK login activity with success and a user id, as a completed login
            // would.
            shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", "777"));
            // Runs what the result posted to the main looper, so the toast and the award are in
            // place before the asserts.
            ShadowLooper.idleMainLooper();
            assertEquals("Успешно =) Вы получили 50 урана", ShadowToast.getTextOfLatestToast());
            assertEquals("50 uranium once", 50, (int) PrefsEditor.getInt(PrefsEditor.KeyUrans));
            assertEquals(50, Upgrades.COUNT_URANS);
        }
        launcher.loginVk();
        // A cancelled login with no data must show the failure toast and leave the 50 uranium
        // untouched.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Вы не смогли поделиться", ShadowToast.getTextOfLatestToast());
        assertEquals(50, (int) PrefsEditor.getInt(PrefsEditor.KeyUrans));
    }
}
