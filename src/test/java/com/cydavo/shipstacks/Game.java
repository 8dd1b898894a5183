package com.cydavo.shipstacks;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.ScreenUtils;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.desktop.DesktopLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

/**
 * Plays the real Main in an LWJGL3 window, as the desktop start does, one frame at a time: the script runs on its
 * own thread and drives frames, touches and keys through a scripted Gdx.input set at the start of each frame.
 */
public class Game implements ApplicationListener {
    public static final int W = 1280, H = 720;
    /**
     * Screen diagonal: sqrt(1280² + 720²) = 1468.6, so 1468; the button sizes below are derived
     * from it.
     */
    public static final int DGNL = (int) Math.sqrt(W * W + H * H);

    public interface Script {
        void play(Game game) throws Exception;
    }

    public final Main main = new Main(DesktopLauncher.shareListener);
    public final List<String> openedURIs = new ArrayList<String>();
    /**
     * go lets render play one frame and done reports that the frame is over, so the script and the
     * render thread take turns and never run at once.
     */
    final Semaphore go = new Semaphore(0), done = new Semaphore(0);
    volatile boolean over, ended;
    volatile Throwable failure;
    volatile Runnable afterFrame;
    /**
     * touchX -1 means no finger is on the screen.
     */
    volatile int touchX = -1, touchY;
    public final Set<Integer> keys = ConcurrentHashMap.newKeySet();
    Input input;
    Graphics graphics;

    /** Writes a returning player's saved preferences, then plays the script; returns when the game has ended. */
    public static Game play(File prefsDir, Properties saved, Script script) throws Throwable {
        prefsDir.mkdirs();
        // LWJGL3 keeps preferences as a properties XML file named after the preferences, and the
        // game reads it at start.
        try (OutputStream out = new FileOutputStream(new File(prefsDir, "My Preferences"))) {
            saved.storeToXML(out, null);
        }
        return play(prefsDir, script);
    }

    /** A returning player's saved preferences: keys and values. */
    public static Properties saved(String... keysAndValues) {
        Properties p = new Properties();
        // Keys and values come in pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        return p;
    }

    public static Game play(File prefsDir, Script script) throws Throwable {
        Game game = new Game();
        Thread thread = new Thread(() -> {
            try {
                // One frame runs create and the first render before the script sees the game.
                game.frames(1);
                script.play(game);
            } catch (Throwable e) {
                // Keeps the first failure, so one recorded by render is not overwritten.
                if (game.failure == null) game.failure = e;
            }
            game.over = true;
            // Wakes a render waiting on go so that it sees over and exits the application.
            game.go.release();
        });
        thread.start();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(W, H);
        // No frame cap and no vsync: the script alone paces the frames.
        config.setForegroundFPS(0);
        config.useVsync(false);
        config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
        // Keyboard controls, as on the desktop; the Android start turns them off.
        MainControl.keys = true;
        try {
            // This blocks until the application's loop ends.
            new Lwjgl3Application(game, config);
        } finally {
            game.ended = true;
            // Wakes a script waiting in frames after the window closes; frames then stops because
            // ended is set.
            game.done.release();
            thread.join();
        }
        if (game.failure != null) throw game.failure;
        return game;
    }

