/*
 * Builds and draws the main menu: logo, record score, three text buttons, three icon buttons, an
 * instructions window and full-screen fade overlays. The constructor sizes everything from
 * Main.DGNL, generates the fonts, builds the buttons and makes plain white and black textures.
 * drawUI is called each frame with the batch already in use and draws in a fixed order, so the
 * window and fades land on top of the buttons. Static flags (SHOW_WINDOW, START_GAME, END_GAME,
 * SHOW_BLACK) are set from outside and steer which overlays run. The alphaBlack/fading pair is
 * shared by the fade-in and fade-out methods, which hand off to each other.
 */
package com.cydavo.shipstacks.cores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.objects.Button;
import com.cydavo.shipstacks.objects.ExtraBox;
import com.cydavo.shipstacks.objects.Window;
import com.cydavo.shipstacks.utils.Palette;

public class UI {
    public static final String PLAY_TEXT = "НОВАЯ ИГРА"
            , EXIT_TEXT = "ВЫХОД"
            , ABOUT_TEXT = "ИНСТРУКЦИИ"
            , RECORD_TEXT = "РЕКОРД";
    /**
     * The logo width is this fraction of the screen width, and its height is CFF_LOGO_SIZEH times
     * that width.
     */
    public static final float CFF_LOGO_SIZEH = 0.162f, CFF_LOGO_SIZED = 0.6f;
    public static final float CFF_BUTTON_SIZED = 0.35f, CFF_BUTTON_SIZEH = 0.203f;
    //кнопки на экране с логотипом
    public static int HEIGHT_button;
    /**
     * Static so other classes can reuse the generated fonts; they stay null until a UI has been
     * constructed.
     */
    public static BitmapFont btnText, contentText, contentTextMedSize;

    /**
     * HEIGHT_button must be set before initFonts, because font sizes derive from it, and btnText
     * must exist before the Buttons and the Window take it. For example, with DGNL 1000:
     * (int)(1000*0.35)=350, and 350*0.203=71.05 gives 71.
     */
    public UI(Main main) {
        START_GAME = false;
        SHOW_WINDOW = false;

        /*
         * выставляем размеры кнопок
         */
        HEIGHT_button = (int) ((int) (Main.DGNL * CFF_BUTTON_SIZED) * CFF_BUTTON_SIZEH);

        /*
         * доп показатели
         */
        SHOW_UI = true;
        //размер кнопки закрытия окна
        sizBtnExit = (int) ((int) (Main.DGNL * CFF_LOGO_SIZED) * CFF_BUTTON_SIZEH / 4.0f);
        //play/exit буквы
        initFonts();
        //отрисовчик
        batch = main.batch;

        //замер текста рекорда
        glyphLayout = new GlyphLayout();

        //кнопки
        startBtn = new Button(btnText);
        aboutBtn = new Button(btnText);
        exitBtn = new Button(btnText);
        // The action numbers are passed through to Button unchanged; this class never interprets
        // them.
        startBtn.setText(PLAY_TEXT);
        startBtn.setAction(0);
        aboutBtn.setText(ABOUT_TEXT);
        aboutBtn.setAction(1);
        exitBtn.setText(EXIT_TEXT);
        exitBtn.setAction(15);
        shareBtn = new Button(main.atls2);
        shareBtn.setAction(14);
        shareBtn.setImage(15);
        upgrBtn = new Button(main.atls2);
        upgrBtn.setImage(33);
        upgrBtn.setAction(23);
        settBtn = new Button(main.atls2);
        settBtn.setImage(14);
        settBtn.setAction(4);

        window = new Window(btnText, contentText, true, main);
        window.setText(ABOUT_TEXT);
        // One pixmap is filled white and turned into a texture, then refilled black for the second
        // texture, so the order matters. It is disposed only after both textures have been made
        // from it.
        Pixmap pixmap = new Pixmap(Main.WIDTH, Main.HEIGHT, Pixmap.Format.RGBA8888);
        //эффект белого
        pixmap.setColor(1, 1, 1, 1);
        pixmap.fillRectangle(0, 0, Main.WIDTH, Main.HEIGHT);
        whiteScreen = new Sprite(new Texture(pixmap));
        //эффект черного
        pixmap.setColor(0, 0, 0, 1);
        pixmap.fillRectangle(0, 0, Main.WIDTH, Main.HEIGHT);
        blackScreen = new Sprite(new Texture(pixmap));

        pixmap.dispose();

    }

    /**
     * Shared statics, so setting START_GAME or END_GAME anywhere starts the matching fade on the
     * next drawUI.
     */
    public static boolean SHOW_WINDOW = false, START_GAME = false, END_GAME = false, SHOW_BLACK = true;
    boolean SHOW_UI;
    //размер кнопки закрытия окна
    public static int sizBtnExit;

    int posYLOGO;

    boolean firstDraw = false;
    boolean lastShowWindow = false;
    /**
     * alphaBlack starts at 1 with fading true, so the menu opens fully covered and fades in.
     */
    float alphaBlack = 1.0f;
    boolean fading = true;

