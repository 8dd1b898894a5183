/*
 * Runs the ship upgrade shop screen. It draws a list of upgrade items in the left third of the
 * screen and, on the right, a ship preview, dollar and uranium counters and a sell button. When
 * UPGRD_SHINFO is set it also shows a detail panel for item SELECTED_SCR_DB (0–4). Each frame,
 * draw lays out the screen, showInfoItem fills the panel, and checkDispl overlays the modal dialog
 * chosen by the static UPGRD_DISPL. Buttons only receive numeric actions here, and the shared
 * static fields let code outside the instance change the state. The static upgradeItm buys the
 * next level using the price and level count that showInfoItem stored. Balances and levels come
 * from PrefsEditor and are written back there; a uranium sale is saved only when its dialog
 * finishes.
 */
package com.cydavo.shipstacks.cores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.objects.Button;
import com.cydavo.shipstacks.objects.ListView;
import com.cydavo.shipstacks.objects.LoadingBar;
import com.cydavo.shipstacks.objects.Particles;
import com.cydavo.shipstacks.objects.ShipSheild;
import com.cydavo.shipstacks.objects.TextBox;
import com.cydavo.shipstacks.objects.WindwPlus;
import com.cydavo.shipstacks.utils.Palette;
import com.cydavo.shipstacks.utils.Shower;

import java.util.Random;

/**
 * Drawing state lives in instance fields. Everything upgradeItm and minusCont need is static:
 * balances, selected item, price, level count, counter panel geometry and windwPlus. The static
 * purchase path can therefore only use values that draw and showInfoItem have already computed.
 */
public class Upgrades {
    /**
     * Copied from Handler.WEAPON at the top of every draw call. The closed-panel branch of
     * showInfoItem uses it to choose the ship frame.
     */
    public static int SELECTED_WEAPON = 0;
    boolean showSheild = false;
    /**
     * Atlas frame index of the preview ship. The code only assigns 3, 2 or 0, matching weapons 0,
     * 1 and 2, or items 2, 3 and 4.
     */
    int whoShipShow = 3;
    Sprite blackScreen;
    public static WindwPlus windwPlus;
    /**
     * UPGRD_DISPL picks the dialog that checkDispl overlays: 0 none, 1 sell confirmation, 2
     * running sale, 5 item details, and 3, 4 and 6 a message from textBox4, textBox5 or textBox6.
     * SELECTED_COUNT is the next level's price, or -1 once the item is maxed. DLRS_COURSE_CFF is
     * the number of dollars paid per uranium unit.
     */
    public static int UPGRD_DISPL = 0, SELECTED_COUNT, COUNT_DLRS, DLRS_COURSE_CFF, bUpH, bUpW, otst;
    int shipH, shipW;
    public static int blst1PRCKS, blst2PRCKS, blst3PRCKS;
    NinePatch window;
    LoadingBar loadingBar;
    /**
     * whoEstUpgr is the shown item's current level, loaded from PrefsEditor and raised by
     * upgradeItm. col_voUPGR is the number of levels, taken from the length of the item's price
     * table.
     */
    public static int whoEstUpgr, col_voUPGR;
    /**
     * In-memory uranium count, loaded in the constructor. sellAllUran lowers it one unit at a time
     * and writes it back only when the sale ends.
     */
    public static int COUNT_URANS;
    GlyphLayout glyphLayout;
    Button backB;
    public final String BACK_TEXT = "НАЗАД";
    public final String SELL_TEXT = "ПРОДАТЬ УРАН";
    public final String D1_TEXT1 = "Текущий курс";
    public final String D1_TEXT2 = "Вы уверены, что хотите продать";
    public final String D1_TEXT3 = "весь @2 ?";
    public final String D2_TEXT1 = "У Вас нет @2 ";
    public final String D2_TEXT2 = " @2 выпадает из некоторых";
    public final String D2_TEXT3 = "астероидов, а так же из";
    public final String D2_TEXT4 = "вражеского корабля";
    public final String D3_TEXT1 = "Недостаточно @1 ";
    public final String D4_TEXT1 = "Будет доступно в будущем";
    public final String D4_TEXT2 = "обновлении";
    public final String DLD_TEXT1 = "Продано ";
    public final String BUYED_TEXT = "КУПЛЕНО";

    Shower shower;
    Random rnd;
    /**
     * True while the detail panel for SELECTED_SCR_DB is open; the constructor clears it.
     */
    public static boolean UPGRD_SHINFO;

    /**
     * textBox is the sell confirmation text, textBox2 the rate header of the sale dialog, textBox3
     * its progress line. textBox4, textBox5 and textBox6 are the messages for states 3, 4 and 6.
     */
    TextBox textBox, textBox2, textBox3, textBox4, textBox5, textBox6;
    /**
     * Base text size unit for every box: Main.HEIGHT / 80. The detail texts use a third of it.
     */
    int tBotst;

    Particles particles;
    ShipSheild shipSheild;
    Sprite backgr, fonShip;


    public final String DB1_TITLE = "Тормозоной двигатель";
    public final String DB1_TEXT1 = "Автоматически";
    public final String DB1_TEXT2 = "останавливает корабль, ";
    public final String DB1_TEXT3 = "а так же ограничивает";
    public final String DB1_TEXT4 = "его скорость";

    public final String DB2_TITLE = "Щит";
    public final String DB2_TEXT1 = "Временно защищает";
    public final String DB2_TEXT2 = "космический корабль";
    public final String DB2_TEXT3 = "от всего, что способно";
    public final String DB2_TEXT4 = "его уничтожить";

    public final String DBD2_TEXT1 = "Текущая длительность работы";
    public final String DBD2_TEXT2 = "Текущий размер относительно корабля";
    public final String DBD2_TEXT3 = "Увеличение длительности с каждым уровнем улучшения";
    public final String DBD2_TEXT4 = "Увеличение размера с каждым уровнем улучшения";
    public final String DBD2_TEXT5 = "Бонус, который дается при максимальном улучшении";
    public final String DBD2_TEXT6 = "Увеличение размера в полтора раза и";
    public final String DBD2_TEXT7 = "уничтожение астероидов при соприкосновении с щитом";

    public final String DB3_TITLE = "Одиночный бластер";
    public final String DB3_TEXT1 = "Позволяет уничтожать";
    public final String DB3_TEXT2 = "любую цель прямо перед";
    public final String DB3_TEXT3 = "космическим кораблем";

    public final String DBD3_TEXT1 = "Текущая дальность";
    public final String DBD3_TEXT2 = "Время текущей перезарядки";
    public final String DBD3_TEXT3 = "Увеличение дальности с каждым уровнем улучшения";
    public final String DBD3_TEXT4 = "Уменьшение времени перезарядки с каждым уровнем улучшения";
    public final String DBD3_TEXT5 = "Бонус, который дается при максимальном улучшении";
    public final String DBD3_TEXT6 = "Модуль, который делает оружие";
    public final String DBD3_TEXT7 = "самонаводящимся";

    public final String DB4_TITLE = "Тройной бластер";
    public final String DB4_TEXT1 = "Позволяет уничтожать";
    public final String DB4_TEXT2 = "любую цель перед";
    public final String DB4_TEXT3 = "космическим кораблем";

    public final String DB5_TITLE = "Лазерный бластер";
    public final String DB5_TEXT1 = "Позволяет мгновенно";
    public final String DB5_TEXT2 = "уничтожать цель перед";
    public final String DB5_TEXT3 = "космическим кораблем";
    public final String DB5_TEXT4 = "через небольшое время";