    @Override
    public void create() {
        Input real = Gdx.input;
        input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                // Only pointer 0 is ever touched; every other pointer reads as up and at 0.
                case "isTouched": return touchX >= 0 && (args == null || (Integer) args[0] == 0);
                case "getX": return args == null || (Integer) args[0] == 0 ? touchX : 0;
                case "getY": return args == null || (Integer) args[0] == 0 ? touchY : 0;
                case "getDeltaY": return 0;
                case "isKeyPressed": return keys.contains(args[0]);
                // Everything not scripted goes to the real input.
                default: return m.invoke(real, args);
            }
        });
        // a steady 60 frames a second, whatever the machine: the game's ticks follow Gdx.graphics.getDeltaTime()
        Graphics realGraphics = Gdx.graphics;
        graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, m, args) -> m.getName().equals("getDeltaTime") ? 1 / 60f : m.invoke(realGraphics, args));
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class}, (proxy, m, args) -> {
            // Records the links the game opens instead of opening a browser.
            if (m.getName().equals("openURI")) openedURIs.add((String) args[0]);
            return true;
        });
        main.create();
    }

    @Override
    public void render() {
        go.acquireUninterruptibly();
        if (over) {
            Gdx.app.exit();
            return;
        }
        // The backend sets its own Gdx.input and Gdx.graphics before each window update, so the
        // proxies are put back every frame.
        Gdx.input = input;
        Gdx.graphics = graphics;
        try {
            main.render();
            Runnable after = afterFrame;
            // Cleared before it runs, so a reader runs after exactly one frame's drawing.
            afterFrame = null;
            if (after != null) after.run();
        } catch (Throwable e) {
            // frames rethrows this on the script's thread.
            failure = e;
        }
        done.release();
    }

    @Override
    public void dispose() {
        main.dispose();
        ended = true;
        done.release();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /** Plays n frames; stops early once the application has ended. */
    public void frames(int n) {
        // Once the application has ended, this returns at once instead of waiting on done forever.
        for (int i = 0; i < n && !ended; i++) {
            go.release();
            done.acquireUninterruptibly();
            if (failure != null) throw new AssertionError("the game failed", failure);
        }
    }

    /** Plays frames until the condition holds; fails after max frames. */
    public void until(BooleanSupplier condition, int max, String what) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) return;
            frames(1);
        }
        throw new AssertionError("not reached in " + max + " frames: " + what);
    }

    /** Through the intro and the menu's fade-in. */
    public void toMenu() {
        until(() -> !main.intro.inIntr(), 600, "the intro ends");
        frames(40);
    }

    public boolean ended() {
        return ended;
    }

    /** A field that the game keeps to itself, such as a texture that it is to free. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** A finger on the screen at (x, y), y counted from the bottom as the game draws; a button fires after release. */
    public void tap(int x, int y) {
        touchX = x;
        // The input counts y from the top: y 100 becomes 620.
        touchY = H - y;
        // Two frames pressed, then two released, because a button fires on release.
        frames(2);
        touchX = -1;
        frames(2);
    }

    /** Taps the middle of a rectangle (x, y, w, h) where the game draws a button. */
    public void tap(int x, int y, int w, int h) {
        tap(x + w / 2, y + h / 2);
    }

    public void hold(int key, int n) {
        keys.add(key);
        frames(n);
        keys.remove(key);
    }

    /** Reads the colours of a rectangle of the next frame, row by row from the bottom. */
    public int[] pixels(int x, int y, int w, int h) {
        int[] rgb = new int[w * h];
        afterFrame = () -> {
            byte[] px = ScreenUtils.getFrameBufferPixels(x, y, w, h, false);
            // The buffer is RGBA, four bytes a pixel; alpha is dropped and the rest is packed as
            // 0xRRGGBB.
            for (int i = 0; i < rgb.length; i++) rgb[i] = (px[i * 4] & 0xff) << 16 | (px[i * 4 + 1] & 0xff) << 8 | (px[i * 4 + 2] & 0xff);
        };
        frames(1);
        return rgb;
    }

    public static boolean near(int c, int rgb) {
        // Each channel may differ by up to 12, to allow for blending and filtering.
        for (int s = 0; s < 24; s += 8) if (Math.abs((c >> s & 0xff) - (rgb >> s & 0xff)) > 12) return false;
        return true;
    }

    /** Counts the pixels of colour rgb in a rectangle of the next frame. */
    public int count(int x, int y, int w, int h, int rgb) {
        int n = 0;
        for (int c : pixels(x, y, w, h)) if (near(c, rgb)) n++;
        return n;
    }

    /** The first and last place of colour rgb along the row y (or the column x when y is -1). */
    public int[] span(int x, int y, int rgb) {
        // The whole column x, H pixels from the bottom, or the whole row y, W pixels from the
        // left.
        int[] px = y < 0 ? pixels(x, 0, 1, H) : pixels(0, y, W, 1);
        int first = -1, last = -1;
        for (int i = 0; i < px.length; i++) if (near(px[i], rgb)) { if (first < 0) first = i; last = i; }
        return new int[]{first, last};
    }

    // placeholder colours of assets/, and where UI, Pause and Upgrades draw their buttons on a 1280x720 screen
    public static final int BUTTON = 0x4060a0, WINDOW = 0x283850, ACCENT = 0xd98c41;
    /**
     * BW 513, BH 104, OTST 48 on a 1280x720 screen.
     */
    static final int BW = (int) (DGNL * 0.35f), BH = (int) (BW * 0.203f), OTST = DGNL / 30;
    /**
     * W * 0.6 = 768, 768 * 0.162 = 124, so 720 - 124 - 48 = 548.
     */
    static final int LOGO_Y = H - (int) ((int) (W * 0.6f) * 0.162f) - OTST;
    public static final int[] NEW_GAME = {W - BW - OTST, (LOGO_Y - BH) / 2 + BH + OTST / 2, BW, BH},
            ABOUT = {W - BW - OTST, (LOGO_Y - BH) / 2, BW, BH},
            EXIT = {W - BW - OTST, (LOGO_Y - BH) / 2 - BH - OTST / 2, BW, BH},
            SETTINGS = {10, 10, BH, BH}, SHARE = {20 + BH, 10, BH, BH}, UPGRADES = {BH * 2 + 30, 10, BH, BH};
    /**
     * S 163, DIALOG_Y (720 - 163) / 2 = 278.
     */
    public static final int S = DGNL / 9, DIALOG_Y = (H - S) / 2;
    /** the two buttons of a yes / no dialog */
    public static final int[] YES = {W / 2 - S - 5, DIALOG_Y, S, S}, NO = {W / 2 + 5, DIALOG_Y, S, S};

    public void tap(int[] r) {
        tap(r[0], r[1], r[2], r[3]);
    }

    /** Taps a button of a window or dialog once it has slid into place (it eases in over about 30 frames). */
    public void tapWhenShown(int[] r) {
        // 40 frames leave room for the slide of about 30.
        frames(40);
        tap(r);
    }

    public void tapWhenShown(int x, int y, int w, int h) {
        frames(40);
        tap(x, y, w, h);
    }
}