    SpriteBatch batch;
    GlyphLayout glyphLayout;
    //кнопки
    Button startBtn, aboutBtn, exitBtn;
    Button shareBtn, upgrBtn, settBtn;

    Window window;

    Sprite whiteScreen, blackScreen;

    public void drawUI(Atalas atls2, Main main) {
        // Runs once per UI instance: starts the menu music if enabled and stops the game music.
        if (!firstDraw) {
            firstDraw = true;
            if (Main.ENABLE_MUSIC) {
                Main.menuS.play();
            }
            Main.gameS.stop();
        }
        // Margin used for all edges and gaps, e.g. DGNL 900 gives 30 px.
        int otst = Main.DGNL / 30;
        {
            /*
             * логотип
             */
            drawLogo(atls2, otst);
        }
        {
            /*
             * рекорд
             */
            drawRecord(otst);
        }
        {
            /*
             * кнопки
             */
            drawButtons(otst);

        }

        {

            /*
             * окошки
             */
            if (lastShowWindow != SHOW_WINDOW) {
                // The window is refreshed only when SHOW_WINDOW changes, so its animation restarts
                // on each open or close and not every frame.
                lastShowWindow = SHOW_WINDOW;
                window.refresh();
            }
            if (SHOW_WINDOW) {
                drawWindow(main);
            }

            // Fades run after the window so the overlay covers everything drawn this frame.
            if (START_GAME) {
                drawWhiteOutTint(main, false);
            }

            if (END_GAME) {
                drawWhiteOutTint(main, true);
            }
            if (SHOW_UI) {
                drawInTint(SHOW_BLACK);
            }
        }
    }

    /*
     * эффекты
     */
    private void drawInTint(boolean black) {
        // With mdT 1, alpha drops 0.05 per frame, so the fade-in takes 20 frames. Once it reaches
        // 0 the else branch clears SHOW_UI and SHOW_BLACK and sets fading false, which lets
        // drawWhiteOutTint start raising alpha.
        if (alphaBlack > 0 && fading) {
            alphaBlack -= 0.05f * Main.mdT;
        } else {
            SHOW_UI = false;
            SHOW_BLACK = false;
            fading = false;
            alphaBlack = 0;
        }
        if (alphaBlack < 0) alphaBlack = 0;
        if (black) {
            blackScreen.setAlpha(alphaBlack);
            blackScreen.draw(batch);
        } else {
            whiteScreen.setAlpha(alphaBlack);
            whiteScreen.draw(batch);
        }
    }

    private void drawWhiteOutTint(Main main, boolean endgame) {

        // Raises alpha only after the fade-in has ended (fading false). If START_GAME is set while
        // fading is still true, the else branch runs at once. At full alpha, END_GAME quits the
        // app, and START_GAME resets level 1, score 0, three lives and the extra boxes and
        // switches Main.GAME on.
        if (alphaBlack < 1 && !fading) {
            alphaBlack += 0.05f * Main.mdT;
        } else {
            if (endgame) {
                Gdx.app.exit();
            } else {
                // fading and alpha are reset to 1 so a later return to the menu fades in again.
                fading = true;
                alphaBlack = 1;
                START_GAME = false;
                Main.GAME = true;
                ExtraBox.removeAll();
                Handler.LEVEL = 1;
                Handler.SCORE = 0;
                Handler.LIFES = 3;
                main.refreshALLS(true);
            }
        }
        if (alphaBlack > 1) alphaBlack = 1;
        if (endgame) {
            blackScreen.setAlpha(alphaBlack);
            // The black end-game overlay goes to main.drawerLast instead of being drawn here.
            main.drawerLast.addSprite(blackScreen);
        } else {
            whiteScreen.setAlpha(alphaBlack);
            whiteScreen.draw(batch);
        }
    }

    /*
     * логотип
     */
    private void drawLogo(Atalas atls2, int otst) {
        int w = (int) (Main.WIDTH * CFF_LOGO_SIZED);
        int h = (int) (w * CFF_LOGO_SIZEH);
        // The logo sits top-right, otst below the top edge. posYLOGO is also used as the top of
        // the free area for the buttons and the window, so drawLogo must run before them.
        posYLOGO = Main.HEIGHT - h - otst;
        atls2.draw(batch, 8, (Main.WIDTH - w - otst), posYLOGO, w, h);
    }

    /*
     * рекорд
     */
    private void drawRecord(int otst) {
        btnText.setColor(Color.valueOf(Palette.colorTextM));
        btnText.draw(batch, RECORD_TEXT, otst, Main.HEIGHT - otst);
        //значение рекорда по центру под надписью
        {
            // Centres the record value under the title. For example, title width 100 and value
            // width 40 give x = (100-40)/2 + otst = 30 + otst. The value is then placed 10 px plus
            // the title height below the title.
            glyphLayout.setText(btnText, Handler.RECORD + "");
            int recordW = (int) glyphLayout.width;
            glyphLayout.setText(btnText, RECORD_TEXT);
            int titleW = (int) glyphLayout.width;
            int titleH = (int) glyphLayout.height;
            btnText.draw(batch, Handler.RECORD + "", (titleW - recordW) / 2 + otst
                    , Main.HEIGHT - otst - 10 - titleH);
        }
    }