    public final String DBD5_TEXT1 = "Текущее время подготовки";
    public final String DBD5_TEXT2 = "Время текущей перезарядки/работы";
    public final String DBD5_TEXT3 = "Увеличение времени подготовки с каждым уровнем улучшения";
    public final String DBD5_TEXT4 = "Увеличение времени перезарядки/работы с каждым уровнем улучшения";
    public final String DBD5_TEXT5 = "Бонус, который дается при максимальном улучшении";
    public final String DBD5_TEXT6 = "Длина лазера становится в";
    public final String DBD5_TEXT7 = "два раза больше";

    /**
     * DBtext holds the panel title and four description lines. DBtextDOP holds the fifteen lines
     * shown in dialog 5, which refreshDopScreen rewrites.
     */
    TextBox DBtext;
    TextBox DBtextDOP;
    /**
     * Size and positions of the counter panels. dlbW and dlbH are set once in the constructor.
     * posw1X, posw2X and posw12Y are recomputed on every draw and then read by the static
     * minusCont.
     */
    public static int dlbW;
    public static int dlbH;
    public static int posw1X;
    public static int posw2X;
    public static int posw12Y;
    Button sell, confirmBtn, helpBtn, sltWBtn, notBtn, notBtn2, notBtn3;
    /**
     * Price per upgrade level: entry n is the cost of going from level n to n+1, and the array
     * length is the item's level count. So cntsTD has one purchasable level, cntsSheild five and
     * each weapon four.
     */
    public final static int[] cntsTD = {1500};
    public final static int[] cntsSheild = {5000, 650, 650, 650, 650};
    public final static int[] cntsWep1 = {700, 700, 700, 1500};
    public final static int[] cntsWep2 = {5000, 1000, 1000, 5000};
    public final static int[] cntsWep3 = {10000, 1000, 1000, 5000};

    static final int[] blst1CD = {12, 11, 10, 9, 8};
    public static int[] blst1DIST = {0, 0, 0, 0, 0};
    /**
     * Per-level frame counts for item 4. refreshDopScreen converts them to milliseconds for
     * display, indexed by the saved level.
     */
    public static int[] blst3PDG = {40, 30, 20, 10, 0};
    public static int[] blst3WRK = {80, 90, 100, 110, 140};

    /**
     * Units sold so far in the current sale dialog; reset whenever a dialog change is detected.
     */
    int selldI = 0;
    /**
     * The UPGRD_DISPL value seen on the previous checkDispl call, used to notice that the dialog
     * has changed.
     */
    int smena;

    /**
     * Dollar balance at the last balance-triggered refreshDopScreen call. It starts at 0, so a
     * non-zero saved balance triggers a refresh on the first frame.
     */
    int lastCnt = 0;

    /**
     * Last item whose texts and price were loaded into the panel. -1 matches no item, so the first
     * opening loads them.
     */
    int oneRazOpenSSD = -1;

    /**
     * iters times the exchange-rate change and iters2 the gap between single-unit sales. Both
     * advance by Main.mdT each frame they run.
     */
    float iters = 0f, iters2 = 0f;
    /**
     * Threshold iters2 must pass before one more unit is sold. It is also passed to the loading
     * bar when drawing.
     */
    float maxTimeLd = 10f;
    /**
     * Uranium count captured when dialog 2 opens. The progress fraction and the "sold/total" text
     * both divide by it.
     */
    int maxURCNT;

    /**
     * Particle spawn point and height, copied from the loading bar on each frame of dialog 2.
     */
    int partspX, partspY, partspH;
    ListView listView;

    /**
     * Creates all textures, text boxes and buttons once. Order matters here: initBack fills bUpH,
     * which dlbH copies at the end, and the first exchange rate must exist before the rate lines
     * are added.
     */
    public Upgrades(Main main2) {
        window = new NinePatch(new Texture(Gdx.files.internal("back_nrml.9.png")), 13, 13, 13, 13);
        loadingBar = new LoadingBar(true);

        // Both balances start from the values saved in preferences.
        COUNT_DLRS = PrefsEditor.getInt(PrefsEditor.KeyDlrs);
        COUNT_URANS = PrefsEditor.getInt(PrefsEditor.KeyUrans);

        glyphLayout = new GlyphLayout();
        backB = new Button(UI.btnText);
        backB.setMain(main2);
        backB.setTextImg(true);
        backB.setText(BACK_TEXT);
        backB.setAction(5);

        shower = new Shower(20);
        rnd = new Random();
        UPGRD_SHINFO = false;
        textBox = new TextBox();
        textBox2 = new TextBox();
        textBox3 = new TextBox();
        textBox4 = new TextBox();
        textBox5 = new TextBox();
        textBox6 = new TextBox();
        // For example, a screen height of 1080 gives 13.
        tBotst = Main.HEIGHT / 80;
        // Line order inside each box matters, because setStroke later overwrites lines by
        // position. The rate must stay the second line of textBox and textBox2, and the progress
        // text the first line of textBox3. In every box the last addStroke call passes true and
        // the earlier ones false.
        textBox.addStroke(D1_TEXT1, tBotst, 1, false);
        textBox2.addStroke(D1_TEXT1, tBotst, 1, false);
        textBox3.addStroke(DLD_TEXT1 + " 0 @2 ", tBotst, 2, true);


        particles = new Particles();
        particles.setType(1);

        shipSheild = new ShipSheild();

        // The first rate is 5–14 dollars per unit; refreshCourse later draws new rates from 9–13.
        DLRS_COURSE_CFF = rnd.nextInt(10) + 5;
        textBox.addStroke("1 @2 = @1 " + DLRS_COURSE_CFF, tBotst, 1, false);
        textBox2.addStroke("1 @2 = @1 " + DLRS_COURSE_CFF, tBotst, 1, true);
        textBox.addStroke(D1_TEXT2, tBotst, 2, false);
        textBox.addStroke(D1_TEXT3, tBotst, 2, true);
        textBox4.addStroke(D2_TEXT1, tBotst, 2, false);
        textBox4.addStroke(D2_TEXT2, tBotst, 2, false);
        textBox4.addStroke(D2_TEXT3, tBotst, 2, false);
        textBox4.addStroke(D2_TEXT4, tBotst, 2, true);
        textBox5.addStroke(D3_TEXT1, tBotst, 2, true);

        textBox6.addStroke(D4_TEXT1, tBotst, 1, false);
        textBox6.addStroke(D4_TEXT2, tBotst, 1, true);

        int tBotst2 = tBotst / 3;

        // Side of the item icon in the panel: a third of 40 % of the screen width, e.g. 256 px at
        // a width of 1920.
        sizeIcDB = (int) (Main.WIDTH * 0.4f) / 3;

        DBtext = new TextBox();

        // Six lines: the title, a blank spacer at index 1, then four description lines.
        // showInfoItem rewrites indices 0 and 2–5 and leaves the spacer alone.
        DBtext.addStroke(DB1_TITLE, tBotst2, 1, false);
        DBtext.addStroke("   ", tBotst2, 2, false);
        DBtext.addStroke(DB1_TEXT1, tBotst2, 2, false);
        DBtext.addStroke(DB1_TEXT2, tBotst2, 2, false);
        DBtext.addStroke(DB1_TEXT3, tBotst2, 2, false);
        DBtext.addStroke(DB1_TEXT4, tBotst2, 2, true);

        DBtextDOP = new TextBox();


        // Fifteen lines, indices 0–14, in label/value/spacer groups. refreshDopScreen overwrites
        // them by index, so the count and order must stay as built here. This initial content is
        // the same as refreshDopScreen case 1.
        DBtextDOP.addStroke(DBD2_TEXT1, tBotst2, 1, false);
        DBtextDOP.addStroke("5 секунд", tBotst2, 2, false);
        DBtextDOP.addStroke("   ", tBotst2, 2, false);
        DBtextDOP.addStroke(DBD2_TEXT2, tBotst2, 1, false);
        DBtextDOP.addStroke("120 %", tBotst2, 2, false);
        DBtextDOP.addStroke("   ", tBotst2, 2, false);
        DBtextDOP.addStroke(DBD2_TEXT3, tBotst2, 1, false);
        DBtextDOP.addStroke("1 секунда", tBotst2, 2, false);
        DBtextDOP.addStroke("   ", tBotst2, 2, false);
        DBtextDOP.addStroke(DBD2_TEXT4, tBotst2, 1, false);
        DBtextDOP.addStroke("10%", tBotst2, 2, false);
        DBtextDOP.addStroke("   ", tBotst2, 2, false);
        DBtextDOP.addStroke(DBD2_TEXT5, tBotst2, 1, false);
        DBtextDOP.addStroke(DBD2_TEXT6, tBotst2, 2, false);
        DBtextDOP.addStroke(DBD2_TEXT7, tBotst2, 2, true);

        sell = new Button(UI.btnText);
        sell.setText(SELL_TEXT);
        sell.setAction(24);
        sell.setTextColor(Palette.colorTextM);

        // confirmBtn and the three notBtn buttons get only an image here. Several dialogs share
        // them, so their actions, backgrounds and plus sizes are set again on every frame they are
        // drawn.
        confirmBtn = new Button(main2.atls2);
        confirmBtn.setImage(18);

        helpBtn = new Button(main2.atls2);
        helpBtn.setImage(40);
        helpBtn.setBackground(false);
        helpBtn.setAction(37);

        sltWBtn = new Button(main2.atls2);
        sltWBtn.setImage(18);
        sltWBtn.setBackground(false);
        sltWBtn.setAction(38);
        notBtn = new Button(main2.atls2);
        notBtn.setImage(11);
        notBtn2 = new Button(main2.atls2);
        notBtn2.setImage(11);
        notBtn3 = new Button(main2.atls2);
        notBtn3.setImage(11);


        // Must come before the dlbH assignment at the end, which copies the bUpH computed inside
        // initBack.
        initBack();

        listView = new ListView(main2);

        // Full-screen background and ship backdrop textures; dispose releases both.
        backgr = new Sprite(new Texture("6.jpg"));
        fonShip = new Sprite(new Texture("back_upgrade.png"));
        backgr.setBounds(0, 0, Main.WIDTH, Main.HEIGHT);

        // The left third holds the back button and the list. Right-side elements are centred in
        // the remaining two thirds.
        wd3 = Main.WIDTH / 3;

        int widthF = (int) (Main.HEIGHT * 0.9f);


        // The backdrop is 0.9 × screen height wide and centred in the right two thirds. At
        // 1920×1080, widthF is 972 and x = (1920 − 640 − 972) / 2 + 640 = 794.
        fonShip.setBounds((Main.WIDTH - wd3 - widthF) / 2 + wd3, 0, widthF, Main.HEIGHT);

        setBndsShip();

        // Each counter panel is 34.7 % of the backdrop width (337 px for 972) and as tall as the
        // back button.
        dlbW = (int) (widthF * 0.347f);
        dlbH = bUpH;
    }

