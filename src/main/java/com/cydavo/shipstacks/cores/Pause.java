/*
 * Draws the pause-layer screens on top of the game. Each frame, draw reads Main.PAUSE and
 * Main.PAUSE_DSPL, and the screen number picks one switch case. That case dims the scene with a
 * half-transparent black sprite, sizes and centers a nine-patch window, then lays out Button
 * instances and text inside it. A Shower is restarted whenever the pause opens or the screen
 * number changes, and its per-frame values drive both a vertical offset added to every y
 * coordinate and a fade applied through the batch alpha. Buttons are shared between screens, so
 * each case sets the action, background and plus size it needs before drawing.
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
import com.cydavo.shipstacks.objects.Ship;
import com.cydavo.shipstacks.utils.Palette;
import com.cydavo.shipstacks.utils.Shower;

public class Pause {
    final public String UPG_TEXT = "УЛУЧШЕНИЯ";

    /**
     * Padding added to every button-sized window on top of the button grid. Case 3 also uses half
     * of it as the inset between the window edge and the outer rows, so changing it moves both the
     * window size and the grid.
     */
    final int pG = 10;

    /**
     * Display strings for the achievement detail screens in cases 9, 10 and 11. TITLE_T1 to
     * TITLE_T3 are the section headings, and T1_TEXT1 is the status shown once an achievement is
     * done. Each ACHn_T2 / ACHn_T3 group holds the lines under the second and third heading for
     * achievement n. The draw cases print them bottom-up, so the last line of a group is passed
     * first.
     */
    final public String TITLE_T1 = "Статус";
    final public String T1_TEXT1 = "Выполнено";
    final public String TITLE_T2 = "Условие";
    final public String TITLE_T3 = "Награда";
    final public String ACH1_T2_TEXT1 = "уничтожить одиночным";
    final public String ACH1_T2_TEXT2 = "бластером 30 астероидов";
    final public String ACH1_T2_TEXT3 = "подряд";
    final public String ACH1_T3_TEXT1 = "В будущем обновлении";
    final public String ACH1_T3_TEXT2 = "откроется новое";
    final public String ACH1_T3_TEXT3 = "оружие(1)";
    final public String ACH2_T2_TEXT1 = "уничтожить лазерным";
    final public String ACH2_T2_TEXT2 = "бластером вражеский";
    final public String ACH2_T2_TEXT3 = "корабль";
    final public String ACH2_T3_TEXT1 = "В будущем обновлении";
    final public String ACH2_T3_TEXT2 = "откроется новое оружие(2)";
    final public String ACH3_T2_TEXT1 = "дойти до 10 уровня";
    final public String ACH3_T3_TEXT1 = "В будущем обновлении";
    final public String ACH3_T3_TEXT2 = "откроется новое оружие(3)";

    /**
     * Buttons are created once and reused across screens. confirmBtn, notBtn, restartBtn and
     * goHomeBtn appear on several screens with different action codes, which is why their
     * setAction calls live in draw and not in the init methods.
     */
    Button settBtn;
    Button musicOOBtn;
    Button soundOOBtn;
    Button confirmBtn;
    Button notBtn;
    Button continueBtn;
    Button achBtn;
    Button shareBtn;
    Button goHomeBtn;
    Button restartBtn;
    Button vibrOOBtn;
    Button shakeOOBtn;
    Button ach1;
    Button ach2;
    Button ach3;
    Sprite blackScreen;
    /**
     * Vertical offset taken from the Shower each frame and added to every y coordinate, so the
     * window, buttons and text slide as one unit.
     */
    float sdvigY = 0;
    /**
     * Layout values recomputed in draw every frame. lineY is shared with drawText and
     * drawTextDown: each helper leaves it at the edge of the line it just drew, so the next call
     * can place its line relative to it. In cases 9 to 11 it briefly holds a plain line height
     * before the first helper call overwrites it.
     */
    int  windowWidth, windowHeight, posXTB, posYTB, posYWndw, textBlockHeight, lineY, pospY;
    /**
     * True while the pause layer was visible on the previous frame. draw clears it when Main.PAUSE
     * is false so the next opening starts a fresh Shower.
     */
    boolean onsh = false;
    NinePatch window;
    Shower shower;
    GlyphLayout glyphLayout;
    /**
     * smena keeps the screen number drawn last frame, so switching to another screen also restarts
     * the Shower. otstExitBtn is the plus size given to the exit button on the achievement detail
     * screens.
     */
    int iconSize, smena = 0,otstExitBtn, windowY;
    /**
     * Button side length, from Main.DGNL / 9. It is static, so each constructed Pause overwrites
     * the value seen by every reader.
     */
    public static int sizBtn;
    /**
     * Gap between neighboring buttons and between buttons and the window edge; window sizes are
     * built from multiples of sizBtn + otst.
     */
    int otst = 10;

    String textStatus;

    Upgrades upgrades;

    /**
     * Builds everything up front. The Shower made here is replaced on the first paused frame,
     * because onsh starts false.
     */
    public Pause(Main main) {
        sizBtn = Main.DGNL / 9;

        // Nine-patch with 13-pixel fixed borders on each side, so the corners keep their size
        // while draw stretches the window to any width and height. Its texture is owned here and
        // freed in dispose.
        window = new NinePatch(new Texture(Gdx.files.internal("back_nrml.9.png")), 13, 13, 13, 13);

        shower = new Shower(20);
        glyphLayout = new GlyphLayout();

        // The product is cast to int before the integer division by 3, so the value is truncated
        // at both steps.
        otstExitBtn = (int)(Main.DGNL/20f*Main.CFF_SHIP_SIZEW)/3;

        upgrades = new Upgrades(main);

        // The init methods only create buttons and assign fixed image and action codes. No
        // position is set here, because draw computes every coordinate each frame from the screen
        // size and the Shower offset.
        initMain(main);
        initSettings(main);
        initConfirm(main);
        initAch(main);
        initBack();
    }

    /**
     * Achievement buttons for screen 8. Their action codes can be fixed here because they appear
     * on one screen only. Image codes 21 to 23 are the same atlas indices that cases 9, 10 and 11
     * draw as the large icon.
     */
    private void initAch(Main main) {
        ach1 = new Button(main.atls2);
        ach1.setImage(21);
        ach1.setAction(20);

        ach2 = new Button(main.atls2);
        ach2.setImage(22);
        ach2.setAction(21);

        ach3 = new Button(main.atls2);
        ach3.setImage(23);
        ach3.setAction(22);
    }

    /**
     * Buttons shared by several two-choice screens. No action is set here, because draw assigns
     * one per screen before each drawButton.
     */
    private void initConfirm(Main main) {
        confirmBtn = new Button(main.atls2);
        confirmBtn.setImage(18);

        notBtn = new Button(main.atls2);
        notBtn.setImage(11);

        shareBtn = new Button(main.atls2);
        shareBtn.setImage(15);
    }

    /**
     * Main pause row. continueBtn, achBtn and settBtn keep one action everywhere, while restartBtn
     * and goHomeBtn get their action in draw because cases 0 and 5 give them different codes.
     */
    private void initMain(Main main) {
        continueBtn = new Button(main.atls2);
        continueBtn.setImage(19);
        continueBtn.setAction(5);

        restartBtn = new Button(main.atls2);
        restartBtn.setImage(13);

        goHomeBtn = new Button(main.atls2);
        goHomeBtn.setImage(10);

        achBtn = new Button(main.atls2);
        achBtn.setImage(20);
        achBtn.setAction(19);

        settBtn = new Button(main.atls2);
        settBtn.setImage(14);
        settBtn.setAction(4);
    }

    /**
     * Settings toggles for screen 3. draw refreshes their setZacher state each frame from the Main
     * flags.
     */
    private void initSettings(Main main) {
        musicOOBtn = new Button(main.atls2);
        musicOOBtn.setImage(9);
        musicOOBtn.setAction(7);

        soundOOBtn = new Button(main.atls2);
        soundOOBtn.setImage(16);
        soundOOBtn.setAction(6);

        vibrOOBtn = new Button(main.atls2);
        vibrOOBtn.setImage(25);
        vibrOOBtn.setAction(18);

        shakeOOBtn = new Button(main.atls2);
        shakeOOBtn.setImage(24);
        shakeOOBtn.setAction(17);
    }

    /**
     * Builds a full-screen black texture once; drawing it at alpha 0.5 dims whatever the batch
     * drew before the pause layer.
     */
    private void initBack() {
        Pixmap backPM = new Pixmap(Main.WIDTH, Main.HEIGHT, Pixmap.Format.RGBA8888);
        backPM.setColor(0/255f,0/255f,0/255f,255/255f);
        backPM.fillRectangle(0, 0, Main.WIDTH, Main.HEIGHT);

        blackScreen = new Sprite(new Texture(backPM));
        blackScreen.setAlpha(0.5f);

        // The pixmap is only needed to fill the texture, so it is freed right away; the Texture
        // stays alive until dispose.
        backPM.dispose();
    }

    /**
     * Must run between main.batch begin and end, since every case draws through the batch. Per
     * frame it restarts the Shower if needed, advances it, reads the offset, remembers the screen,
     * draws that screen, then restores full alpha.
     */
    public void draw(Main main) {
        if(Main.PAUSE) {
            // Restarts the animation when the pause has just opened or the screen number differs
            // from last frame. For example, moving from screen 0 to 3 builds a new Shower(30), so
            // the settings window animates from its start state.
            if (!onsh || smena != Main.PAUSE_DSPL) {
                onsh = true;
                shower = new Shower(30);
            }
            // Advanced before getFloatIters and getAlphVal are read, so this frame uses the
            // updated values.
            shower.sp();
            sdvigY = shower.getFloatIters();

            // Stored after the check above so the next frame compares against this screen.
            smena = Main.PAUSE_DSPL;

            // No case handles 4, so that value draws nothing here but still advances the Shower
            // and gets the alpha reset below.
            switch (Main.PAUSE_DSPL) {
                case 0:
                    // The backdrop sprite carries its own 0.5 alpha and is drawn before the batch
                    // alpha is changed.
                    blackScreen.draw(main.batch);

                    // Keeps the batch's RGB and replaces only alpha with 1 - getAlphVal, so the
                    // nine-patch window and what follows fade with the Shower. Every case except
                    // 12 repeats this step.
                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    // Five buttons with a gap after each, one more gap to close the row, plus pG.
                    // With sizBtn 100: (100 + 10) * 5 + 10 + 10 = 570, so the window spans WIDTH/2
                    // - 285 to WIDTH/2 + 285.
                    windowWidth = (sizBtn + otst) * 5 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);


                    // settBtn is centered, and each neighbor steps sizBtn + otst outward. With
                    // sizBtn 100 the left edges fall at WIDTH/2 - 270, -160, -50, +60 and +170,
                    // leaving otst + pG/2 = 15 between the outer buttons and the window edges.
                    settBtn.drawButton(main.batch, (Main.WIDTH - sizBtn) / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    achBtn.drawButton(main.batch, Main.WIDTH / 2 + sizBtn / 2 + otst, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    // goHomeBtn and restartBtn get their action here each frame because case 5
                    // assigns them other codes.
                    goHomeBtn.setAction(11);
                    goHomeBtn.drawButton(main.batch, Main.WIDTH / 2 + sizBtn / 2 + otst * 2 + sizBtn, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    restartBtn.setAction(9);
                    restartBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn / 2 - otst - sizBtn, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    continueBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn / 2 - (otst + sizBtn) * 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    break;
                case 1:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    // Two-button window, with the buttons placed otst/2 to each side of the center
                    // line. With sizBtn 100 it is 110 * 2 + 10 + 10 = 240 wide.
                    windowWidth = (sizBtn + otst) * 2 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    confirmBtn.setAction(10);
                    confirmBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    // notBtn is reconfigured in full, because cases 9 to 11 leave it without
                    // background and with a plus size of otstExitBtn.
                    notBtn.setBackground(true);
                    notBtn.setAction(8);
                    notBtn.setPlusSize(0);
                    notBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    break;
                case 2:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (sizBtn + otst) * 2 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    // Same layout as case 1; only the confirm action code differs.
                    confirmBtn.setAction(12);
                    confirmBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    notBtn.setBackground(true);
                    notBtn.setAction(8);
                    notBtn.setPlusSize(0);
                    notBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    break;

                case 3:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (sizBtn + otst) * 2 + otst + pG;
                    // Three rows: two toggle rows and the confirm row. With sizBtn 100 the height
                    // is 110 * 3 + 10 + 10 = 350.
                    windowHeight = (sizBtn + otst) * 3 + otst + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    // Top edge of the window without sdvigY; each row below adds the offset
                    // itself.
                    int upYwnd = (Main.HEIGHT - windowHeight) / 2 + windowHeight;


                    musicOOBtn.setZacher(!Main.ENABLE_MUSIC);
                    // The first row sits otst + pG/2 below the top edge; the second row is one
                    // more sizBtn + otst lower.
                    musicOOBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, upYwnd - otst - pG / 2 - sizBtn + (int) sdvigY, sizBtn, sizBtn);
                    soundOOBtn.setZacher(!Main.ENABLE_SOUND);
                    soundOOBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, upYwnd - otst - pG / 2 - sizBtn + (int) sdvigY, sizBtn, sizBtn);

                    vibrOOBtn.setZacher(!Main.ENABLE_VIBR);
                    vibrOOBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, upYwnd - (otst + sizBtn) * 2 - pG / 2 + (int) sdvigY, sizBtn, sizBtn);
                    shakeOOBtn.setZacher(!Main.ENABLE_SHAKE);
                    shakeOOBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, upYwnd - (otst + sizBtn) * 2 - pG / 2 + (int) sdvigY, sizBtn, sizBtn);

                    // The same confirm button gets action 8 while Main.GAME is true and action 5
                    // otherwise.
                    if(Main.GAME){
                        confirmBtn.setAction(8);
                    }else {
                        confirmBtn.setAction(5);
                    }

                    // Centered in the bottom row, otst + pG/2 above the window's bottom edge,
                    // mirroring the top inset.
                    confirmBtn.drawButton(main.batch, (Main.WIDTH - sizBtn) / 2, (Main.HEIGHT - windowHeight) / 2 + pG / 2 + otst + (int) sdvigY, sizBtn, sizBtn);
                    break;
                case 5:
                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (sizBtn + otst) * 2 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;

                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    // Reuses restartBtn and goHomeBtn with codes 10 and 12, which is why case 0
                    // sets its own codes every frame.
                    restartBtn.setAction(10);
                    restartBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    goHomeBtn.setAction(12);
                    goHomeBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    break;

                case 6:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    // A fixed share of the screen instead of a button grid, since this screen
                    // holds text. windowY already includes sdvigY and anchors both the top and the
                    // bottom text.
                    windowWidth = (int) (Main.WIDTH * 0.95f);
                    windowHeight = (int)(Main.HEIGHT * 0.75f);
                    windowY = (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY;

                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, windowY, windowWidth, windowHeight);

                    Handler.textLevel.setColor(Color.valueOf(Palette.colorTextM));
                    // drawText puts the line's top at the given y and leaves lineY at its bottom,
                    // so the record line lands Ship.W/2 below the heading.
                    drawText(Handler.textLevel, main.batch, "ВЫ УСТАНОВИЛИ НОВЫЙ РЕКОРД", Main.WIDTH / 2, windowY + windowHeight - Ship.W.intValue() / 2);
                    drawText(Handler.textLevel, main.batch, Handler.RECORD + " ОЧКОВ", Main.WIDTH / 2, lineY - Ship.W.intValue() / 2);

                    // The color is reset after the two headlines so later users of
                    // Handler.textLevel see the normal text color.
                    Handler.textLevel.setColor(Color.valueOf(Palette.colorText));
                    shareBtn.setAction(14);
                    shareBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    notBtn.setBackground(true);
                    notBtn.setAction(13);
                    notBtn.setPlusSize(0);
                    notBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    // drawTextDown stacks upward: this line sits Ship.W/2 above the window bottom,
                    // and the next one sits Ship.W/4 above its top through lineY.
                    drawTextDown(UI.contentTextMedSize, main.batch, "50 урана", Main.WIDTH / 2, windowY + Ship.W.intValue() / 2);
                    drawTextDown(UI.contentTextMedSize, main.batch, "Поделитесь им, и Вы один раз получите", Main.WIDTH / 2, lineY + Ship.W.intValue() / 4);
                    break;

                case 7:
                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (sizBtn + otst) * 2 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    confirmBtn.setAction(2);
                    confirmBtn.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);

                    notBtn.setBackground(true);
                    notBtn.setAction(5);
                    notBtn.setPlusSize(0);
                    notBtn.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    break;

                case 8:
                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    // Four slots: three achievement buttons and the close button. ach2 and ach3
                    // sit otst/2 to either side of center, and ach1 and notBtn are one more sizBtn
                    // + otst outward.
                    windowWidth = (sizBtn + otst) * 4 + otst + pG;
                    windowHeight = sizBtn + otst * 2 + pG;
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2,  (Main.HEIGHT - windowHeight) / 2  + (int) sdvigY, windowWidth, windowHeight);


                    notBtn.setBackground(true);
                    notBtn.setAction(8);
                    notBtn.setPlusSize(0);
                    notBtn.drawButton(main.batch, Main.WIDTH / 2 + sizBtn + otst / 2 + otst, (Main.HEIGHT - sizBtn) / 2  + (int) sdvigY, sizBtn, sizBtn);

                    ach3.drawButton(main.batch, Main.WIDTH / 2 + otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    ach2.drawButton(main.batch, Main.WIDTH / 2 - sizBtn - otst / 2, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    ach1.drawButton(main.batch, Main.WIDTH / 2 - sizBtn * 2 - otst / 2 - otst, (Main.HEIGHT - sizBtn) / 2 + (int) sdvigY, sizBtn, sizBtn);
                    break;
                case 9:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    // Tall, narrow window for one achievement's detail view; cases 10 and 11 use
                    // the same frame.
                    windowWidth = (int) (Main.WIDTH * 0.4f);
                    windowHeight = (int)(Main.HEIGHT * 0.85f);
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    // notBtn becomes a corner exit button here: no background, otstExitBtn as plus
                    // size and UI.sizBtnExit as its size, placed 20 pixels in from the top-right
                    // corner.
                    notBtn.setAction(19);
                    notBtn.setPlusSize(otstExitBtn);
                    notBtn.setBackground(false);
                    notBtn.drawButton(main.batch, (Main.WIDTH - windowWidth) / 2 + windowWidth - UI.sizBtnExit - 20, (Main.HEIGHT - windowHeight) / 2 + windowHeight - UI.sizBtnExit - 20 + (int) sdvigY, UI.sizBtnExit, UI.sizBtnExit);

                    // Large icon, a third of the window width, drawn 20 pixels below the window
                    // top. Its bottom edge pospY bounds the text block from above.
                    iconSize = windowWidth / 3;
                    pospY = (Main.HEIGHT + windowHeight) / 2 - 20 - iconSize + (int) sdvigY;
                    main.atls2.draw(main.batch, 21, (Main.WIDTH - iconSize) / 2, pospY, iconSize, iconSize);

                    posXTB = Main.WIDTH / 2;

                    // Measures a sample of upper and lower case letters to get one line height for
                    // the layout math; lineY holds that height until the first drawTextDown turns
                    // it into a y position.
                    glyphLayout.setText(UI.contentText, "Аа");

                    lineY = (int) glyphLayout.height;

                    // text lines are drawn bottom-up, so the block is centered between the window bottom and the icon
                    textBlockHeight = (lineY + Ship.W.intValue()/8)*7 + (lineY + Ship.W.intValue() / 2)*2+lineY;
                    posYWndw = (Main.HEIGHT - windowHeight) / 2+ (int) sdvigY;
                    // Example: a window bottom of 100, an icon bottom of 700 and a 300-pixel block
                    // give 100 + (700 - 100 - 300) / 2 = 250 as the first line's base.
                    posYTB = posYWndw+(pospY - posYWndw - textBlockHeight) / 2;

                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    // The first line drawn is the last line of the reward text. Each following
                    // call passes lineY + Ship.W/8, so lines climb upward with a small gap and
                    // each heading lands above its lines.
                    drawTextDown(UI.contentText, main.batch, ACH1_T3_TEXT3, posXTB, posYTB);
                    drawTextDown(UI.contentText, main.batch, ACH1_T3_TEXT2, posXTB, lineY + Ship.W.intValue() / 8);
                    drawTextDown(UI.contentText, main.batch, ACH1_T3_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T3, posXTB, lineY + Ship.W.intValue() / 8);
                    // Adds a larger section gap on top of the usual Ship.W/8 before the condition
                    // lines start.
                    lineY += Ship.W.intValue() / 2;
                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    drawTextDown(UI.contentText, main.batch, ACH1_T2_TEXT3, posXTB, lineY + Ship.W.intValue() / 8);
                    drawTextDown(UI.contentText, main.batch, ACH1_T2_TEXT2, posXTB, lineY + Ship.W.intValue() / 8);
                    drawTextDown(UI.contentText, main.batch, ACH1_T2_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T2, posXTB, lineY + Ship.W.intValue() / 8);
                    lineY += Ship.W.intValue() / 2;

                    // Status line: the done text in the highlight color once the achievement flag
                    // is set, otherwise the progress count, e.g. 12/30 when ACH1CNT is 12.
                    if(Main.O_F_ACH1){
                        UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                        textStatus = T1_TEXT1;
                    }else{
                        UI.contentText.setColor(Color.valueOf(Palette.colorText));
                        textStatus = Main.ACH1CNT + "/30 уничтожено";
                    }

                    drawTextDown(UI.contentText, main.batch, textStatus, posXTB, lineY + Ship.W.intValue() / 8);

                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T1, posXTB, lineY + Ship.W.intValue() / 8);
                    break;
                case 10:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (int) (Main.WIDTH * 0.4f);
                    windowHeight = (int)(Main.HEIGHT * 0.85f);
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    notBtn.setAction(19);
                    notBtn.setPlusSize(otstExitBtn);
                    notBtn.setBackground(false);
                    notBtn.drawButton(main.batch, (Main.WIDTH - windowWidth) / 2 + windowWidth - UI.sizBtnExit - 20, (Main.HEIGHT - windowHeight) / 2 + windowHeight - UI.sizBtnExit - 20 + (int) sdvigY, UI.sizBtnExit, UI.sizBtnExit);

                    iconSize = windowWidth / 3;
                    pospY = (Main.HEIGHT + windowHeight) / 2 - 20 - iconSize + (int) sdvigY;
                    main.atls2.draw(main.batch, 22, (Main.WIDTH - iconSize) / 2, pospY, iconSize, iconSize);

                    posXTB = Main.WIDTH / 2;

                    glyphLayout.setText(UI.contentText, "Аа");

                    lineY = (int) glyphLayout.height;

                    // Same scheme as case 9, but with nine lines, since the reward text here has
                    // two lines instead of three.
                    textBlockHeight = (lineY + Ship.W.intValue()/8)*6 + (lineY + Ship.W.intValue() / 2)*2+lineY;
                    posYWndw = (Main.HEIGHT - windowHeight) / 2+ (int) sdvigY;
                    posYTB = posYWndw+(pospY - posYWndw - textBlockHeight) / 2;

                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    drawTextDown(UI.contentText, main.batch, ACH2_T3_TEXT2, posXTB, posYTB);
                    drawTextDown(UI.contentText, main.batch, ACH2_T3_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T3, posXTB, lineY + Ship.W.intValue() / 8);
                    lineY += Ship.W.intValue() / 2;
                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    drawTextDown(UI.contentText, main.batch, ACH2_T2_TEXT3, posXTB, lineY + Ship.W.intValue() / 8);
                    drawTextDown(UI.contentText, main.batch, ACH2_T2_TEXT2, posXTB, lineY + Ship.W.intValue() / 8);
                    drawTextDown(UI.contentText, main.batch, ACH2_T2_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T2, posXTB, lineY + Ship.W.intValue() / 8);
                    lineY += Ship.W.intValue() / 2;

                    if(Main.O_F_ACH2){
                        UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                        textStatus = T1_TEXT1;
                    }else{
                        UI.contentText.setColor(Color.valueOf(Palette.colorText));
                        textStatus = Main.ACH2CNT + "/1 уничтожено";
                    }

                    drawTextDown(UI.contentText, main.batch, textStatus, posXTB, lineY + Ship.W.intValue() / 8);

                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T1, posXTB, lineY + Ship.W.intValue() / 8);
                    break;
                case 11:

                    blackScreen.draw(main.batch);

                    Main.color = main.batch.getColor();
                    main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());

                    windowWidth = (int) (Main.WIDTH * 0.4f);
                    windowHeight = (int)(Main.HEIGHT * 0.85f);
                    window.draw(main.batch, (Main.WIDTH - windowWidth) / 2, (Main.HEIGHT - windowHeight) / 2 + (int) sdvigY, windowWidth, windowHeight);

                    notBtn.setAction(19);
                    notBtn.setPlusSize(otstExitBtn);
                    notBtn.setBackground(false);
                    notBtn.drawButton(main.batch, (Main.WIDTH - windowWidth) / 2 + windowWidth - UI.sizBtnExit - 20, (Main.HEIGHT - windowHeight) / 2 + windowHeight - UI.sizBtnExit - 20 + (int) sdvigY, UI.sizBtnExit, UI.sizBtnExit);

                    iconSize = windowWidth / 3;
                    pospY = (Main.HEIGHT + windowHeight) / 2 - 20 - iconSize + (int) sdvigY;
                    main.atls2.draw(main.batch, 23, (Main.WIDTH - iconSize) / 2, pospY, iconSize, iconSize);

                    posXTB = Main.WIDTH / 2;

                    glyphLayout.setText(UI.contentText, "Аа");

                    lineY = (int) glyphLayout.height;

                    // Seven lines: two reward lines, one condition line, the status line and three
                    // headings.
                    textBlockHeight = (lineY + Ship.W.intValue()/8)*4 + (lineY + Ship.W.intValue() / 2)*2+lineY;
                    posYWndw = (Main.HEIGHT - windowHeight) / 2+ (int) sdvigY;
                    posYTB = posYWndw+(pospY - posYWndw - textBlockHeight) / 2;

                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    drawTextDown(UI.contentText, main.batch, ACH3_T3_TEXT2, posXTB, posYTB);
                    drawTextDown(UI.contentText, main.batch, ACH3_T3_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T3, posXTB, lineY + Ship.W.intValue() / 8);
                    lineY += Ship.W.intValue() / 2;
                    UI.contentText.setColor(Color.valueOf(Palette.colorText));
                    drawTextDown(UI.contentText, main.batch, ACH3_T2_TEXT1, posXTB, lineY + Ship.W.intValue() / 8);
                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T2, posXTB, lineY + Ship.W.intValue() / 8);
                    lineY += Ship.W.intValue() / 2;

                    if(Main.O_F_ACH3){
                        UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                        textStatus = T1_TEXT1;
                    }else{
                        UI.contentText.setColor(Color.valueOf(Palette.colorText));
                        // Shows progress as ACH3CNT out of 10, e.g. 4/10.
                        textStatus = Main.ACH3CNT + "/10 уровень";
                    }

                    drawTextDown(UI.contentText, main.batch, textStatus, posXTB, lineY + Ship.W.intValue() / 8);

                    UI.contentText.setColor(Color.valueOf(Palette.colorTextM));
                    drawTextDown(UI.contentText, main.batch, TITLE_T1, posXTB, lineY + Ship.W.intValue() / 8);

                    break;
                case 12:

                    // Upgrades draws its own screen, so this case sets no backdrop or alpha; the
                    // reset after the switch still runs.
                    upgrades.draw(main);
                    break;
            }

            // Restores full alpha after any case, so drawing that follows on the same batch is not
            // faded.
            Main.color = main.batch.getColor();
            main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f);
        }else {
            // Clearing onsh here makes the next pause opening restart the Shower even if
            // PAUSE_DSPL is unchanged.
            onsh = false;

        }
    }

    /**
     * Centers the text on x and raises it by its own height, because BitmapFont draws downward
     * from the given y; the text therefore sits on y. lineY ends at the text's top edge so the
     * next call can stack above it.
     */
    private void drawTextDown(BitmapFont txt, SpriteBatch btch, String whotext, int x, int y) {
        glyphLayout.setText(txt, whotext);
        txt.draw(btch, whotext, x - glyphLayout.width / 2, y + glyphLayout.height);
        lineY = (int)(y + glyphLayout.height);
    }

    /**
     * Counterpart of drawTextDown: the text's top sits at y and lineY ends at its bottom, so
     * successive calls stack downward.
     */
    private void drawText(BitmapFont txt, SpriteBatch btch, String whotext, int x, int y) {
        glyphLayout.setText(txt, whotext);
        txt.draw(btch, whotext, x - glyphLayout.width / 2, y);
        lineY = (int) (y - glyphLayout.height);
    }

    /**
     * Frees the two textures built in this class and the Upgrades instance; the button atlas comes
     * from main and is not released here.
     */
    public void dispose(){
        upgrades.dispose();
        window.getTexture().dispose();
        blackScreen.getTexture().dispose();
    }
}