    public void refreshAnimState() {
        window.refresh();
    }

    /*
     * окошко и содержимое
     */
    private void drawWindow(Main main) {
        //60% диагонали
        int w = (int) (Main.DGNL * 0.6f);
        //90% высоты под логотипом
        int h = (int) (posYLOGO * 0.9f);
        //расчет y
        int yBtBack = (posYLOGO - h) / 2;
        // The window is centred horizontally and vertically in the area below the logo. The close
        // button sits in its top-right corner, inset by 20 px.
        window.drawWindow(main, (Main.WIDTH - w) / 2, yBtBack, w, h);
        window.drawBackButton(batch, (Main.WIDTH - w) / 2 + w - sizBtnExit - 20,
                yBtBack + h - sizBtnExit - 20, sizBtnExit, sizBtnExit);
    }

    /*
     * кнопки управления
     */
    private void drawButtons(int otst) {
        // The middle button is centred in the space below the logo, and the other two sit one
        // button height plus half a margin above and below it. The icon buttons are squares of
        // side h in a row at the bottom-left, 10 px apart.
        int w = (int) (Main.DGNL * CFF_BUTTON_SIZED);
        int h = (int) (w * CFF_BUTTON_SIZEH);
        int posY = posYLOGO;
        // кнопка новой игры
        startBtn.drawButton(batch, (Main.WIDTH - w - otst), (posY - h) / 2 + h + otst / 2, w, h);
        // кнопка инструкций
        aboutBtn.drawButton(batch, (Main.WIDTH - w - otst), (posY - h) / 2, w, h);
        // кнопка выхода
        exitBtn.drawButton(batch, (Main.WIDTH - w - otst), (posY - h) / 2 - h - otst / 2, w, h);
        //нижние кнопки-иконки
        settBtn.drawButton(batch, 10, 10, h, h);
        shareBtn.drawButton(batch, 20 + h, 10, h, h);
        upgrBtn.drawButton(batch, h * 2 + 30, 10, h, h);
        // Every button is disabled while a window is open, the game is paused or the fade-in is
        // running. The state is set after drawing, so it takes effect from the next frame.
        if (SHOW_WINDOW || Main.PAUSE || SHOW_UI) {
            startBtn.setDeactivate(true);
            aboutBtn.setDeactivate(true);
            exitBtn.setDeactivate(true);
            settBtn.setDeactivate(true);
            shareBtn.setDeactivate(true);
            upgrBtn.setDeactivate(true);
        } else {
            startBtn.setDeactivate(false);
            aboutBtn.setDeactivate(false);
            exitBtn.setDeactivate(false);
            settBtn.setDeactivate(false);
            shareBtn.setDeactivate(false);
            upgrBtn.setDeactivate(false);
        }
    }

    /**
     * Releases the buttons and both overlay textures. The fonts and the window are not released
     * here.
     */
    public void dispose() {
        startBtn.dispose();
        aboutBtn.dispose();
        exitBtn.dispose();
        shareBtn.dispose();
        upgrBtn.dispose();
        settBtn.dispose();
        whiteScreen.getTexture().dispose();
        blackScreen.getTexture().dispose();
    }

    /**************************************************
     * загрузка шрифтов
     ***************************************************/
    private void initFonts() {
        //знаки фонта
        String FONT_CHARS = "";
        // Glyph set: printable ASCII 32–126 plus code points 1024–1103 from the Unicode Cyrillic
        // block; other characters are left out of the generated fonts.
        for (int i = 32; i < 127; i++) FONT_CHARS += (char) i;
        for (int i = 1024; i < 1104; i++) FONT_CHARS += (char) i;

        //шрифт для кнопок
        String FONT_PATH = "8651.ttf";
        FreeTypeFontGenerator btnGenerator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        //параметры
        FreeTypeFontGenerator.FreeTypeFontParameter btnParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        btnParameter.characters = FONT_CHARS;
        //размер
        btnParameter.size = Math.round(HEIGHT_button * 0.46f);
        //генерация
        btnText = btnGenerator.generateFont(btnParameter);
        // The generator is freed right after use; the generated BitmapFont stays valid.
        btnGenerator.dispose();

        FONT_PATH = "6563.ttf";
        FreeTypeFontGenerator contentGenerator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        FreeTypeFontGenerator.FreeTypeFontParameter contentParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        contentParameter.characters = FONT_CHARS;
        //размер
        contentParameter.size = Math.round(HEIGHT_button * 0.31f);
        //генерация
        contentText = contentGenerator.generateFont(contentParameter);
        contentText.setUseIntegerPositions(true);
        // One generator yields two sizes from the same parameter object, e.g. 22 px and 36 px for
        // a 71 px button. It is disposed only after both fonts are generated.
        contentParameter.size = Math.round(HEIGHT_button * 0.5f);

        contentTextMedSize = contentGenerator.generateFont(contentParameter);
        contentTextMedSize.setColor(Color.valueOf(Palette.colorText));
        contentGenerator.dispose();
    }
}