    int wd3;

    /**
     * Creates the half-transparent black overlay and the button grid. bUpH is the button height,
     * otst a quarter of it as margin, and bUpW is sized so a button plus two margins fills a third
     * of the width.
     */
    private void initBack() {
        // The one-colour pixmap is uploaded into a texture, which keeps its own copy, so the
        // pixmap can be disposed right after.
        Pixmap pixmap = new Pixmap(Main.WIDTH, Main.HEIGHT, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 1);
        pixmap.fillRectangle(0, 0, Main.WIDTH, Main.HEIGHT);
        blackScreen = new Sprite(new Texture(pixmap));
        blackScreen.setAlpha(0.5f);
        pixmap.dispose();

        // Scales Main.DGNL by both UI button factors. Every margin and counter height on this
        // screen derives from this value.
        bUpH = (int) (Main.DGNL * UI.CFF_BUTTON_SIZED * UI.CFF_BUTTON_SIZEH);
        otst = bUpH / 4;

        // For example, width 1920 with otst 20 gives 640 − 40 = 600.
        bUpW = Main.WIDTH / 3 - otst * 2;

        // Anchors windwPlus at the back button's centre, since the button is drawn at x otst and y
        // bUpH/4 with size bUpW × bUpH.
        windwPlus = new WindwPlus(otst + bUpW / 2, bUpH / 4 + bUpH / 2);
    }


    /**
     * Each frame adds Main.mdT to iters. Once it passes 100, the timer resets, a new rate is drawn
     * from 9–13, and the second line of both rate boxes is rewritten; the trailing 1 addresses
     * that line.
     */
    private void refreshCourse() {

        iters += 1f * Main.mdT;
        if (iters > 100f) {
            iters = 0;
            DLRS_COURSE_CFF = rnd.nextInt(5) + 9;
            textBox.setStroke("1 @2 = @1 " + DLRS_COURSE_CFF, tBotst, 1, 1);
            textBox2.setStroke("1 @2 = @1 " + DLRS_COURSE_CFF, tBotst, 1, 1);
        }
    }


    /**
     * Draws one frame, back to front: background and dim layer, back button and list, backdrop,
     * ship and optional shield, detail panel, windwPlus texts, counters and sell button, and
     * finally any dialog from checkDispl on top.
     */
    public void draw(Main main2) {
        SELECTED_WEAPON = Handler.WEAPON;

        // Any change of COUNT_DLRS, such as a sale or a purchase, rebuilds the details text for
        // the selected item, because the level it reads may just have changed.
        if (lastCnt != COUNT_DLRS) {
            refreshDopScreen(SELECTED_SCR_DB);
            lastCnt = COUNT_DLRS;
        }
        backgr.draw(main2.batch);
        blackScreen.draw(main2.batch);

        backB.drawButton(main2.batch, otst, bUpH / 4, bUpW, bUpH);

        listView.draw(main2, otst, bUpW, bUpH);


        fonShip.draw(main2.batch);

        refreshCourse();
        UI.btnText.setColor(Color.valueOf(Palette.colorText));

        // Centres the ship in the right two thirds. The same static position is passed to the
        // shield so both line up.
        posXShip = ((Main.WIDTH - wd3 - shipW) / 2) + wd3;
        posYShip = (Main.HEIGHT - shipH) / 2;
        main2.atls.draw(main2.batch, whoShipShow, 0, posXShip, posYShip, shipW, shipH);

        if (showSheild)
            shipSheild.draw(main2, Upgrades.whoEstUpgr, posXShip, posYShip, shipW, shipH);


        showInfoItem(main2);

        // Renders the floating texts that minusCont queues after a purchase.
        windwPlus.draw(main2);


        // The two counter panels sit side by side at the top of the right area, split around its
        // centre by otst. At width 1920 the centre is 1280, so the dollar panel ends at 1280 −
        // otst/2 and the uranium panel starts at 1280 + otst/2.
        posw1X = ((Main.WIDTH - wd3)  / 2) + wd3 - dlbW - otst/2;
        posw12Y =  Main.HEIGHT  - otst - dlbH;
        posw2X = ((Main.WIDTH - wd3)  / 2) + wd3 + otst/2;


        window.draw(main2.batch, posw1X, posw12Y, dlbW, dlbH);


        // The icon is 44 % of the panel height, and the dollar icon is 0.6 times as wide as it is
        // tall. Each icon sits at the panel's left inner margin, and drawTextDaU right-aligns the
        // number at the right inner margin.
        int dollH = (int) (dlbH * 0.44f);
        int dollW = (int)(dollH * 0.6f);
        main2.atls2.draw(main2.batch, 27, 0, posw1X + otst, posw12Y + (dlbH - dollH) / 2, dollW, dollH);

        // Balances above 9999 show a fixed short label instead of digits; the uranium count has no
        // such cap.
        if (COUNT_DLRS > 9999) {
            drawTextDaU(UI.btnText, main2.batch, ">10Т.", posw1X + dlbW - otst, posw12Y + dlbH / 2);
        } else {
            drawTextDaU(UI.btnText, main2.batch, COUNT_DLRS + "", posw1X + dlbW - otst, posw12Y + dlbH / 2);
        }

        window.draw(main2.batch, posw2X, posw12Y, dlbW, dlbH);

        int uranS = (int) (dlbH * 0.44f);
        main2.atls2.draw(main2.batch, 30, 0, posw2X + otst, posw12Y + (dlbH - uranS) / 2, uranS, uranS);
        drawTextDaU(UI.btnText, main2.batch, COUNT_URANS + "", posw2X + dlbW - otst, posw12Y + dlbH / 2);


        // The sell button is 70 % of the backdrop width, centred in the right area at the bottom
        // margin, with the counter panel height.
        int selW = (int) ((int) (Main.HEIGHT * 0.9f) * 0.7f);

        sell.drawButton(main2.batch, (Main.WIDTH - selW - wd3) / 2 + wd3, otst, selW, dlbH);

        // Dialogs come last so they cover everything drawn before them.
        checkDispl(main2);
    }

    /**
     * Ship height is a third of the screen height, and the width scales it by Main.CFF_SHIP_SIZEW.
     * The integer division happens before the multiply, e.g. 1080 / 3 = 360.
     */
    private void setBndsShip() {
        shipW = (int) (Main.HEIGHT / 3 * Main.CFF_SHIP_SIZEW);
        shipH = Main.HEIGHT / 3;
    }

    public static int posXShip, posYShip;
    int sizeIcDB;
    public static int SELECTED_SCR_DB = 0;

    /**
     * With the panel open, it chooses the preview ship and shield for the item and, when the item
     * changes, loads its texts, level and price. It then draws the panel over the list area and
     * turns the back button into a buy button. With the panel closed, it re-enables the list and
     * shows the ship for the equipped weapon.
     */
    private void showInfoItem(Main main2) {
        if (UPGRD_SHINFO) {


            // Only weapon items change the preview ship; items 0 and 1 keep whatever frame was
            // last set.
            if(SELECTED_SCR_DB == 2 ){
                whoShipShow = 3;
            }else if( SELECTED_SCR_DB == 3){
                whoShipShow = 2;
            }else if( SELECTED_SCR_DB == 4){ whoShipShow = 0;}


            // Only item 1 shows the shield, which draw renders at level whoEstUpgr.
            if(SELECTED_SCR_DB == 1){
                showSheild = true;
            }else{
                showSheild = false;
            }

            setBndsShip();

            // texts and prices are refreshed only when another item is opened
            if(oneRazOpenSSD != SELECTED_SCR_DB) {
                oneRazOpenSSD = SELECTED_SCR_DB;

                switch (SELECTED_SCR_DB) {
                    case 0:
                        DBtext.setStroke(DB1_TITLE, tBotst / 3, 1, 0);
                        DBtext.setStroke(DB1_TEXT1, tBotst / 3, 2, 2);
                        DBtext.setStroke(DB1_TEXT2, tBotst / 3, 2, 3);
                        DBtext.setStroke(DB1_TEXT3, tBotst / 3, 2, 4);
                        DBtext.setStroke(DB1_TEXT4, tBotst / 3, 2, 5);

                        // Saved level of this item. The comparison below against the price table
                        // length decides whether a price exists.
                        whoEstUpgr = PrefsEditor.getInt(PrefsEditor.KeyUpgr1ColVo);
                        col_voUPGR = cntsTD.length;

                        // Example: cntsTD has one entry, so level 0 costs 1500 and level 1 gives
                        // -1, which is shown as bought.
                        if (whoEstUpgr < cntsTD.length) {
                            SELECTED_COUNT = cntsTD[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }

                        // The panel icon comes from the list's image table at the same position as
                        // the item.
                        currImg = ListView.arrImgs[0];

                        break;
                    case 1:
                        DBtext.setStroke(DB2_TITLE, tBotst / 3, 1, 0);
                        DBtext.setStroke(DB2_TEXT1, tBotst / 3, 2, 2);
                        DBtext.setStroke(DB2_TEXT2, tBotst / 3, 2, 3);
                        DBtext.setStroke(DB2_TEXT3, tBotst / 3, 2, 4);
                        DBtext.setStroke(DB2_TEXT4, tBotst / 3, 2, 5);

                        // Item 0 has no details dialog, so only items 1–4 call refreshDopScreen.
                        refreshDopScreen(1);

                        whoEstUpgr = PrefsEditor.getInt(PrefsEditor.KeyUpgr2ColVo);
                        col_voUPGR = cntsSheild.length;

                        if (whoEstUpgr < cntsSheild.length) {
                            SELECTED_COUNT = cntsSheild[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }

                        currImg = ListView.arrImgs[1];

                        break;
                    case 2:
                        DBtext.setStroke(DB3_TITLE, tBotst / 3, 1, 0);
                        DBtext.setStroke(DB3_TEXT1, tBotst / 3, 2, 2);
                        DBtext.setStroke(DB3_TEXT2, tBotst / 3, 2, 3);
                        DBtext.setStroke(DB3_TEXT3, tBotst / 3, 2, 4);
                        DBtext.setStroke("   ", tBotst / 3, 2, 5);

                        refreshDopScreen(2);

                        whoEstUpgr = PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo);
                        col_voUPGR = cntsWep1.length;

                        if (whoEstUpgr < cntsWep1.length) {
                            SELECTED_COUNT = cntsWep1[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }

                        currImg = ListView.arrImgs[2];

                        break;
                    case 3:
                        DBtext.setStroke(DB4_TITLE, tBotst / 3, 1, 0);
                        DBtext.setStroke(DB4_TEXT1, tBotst / 3, 2, 2);
                        DBtext.setStroke(DB4_TEXT2, tBotst / 3, 2, 3);
                        DBtext.setStroke(DB4_TEXT3, tBotst / 3, 2, 4);
                        DBtext.setStroke("   ", tBotst / 3, 2, 5);

                        refreshDopScreen(3);

                        whoEstUpgr = PrefsEditor.getInt(PrefsEditor.KeyUpgr4ColVo);
                        col_voUPGR = cntsWep2.length;

                        if (whoEstUpgr < cntsWep2.length) {
                            SELECTED_COUNT = cntsWep2[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }

                        currImg = ListView.arrImgs[3];

                        break;
                    case 4:
                        DBtext.setStroke(DB5_TITLE, tBotst / 3, 1, 0);
                        DBtext.setStroke(DB5_TEXT1, tBotst / 3, 2, 2);
                        DBtext.setStroke(DB5_TEXT2, tBotst / 3, 2, 3);
                        DBtext.setStroke(DB5_TEXT3, tBotst / 3, 2, 4);
                        DBtext.setStroke(DB5_TEXT4, tBotst / 3, 2, 5);

                        refreshDopScreen(4);

                        whoEstUpgr = PrefsEditor.getInt(PrefsEditor.KeyUpgr5ColVo);
                        col_voUPGR = cntsWep3.length;

                        if (whoEstUpgr < cntsWep3.length) {
                            SELECTED_COUNT = cntsWep3[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }

                        currImg = ListView.arrImgs[4];

                        break;
                }
            }

            int posYIc;

            window.draw(main2.batch, listView.getX(), listView.getY(), listView.getW(), listView.getH());


            // The small buttons are a quarter of Pause.sizBtn and are inset by otst from the
            // panel's top corners.
            int sizBtCanc = Pause.sizBtn/4;
            notBtn2.setAction(27);
            notBtn2.setBackground(false);
            notBtn2.setPlusSize(sizBtCanc/2);
            // Close button in the panel's top-right corner, with action 27.
            notBtn2.drawButton(main2.batch, listView.getX() + listView.getW() - sizBtCanc - otst, listView.getY() + listView.getH() - sizBtCanc - otst, sizBtCanc, sizBtCanc);

            boolean showHelp = true;

            // weapons only; an unbought weapon other than the first has no help/select buttons
            if (SELECTED_SCR_DB == 0 || SELECTED_SCR_DB == 1){
                showHelp = false;
            }else if(whoEstUpgr == 0 && SELECTED_SCR_DB != 2){
                showHelp = false;
            }


            if (showHelp) {
                helpBtn.setPlusSize(sizBtCanc/2);
                helpBtn.drawButton(main2.batch, listView.getX() + otst, listView.getY() + listView.getH() - sizBtCanc - otst, sizBtCanc, sizBtCanc);

                // Item 2 corresponds to weapon 0, item 3 to weapon 1 and item 4 to weapon 2. The
                // select button shows image 41 when that weapon is the equipped one, otherwise 18.
                if(Handler.WEAPON.equals(SELECTED_SCR_DB - 2)){
                    sltWBtn.setImage(41);
                }else{
                    sltWBtn.setImage(18);
                }

                sltWBtn.setPlusSize(sizBtCanc/2);
                // Placed below the help button on the panel's left edge.
                sltWBtn.drawButton(main2.batch, listView.getX() + otst, listView.getY() + listView.getH() - (otst + sizBtCanc) * 2 - sizBtCanc/2, sizBtCanc, sizBtCanc);
            }

            // The icon is top-aligned with an otst margin and centred horizontally.
            posYIc = listView.getY() + listView.getH() - otst - sizeIcDB;
            main2.atls2.draw(main2.batch, currImg, 0, listView.getX() + (listView.getW() - sizeIcDB) / 2,  posYIc, sizeIcDB, sizeIcDB);

            // The description is centred horizontally, halfway between the panel bottom and the
            // icon's bottom edge.
            DBtext.draw(main2, listView.getX() + listView.getW() / 2, (int)((posYIc - listView.getY()) * 0.5f) + listView.getY(), 1f);

            // One dot per purchasable level, filled for the levels already bought.
            drawDownDots(main2, listView.getX() + listView.getW() / 2, listView.getY() + Main.HEIGHT / 30, col_voUPGR, whoEstUpgr);


            // The back button doubles as the buy button. It shows the price, in red when the
            // balance is too low, or the bought label when SELECTED_COUNT is -1.
            if (SELECTED_COUNT != -1) {
                if(SELECTED_COUNT <= COUNT_DLRS){
                    backB.setDefColor();
                }else{
                    backB.setTextColor(Palette.colorTextRed);
                }
                backB.setText(" @1 " + SELECTED_COUNT);
            } else {
                backB.setTextColor(Palette.colorTextM);
                backB.setText(BUYED_TEXT);
            }
            // Action 29 replaces 5 while the panel is open. checkDispl case 0 restores the text,
            // colour and action 5 once UPGRD_SHINFO is false again.
            backB.setAction(29);
            listView.setDeactivate(true);

        } else {

        // With the panel closed, the list is usable again and the preview follows the equipped
        // weapon.
        listView.setDeactivate(false);
        showSheild = false;

        // Values other than 0–2 leave whoShipShow unchanged.
        switch (SELECTED_WEAPON) {
            case 0:
                whoShipShow = 3;
                break;
            case 1:
                whoShipShow = 2;
                break;
            case 2:
                whoShipShow = 0;
                break;
        }

        }
    }

    /**
     * Rewrites the fifteen DBtextDOP lines for item 1, 2, 3 or 4 from the saved level. Any other
     * value, item 0 included, leaves the lines as they are.
     */
    private void refreshDopScreen(int whocre){
        switch (whocre){
            case 2:
            case 3:
                Float showDist;
                Integer showTimRef;
                // Distance and cooldown tables shared by items 2 and 3, indexed by level. With
                // four prices, upgradeItm stops at level 4 for the item shown, so five entries
                // cover levels 0–4.
                Float[] distsInScreen = {7.5f, 8.3f, 10.0f, 15.0f, 25.0f};
                Integer[] timesInScreen = {192, 176, 160, 144, 128};

                int level;
                if(whocre == 2)
                    level = PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo);
                else
                    level = PrefsEditor.getInt(PrefsEditor.KeyUpgr4ColVo);

                showDist = distsInScreen[level];
                showTimRef = timesInScreen[level];



                DBtextDOP.setStroke(DBD3_TEXT1, tBotst / 3, 1, 0);
                DBtextDOP.setStroke(showDist+" метров", tBotst / 3, 2, 1);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 2);
                DBtextDOP.setStroke(DBD3_TEXT2, tBotst / 3, 1, 3);
                DBtextDOP.setStroke(showTimRef + "мс", tBotst / 3, 2, 4);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 5);
                DBtextDOP.setStroke(DBD3_TEXT3, tBotst / 3, 1, 6);
                // Item 2 lists all five entries as the base plus four levels. Item 3 starts its
                // list at index 1, so its base value is the second entry.
                if(whocre == 2)
                    DBtextDOP.setStroke("Баз. (" + distsInScreen[0] + "м) 1ул. (" + distsInScreen[1] + "м) 2ул. (" + distsInScreen[2] + "м) 3ул. (" + distsInScreen[3] + "м) 4ул. (" + distsInScreen[4] + "м) ", tBotst / 3, 2, 7);
                else
                    DBtextDOP.setStroke("Баз. (" + distsInScreen[1] + "м) 1ул. (" + distsInScreen[2] + "м) 2ул. (" + distsInScreen[3] + "м) 3ул. (" + distsInScreen[4] + "м) ", tBotst / 3, 2, 7);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 8);
                DBtextDOP.setStroke(DBD3_TEXT4, tBotst / 3, 1, 9);

                if(whocre == 2)
                    DBtextDOP.setStroke("Баз. (" + timesInScreen[0] + "мс) 1ул. (" + timesInScreen[1] + "мс) 2ул. (" + timesInScreen[2] + "мс) 3ул. (" + timesInScreen[3] + "мс) 4ул. (" + timesInScreen[4] + "мс) ", tBotst / 3, 2, 10);
                else
                    DBtextDOP.setStroke("Баз. (" + timesInScreen[1] + "мс) 1ул. (" + timesInScreen[2] + "мс) 2ул. (" + timesInScreen[3] + "мс) 3ул. (" + timesInScreen[4] + "мс) ", tBotst / 3, 2, 10);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 11);
                DBtextDOP.setStroke(DBD3_TEXT5, tBotst / 3, 1, 12);
                DBtextDOP.setStroke(DBD3_TEXT6, tBotst / 3, 2, 13);
                DBtextDOP.setStroke(DBD3_TEXT7, tBotst / 3, 2, 14);

                break;
            // Fixed texts identical to those the constructor loaded; they do not depend on the
            // level.
            case 1:
                DBtextDOP.setStroke(DBD2_TEXT1, tBotst / 3, 1, 0);
                DBtextDOP.setStroke("5 секунд", tBotst / 3, 2, 1);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 2);
                DBtextDOP.setStroke(DBD2_TEXT2, tBotst / 3, 1, 3);
                DBtextDOP.setStroke("120 %", tBotst / 3, 2, 4);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 5);
                DBtextDOP.setStroke(DBD2_TEXT3, tBotst / 3, 1, 6);
                DBtextDOP.setStroke("1 секунда", tBotst / 3, 2, 7);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 8);
                DBtextDOP.setStroke(DBD2_TEXT4, tBotst / 3, 1, 9);
                DBtextDOP.setStroke("10%", tBotst / 3, 2, 10);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 11);
                DBtextDOP.setStroke(DBD2_TEXT5, tBotst / 3, 1, 12);
                DBtextDOP.setStroke(DBD2_TEXT6, tBotst / 3, 2, 13);
                DBtextDOP.setStroke(DBD2_TEXT7, tBotst / 3, 2, 14);
                break;
            case 4:
                // frame counts converted to milliseconds at 0.016 s per frame
                Integer tTpg = (int)(blst3PDG[PrefsEditor.getInt(PrefsEditor.KeyUpgr5ColVo)]*0.016f*1000);
                Integer tTwk = (int)(blst3WRK[PrefsEditor.getInt(PrefsEditor.KeyUpgr5ColVo)]*0.016f*1000);
                // These take indices 1–4: about 480, 320, 160 and 0 ms for preparation, and 1440,
                // 1600, 1760 and 2240 ms for work. The int cast drops any fraction.
                Integer[] tTpgM = {(int)(blst3PDG[1]*0.016f*1000), (int)(blst3PDG[2]*0.016f*1000), (int)(blst3PDG[3]*0.016f*1000), (int)(blst3PDG[4]*0.016f*1000)};
                Integer[] tTwkM = {(int)(blst3WRK[1]*0.016f*1000), (int)(blst3WRK[2]*0.016f*1000), (int)(blst3WRK[3]*0.016f*1000), (int)(blst3WRK[4]*0.016f*1000)};

                DBtextDOP.setStroke(DBD5_TEXT1, tBotst / 3, 1, 0);
                // At saved level 0, these current-value lines show about 640 ms and 1280 ms.
                DBtextDOP.setStroke(tTpg+" мс", tBotst / 3, 2, 1);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 2);
                DBtextDOP.setStroke(DBD5_TEXT2, tBotst / 3, 1, 3);
                DBtextDOP.setStroke(tTwk+"мс", tBotst / 3, 2, 4);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 5);
                DBtextDOP.setStroke(DBD5_TEXT3, tBotst / 3, 1, 6);
                DBtextDOP.setStroke("Баз. ("+tTpgM[0]+"м) 1ул. ("+tTpgM[1]+"м) 2ул. ("+tTpgM[2]+"м) 3ул. ("+tTpgM[3]+"м) ", tBotst / 3, 2, 7);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 8);
                DBtextDOP.setStroke(DBD5_TEXT4, tBotst / 3, 1, 9);
                DBtextDOP.setStroke("Баз. ("+tTwkM[0]+"мс) 1ул. ("+tTwkM[1]+"мс) 2ул. ("+tTwkM[2]+"мс) 3ул. ("+tTwkM[3]+"мс) ", tBotst / 3, 2, 10);
                DBtextDOP.setStroke("   ", tBotst / 3, 2, 11);
                DBtextDOP.setStroke(DBD5_TEXT5, tBotst / 3, 1, 12);
                DBtextDOP.setStroke(DBD5_TEXT6, tBotst / 3, 2, 13);
                DBtextDOP.setStroke(DBD5_TEXT7, tBotst / 3, 2, 14);
                break;


        }
    }

    /**
     * Draws col_vo dots in a row centred on x and y. Dots with an index below sdelano use image
     * 35, the rest use 34.
     */
    public void drawDownDots(Main main, int x, int y, int col_vo, int sdelano){
        int sizeDots = Main.HEIGHT/80;
        int otstDots = sizeDots/2;
        // The row width is col_vo dots plus the gaps between them. At height 800 a dot is 10 px
        // with a 5 px gap, so four dots span 4 × 15 − 5 = 55 px and the first starts 27 px left of
        // x.
        int widthDots = (sizeDots + otstDots) * col_vo - otstDots;
        for(int i = 0;i < col_vo;i++){
            int kind;
            // For example, with sdelano 2 of 4, dots 0 and 1 get image 35 and dots 2 and 3 get
            // image 34.
            if(sdelano <= i){
                kind = 34;
            }else{
                kind = 35;
            }
            main.atls2.draw(main.batch, kind, (otstDots + sizeDots)*i + x - widthDots/2 , y - sizeDots/2, sizeDots, sizeDots);
        }
    }

    int currImg;

    /**
     * Notices a dialog change and resets the animation and sale state. It then draws the dialog
     * for UPGRD_DISPL and disables the back button, sell button and list underneath; state 0
     * re-enables them.
     */
    private void checkDispl(Main main2) {
        // Runs once per change: a new Shower restarts the animation, and the sale counter, bar and
        // particles start from zero.
        if(smena != UPGRD_DISPL){
            shower = new Shower(30);
            selldI = 0;
            // Starting iters2 at 2 instead of 0 makes the first unit sell after 8 units of mdT
            // rather than 10.
            iters2 = 2f;
            loadingBar.resetProgress();
            particles.deleteAllParticles();
            loadingBar.setProgress(0.0f);

            // Snapshot of the uranium to sell. It stays fixed for the whole dialog so the progress
            // fraction can reach 1.
            if(UPGRD_DISPL == 2)
            maxURCNT = COUNT_URANS;
        }
        smena = UPGRD_DISPL;
        switch (UPGRD_DISPL) {
            // The back button returns to its plain role only when the detail panel is also closed;
            // otherwise showInfoItem keeps it as the buy button.
            case 0:
                if(!UPGRD_SHINFO){
                    backB.setDefColor();
                    backB.setText(BACK_TEXT);
                    backB.setAction(5);
                    backB.setDeactivate(false);
                }

                backB.setDeactivate(false);
                sell.setDeactivate(false);
                if(!UPGRD_SHINFO)listView.setDeactivate(false);

                break;
            case 1:
                // Advances the shower one step. Its value shifts the dialog vertically, and its
                // alpha sets the batch alpha used by draws that take the batch colour.
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                // The window fits the text plus a Pause.sizBtn button on each side, with otstr
                // gaps between text, buttons and window edges.
                wWt = textBox.getWidth() + otstr * 4 + Pause.sizBtn * 2;
                wHt = Pause.sizBtn + otstr * 2;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, ((Main.HEIGHT - wHt) / 2) + (int) sdvigY, wWt, wHt);
                textBox.draw(main2, Main.WIDTH / 2, (Main.HEIGHT / 2) + (int) sdvigY, 1 - shower.getAlphVal());

                // Only state 1 gives confirmBtn action 28; states 3, 4 and 6 give it 25.
                confirmBtn.setAction(28);
                notBtn.setBackground(true);
                notBtn.setAction(25);
                notBtn.setPlusSize(0);
                // The buttons flank the text box: confirm just left of textBox.getX(), the other
                // just after the text's width.
                confirmBtn.drawButton(main2.batch, textBox.getX() - otstr - Pause.sizBtn, ((Main.HEIGHT - Pause.sizBtn) / 2) + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);
                notBtn.drawButton(main2.batch, textBox.getX() + otstr + textBox.getWidth(), ((Main.HEIGHT - Pause.sizBtn) / 2) + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);

                break;
            case 2:
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                // The sale window is 2.5 times the rate text wide. Its height fits the rate line,
                // the bar (which has the same height), the progress line and four margins.
                wWt = (int)(textBox2.getWidth()*2.5f) + otstr * 2;
                wHt = textBox2.getHeight() * 2 + otstr * 4 + textBox3.getHeight();
                int poswY = ((Main.HEIGHT - wHt) / 2) + (int) sdvigY;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, poswY, wWt, wHt);
                // The rate line is centred half its height plus otstr below the window top.
                int TB2posY = wHt + poswY - textBox2.getHeight() / 2 - otstr;
                textBox2.draw(main2, Main.WIDTH / 2, TB2posY, 1 - shower.getAlphVal());

                int ldBarW = textBox2.getWidth() * 2;
                int ldBarH = textBox2.getHeight();
                int posXldBar = (Main.WIDTH - ldBarW) / 2;
                // The bar sits otstr below the rate line and is twice the rate text's width.
                int posYldBar = TB2posY - textBox2.getHeight() / 2 - otstr - ldBarH;
                loadingBar.setBounds(posXldBar, posYldBar, ldBarW, ldBarH);

                // Called before partspX, partspY and partspH are refreshed, so particles spawned
                // in this call use the previous frame's values.
                sellAllUran();

                // The particle x is the bar's left edge plus getLdProgress().
                partspX = (int) ((Main.WIDTH - ldBarW) / 2 + loadingBar.getLdProgress());
                partspY = posYldBar;
                partspH = ldBarH;
                loadingBar.draw(main2, iters2, maxTimeLd);


                particles.drawPart(main2.atls2, main2.batch);

                textBox3.draw(main2, Main.WIDTH / 2, posYldBar - otstr - textBox3.getHeight() / 2, 1 - shower.getAlphVal());
                break;
            case 3:
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                wWt = textBox4.getWidth() + otstr * 4 + Pause.sizBtn * 2;
                wHt = Pause.sizBtn + otstr * 2;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, (Main.HEIGHT - wHt) / 2 + (int) sdvigY, wWt, wHt);
                textBox4.draw(main2, Main.WIDTH / 2, Main.HEIGHT / 2 + (int) sdvigY, 1 - shower.getAlphVal());

                // Background and plus size are set again each frame because state 5 gives notBtn3
                // no background and a plus size.
                confirmBtn.setBackground(true);
                confirmBtn.setAction(25);
                confirmBtn.setPlusSize(0);

                notBtn3.setBackground(true);
                notBtn3.setAction(25);
                notBtn3.setPlusSize(0);

                confirmBtn.drawButton(main2.batch, textBox4.getX() - otstr - Pause.sizBtn, (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);
                notBtn3.drawButton(main2.batch, textBox4.getX() + otstr + textBox4.getWidth(), (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);
                break;
            case 4:
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                wWt = textBox5.getWidth() + otstr * 4 + Pause.sizBtn * 2;
                wHt = Pause.sizBtn + otstr * 2;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, (Main.HEIGHT - wHt) / 2 + (int) sdvigY, wWt, wHt);
                textBox5.draw(main2, Main.WIDTH / 2, Main.HEIGHT / 2 + (int) sdvigY, 1 - shower.getAlphVal());

                confirmBtn.setBackground(true);
                confirmBtn.setAction(25);
                confirmBtn.setPlusSize(0);

                notBtn3.setBackground(true);
                notBtn3.setAction(25);
                notBtn3.setPlusSize(0);

                confirmBtn.drawButton(main2.batch, textBox5.getX() - otstr - Pause.sizBtn, (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);
                notBtn3.drawButton(main2.batch, textBox5.getX() + otstr + textBox5.getWidth(), (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);

                break;
            case 5:
                //Dop Screen draw
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                // Adds 2 × otst of width to make room for the corner close button.
                wWt = DBtextDOP.getWidth() + otstr * 4 + Pause.sizBtn * 2 + otst * 2;
                wHt = DBtextDOP.getHeight() + otstr * 2;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, (Main.HEIGHT - wHt) / 2 + (int) sdvigY, wWt, wHt);
                DBtextDOP.draw(main2, Main.WIDTH / 2, Main.HEIGHT / 2 + (int) sdvigY, 1 - shower.getAlphVal());



                // Close button in the detail window's top-right corner, moving with sdvigY.
                int sizeMBtn = Pause.sizBtn/4;

                notBtn3.setAction(25);
                notBtn3.setBackground(false);
                notBtn3.setPlusSize(sizeMBtn/2);

                notBtn3.drawButton(main2.batch, (Main.WIDTH - wWt) / 2 + wWt - sizeMBtn - otst, (Main.HEIGHT - wHt) / 2 + wHt - sizeMBtn - otst + (int) sdvigY, sizeMBtn, sizeMBtn);

                break;
            case 6:
                shower.sp();
                sdvigY = shower.getFloatIters();
                Main.color = main2.batch.getColor();

                main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1 - shower.getAlphVal());

                blackScreen.draw(main2.batch);

                backB.setDeactivate(true);
                sell.setDeactivate(true);
                listView.setDeactivate(true);
                otstr = tBotst * 2;
                wWt = textBox6.getWidth() + otstr * 4 + Pause.sizBtn * 2;
                wHt = Pause.sizBtn + otstr * 2;
                window.draw(main2.batch, (Main.WIDTH - wWt) / 2, (Main.HEIGHT - wHt) / 2 + (int) sdvigY, wWt, wHt);
                textBox6.draw(main2, Main.WIDTH / 2, Main.HEIGHT / 2 + (int) sdvigY, 1 - shower.getAlphVal());

                confirmBtn.setBackground(true);
                confirmBtn.setAction(25);
                confirmBtn.setPlusSize(0);

                notBtn3.setBackground(true);
                notBtn3.setAction(25);
                notBtn3.setPlusSize(0);

                confirmBtn.drawButton(main2.batch, textBox6.getX() - otstr - Pause.sizBtn, (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);
                notBtn3.drawButton(main2.batch, textBox6.getX() + otstr + textBox6.getWidth(), (Main.HEIGHT - Pause.sizBtn) / 2 + (int) sdvigY, Pause.sizBtn, Pause.sizBtn);

                break;
        }

        // Restores full opacity so a fading dialog does not dim the next frame's drawing.
        Main.color = main2.batch.getColor();
        main2.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1);
    }

    /**
     * sdvigY is the open dialog's current vertical shift. otstr, wHt and wWt are the margin and
     * size of the dialog window, recomputed every frame.
     */
    float sdvigY = 0;
    int otstr;
    int wHt;
    int wWt;

    // sells one uranium unit each time the timer passes maxTimeLd, then saves and closes the dialog
    private void sellAllUran() {

        // Runs once per frame, only while dialog 2 is shown.
        iters2 += Main.mdT * 1f;
        // With maxTimeLd 10, one unit sells roughly every 10 units of mdT.
        if (iters2 > maxTimeLd) {
            if (COUNT_URANS > 0) {
                iters2 = 0f;

                // Fraction sold after this unit: with maxURCNT 4, successive units set 0.25, 0.5,
                // 0.75 and 1. With a stock of 0 at opening, the else branch runs instead, so a
                // zero maxURCNT is not divided by here.
                float progress = (selldI + 1) / (float) maxURCNT;
                loadingBar.setProgress(progress);
                // For example, at rate 12, selling 4 units adds 48 dollars over the dialog.
                COUNT_URANS--;
                COUNT_DLRS+=DLRS_COURSE_CFF;
                selldI++;
                // Twenty particles spread over the bar height at partspX + 6, each given two
                // random values, one in 12–14 and one in 0–359.
                for (int i = 1; i < 21; i++)
                    particles.addPart(partspX - 6 + 12, partspY + (int) (partspH * (i / 21f)), rnd.nextInt(3) + 12, rnd.nextInt(360));
            } else {
                // Once the stock is empty the dialog closes and both balances are saved; until
                // then the sale exists only in memory. iters2 stays above the threshold, but
                // leaving state 2 stops further calls.
                UPGRD_DISPL = 0;
                PrefsEditor.putInt(PrefsEditor.KeyDlrs, COUNT_DLRS);
                PrefsEditor.putInt(PrefsEditor.KeyUrans, COUNT_URANS);
            }

        }

        // Rewritten every frame, showing sold/total, e.g. 3/4.
        textBox3.setStroke(DLD_TEXT1 + " " + selldI + "/" + maxURCNT + " @2 ", tBotst, 2, 0);
    }

    /**
     * Buys the next level of SELECTED_SCR_DB. If the saved level is below col_voUPGR and
     * SELECTED_COUNT fits the balance, it saves level + 1 and pays through minusCont. If the
     * balance is too low it opens dialog 4; at max level nothing happens. It relies on col_voUPGR,
     * SELECTED_COUNT and whoEstUpgr set by showInfoItem for the same item, so the panel must have
     * been drawn first.
     */
    public static void upgradeItm() {
        int level;
        boolean haveCountdown = false;
        switch (SELECTED_SCR_DB) {
            case 0:
                level = PrefsEditor.getInt(PrefsEditor.KeyUpgr1ColVo);
                // This level check also keeps the -1 sentinel out of the price comparison.
                if(level < col_voUPGR){
                    haveCountdown = true;
                }
                if(haveCountdown) {
                    if (SELECTED_COUNT <= COUNT_DLRS) {
                        // Example: shield at level 2, price 650, balance 1000. This saves level 3,
                        // leaves 350, and sets the next price to cntsSheild[3], which is 650.
                        PrefsEditor.putInt(PrefsEditor.KeyUpgr1ColVo, level + 1);
                        System.out.println((level + 1) + "");
                        // whoEstUpgr was read from the same preference, so after the increment it
                        // equals the saved level and indexes the next price.
                        whoEstUpgr++;
                        // Must run before SELECTED_COUNT is replaced, because minusCont subtracts
                        // the current price.
                        minusCont();
                        if (whoEstUpgr < cntsTD.length) {
                            SELECTED_COUNT = cntsTD[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }
                    }else{
                        UPGRD_DISPL = 4;
                    }
                }
                break;
            case 1:
                level = PrefsEditor.getInt(PrefsEditor.KeyUpgr2ColVo);
                if(level < col_voUPGR){
                    haveCountdown = true;
                }
                if(haveCountdown) {
                    if (SELECTED_COUNT <= COUNT_DLRS) {
                        PrefsEditor.putInt(PrefsEditor.KeyUpgr2ColVo, level + 1);
                        System.out.println((level + 1) + "");
                        whoEstUpgr++;
                        minusCont();
                        if (whoEstUpgr < cntsSheild.length) {
                            SELECTED_COUNT = cntsSheild[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }
                    }else{
                        UPGRD_DISPL = 4;
                    }
                }
                break;
            case 2:
                level = PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo);
                if(level < col_voUPGR){
                    haveCountdown = true;
                }
                if(haveCountdown) {
                    if (SELECTED_COUNT <= COUNT_DLRS) {
                        PrefsEditor.putInt(PrefsEditor.KeyUpgr3ColVo, level + 1);
                        System.out.println((level + 1) + "");
                        whoEstUpgr++;
                        minusCont();
                        if (whoEstUpgr < cntsWep1.length) {
                            SELECTED_COUNT = cntsWep1[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }
                    }else{
                        UPGRD_DISPL = 4;
                    }
                }
                break;
            case 3:
                level = PrefsEditor.getInt(PrefsEditor.KeyUpgr4ColVo);
                if(level < col_voUPGR){
                    haveCountdown = true;
                }
                if(haveCountdown) {
                    if (SELECTED_COUNT <= COUNT_DLRS) {
                        PrefsEditor.putInt(PrefsEditor.KeyUpgr4ColVo, level + 1);
                        System.out.println((level + 1) + "");
                        whoEstUpgr++;
                        minusCont();
                        if (whoEstUpgr < cntsWep2.length) {
                            SELECTED_COUNT = cntsWep2[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }
                    }else{
                        UPGRD_DISPL = 4;
                    }
                }
                break;
            case 4:
                level = PrefsEditor.getInt(PrefsEditor.KeyUpgr5ColVo);
                if(level < col_voUPGR){
                    haveCountdown = true;
                }
                if(haveCountdown) {
                    if (SELECTED_COUNT <= COUNT_DLRS) {
                        PrefsEditor.putInt(PrefsEditor.KeyUpgr5ColVo, level + 1);
                        System.out.println((level + 1) + "");
                        whoEstUpgr++;
                        minusCont();
                        if (whoEstUpgr < cntsWep3.length) {
                            SELECTED_COUNT = cntsWep3[whoEstUpgr];
                        } else {
                            SELECTED_COUNT = -1;
                        }
                    }else{
                        UPGRD_DISPL = 4;
                    }
                }
                break;

        }
    }

    /**
     * Subtracts SELECTED_COUNT from the balance and saves it, queues floating texts across the
     * dollar panel, and plays the purchase sound when sound is enabled. It uses the panel
     * positions from the last draw.
     */
    private static void minusCont() {
        COUNT_DLRS-=SELECTED_COUNT;
        PrefsEditor.putInt(PrefsEditor.KeyDlrs,COUNT_DLRS);
        // One text every 10 px, from 10 up to just below dlbW; a 337 px panel gets 33 texts.
        for(int i = 10;i<dlbW;i+=10) {
            windwPlus.put(posw1X + i, posw12Y + dlbH / 2, " @1 ", false);
        }
        if(Main.ENABLE_SOUND) Main.buy_snd.play(0.5f);
    }

    /**
     * BitmapFont draws downward from y. Subtracting the measured width right-aligns the text at x,
     * and adding half the height centres it vertically on y.
     */
    private void drawTextDaU(BitmapFont btnText, SpriteBatch batch, String whotext, int x, int y) {
        glyphLayout.setText(btnText, whotext);
        btnText.draw(batch, whotext, x - glyphLayout.width, y + glyphLayout.height / 2f);
    }

    int lineY;

    /**
     * Centres the text on x with its bottom edge on y, and records the top edge in lineY.
     */
    private void drawTextDown(BitmapFont btnText, SpriteBatch batch, String whotext, int x, int y) {
        glyphLayout.setText(btnText, whotext);
        btnText.draw(batch, whotext, x - glyphLayout.width / 2f, y + glyphLayout.height);
        lineY = (int) (y + glyphLayout.height);
    }


    /**
     * Releases the textures of both sprites, the nine-patch and the overlay, plus the list view
     * and loading bar resources.
     */
    public void dispose() {
        backgr.getTexture().dispose();
        fonShip.getTexture().dispose();
        window.getTexture().dispose();
        blackScreen.getTexture().dispose();
        listView.dispose();
        loadingBar.dispose();
    }
}
