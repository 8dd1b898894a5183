/*
 * Runs one game session per instance. The constructor builds fonts, the ship, bullets, the UFO,
 * asteroids and HUD parts from the static LEVEL, WEAPON and upgrade levels, and handle is then
 * called once per frame. For the first 80 ticks each frame only shows the level caption over a
 * fading black screen. After that it reads the MainControl input flags, steps firing and movement,
 * draws the world and then the HUD. Session state lives in public static fields (SCORE, LEVEL,
 * LIFES and the NEXT_LEVEL, RESTART_SESSION and END_SESSION flags); when one of the three flags is
 * set, the screen fades to black and Main.refreshALLS rebuilds the session.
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
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.objects.AchivementS;
import com.cydavo.shipstacks.objects.Asteroid;
import com.cydavo.shipstacks.objects.Bullet;
import com.cydavo.shipstacks.objects.Button;
import com.cydavo.shipstacks.objects.ExtraBox;
import com.cydavo.shipstacks.objects.LoadingBar;
import com.cydavo.shipstacks.objects.Particles;
import com.cydavo.shipstacks.objects.Ship;
import com.cydavo.shipstacks.objects.TextBox;
import com.cydavo.shipstacks.objects.UFO;
import com.cydavo.shipstacks.objects.WindwPlus;
import com.cydavo.shipstacks.utils.Shower;

import java.util.Random;

public class Handler {

    /**
     * Ticks left in the weapon 2 charge; it counts down to 0 and then the shot is added.
     */
    int prepareFire;
    /**
     * Cooldown counter for the current shot; it grows by the truncated frame multiplier until it
     * passes cdrld or cdrld2.
     */
    int rld = 0;

    /**
     * Frame counter for the session; below 80 the level caption is shown, and it is set back to 80
     * each time a UFO is launched.
     */
    public static int ticks;
    /**
     * True when a new shot may start; it is cleared on firing and set again when the cooldown runs
     * out.
     */
    public static boolean moznFire;

    /**
     * Size of one life icon: half the ship width, with a height of 0.87 of that.
     */
    int lW;
    int lH;

    public static boolean NEXT_LEVEL;

    public Ship ship;

    public Asteroid asteroid;

    public Bullet bullet;

    LoadingBar loadingBar;

    Texture tex;
    Sprite blackScreen;

    public static boolean RESTART_SESSION = false;
    public static boolean END_SESSION = false;

    public UFO ufo;

    public static Particles particles;

    /**
     * Selects the firing path: 2 charges before firing, while 0 and 1 fire at once and then wait
     * out a cooldown.
     */
    public static Integer WEAPON;

    GlyphLayout glyphLayout = new GlyphLayout();

    int lX;
    int lY;

    public static AchivementS achivementS;

    public static Integer RECORD;

    public static WindwPlus windwPlus;

    Shower shower;

    boolean oneRaz = false;

    public static BitmapFont achText;

    int sPauseBtn;

    Button pauseBtn;

    /**
     * HUD margin, a quarter of the score text height; drawScore sets it each frame and the other
     * HUD draws read it.
     */
    int otst;

    public static Integer SCORE;
    public static Integer SCORE_SHOW;

    public static Integer LEVEL;
    public static Integer LIFES;

    public static BitmapFont textLevel;

    /**
     * Cooldown length for weapons 0 and 1, taken from blst1CD at the weapon's upgrade level.
     */
    int cdrld;

    /**
     * WEAPON and LEVEL must be set beforehand, because they are unboxed here and a null would
     * throw.
     */
    public Handler(Main main, boolean resetAchs) {
        moznFire = true;

        loadingBar = new LoadingBar(false);

        ticks = 0;

        // A full-screen opaque black texture is made once; the fade-in and fade-out reuse it and
        // change only the sprite alpha.
        Pixmap pixmap = new Pixmap(Main.WIDTH, Main.HEIGHT, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 1);
        pixmap.fillRectangle(0, 0, Main.WIDTH, Main.HEIGHT);
        tex = new Texture(pixmap);
        blackScreen = new Sprite(tex);

        SCORE_SHOW = SCORE;

        pixmap.dispose();

        particles = new Particles();

        initFonts();

        ship = new Ship(this);

        // Example: Ship.W 80 gives lW 40 and lH (int)(40*0.87) = 34.
        lW = Ship.W / 2;
        lH = (int) (lW * 0.87f);

        bullet = new Bullet(Ship.W, Ship.H);

        // Five distances, one per upgrade level 0 to 4, rising from an eighth to a third of the
        // ship height; for example, Ship.H 120 gives 15, 17, 20, 24, 40.
        Upgrades.blst1DIST = new int[]{
                Ship.H / 8,
                Ship.H / 7,
                Ship.H / 6,
                Ship.H / 5,
                Ship.H / 3
        };

        ufo = new UFO(bullet);

        pauseBtn = new Button(main.atls2);
        pauseBtn.setBackground(false);
        pauseBtn.setImage(12);
        pauseBtn.setAction(8);
        pauseBtn.setPlusSize(Ship.W / 3);

        // Upgrade levels of the three weapons, read from preferences; a missing key reads as 0.
        Upgrades.blst1PRCKS = PrefsEditor.getInt(PrefsEditor.KeyUpgr3ColVo);
        Upgrades.blst2PRCKS = PrefsEditor.getInt(PrefsEditor.KeyUpgr4ColVo);
        Upgrades.blst3PRCKS = PrefsEditor.getInt(PrefsEditor.KeyUpgr5ColVo);

        // SAM_NAV_TRIP becomes true only when weapon 0 or 1 is at upgrade level 4, the last index
        // of the five blst1DIST entries; for any other weapon it keeps its previous value.
        switch (WEAPON) {
            case 0:
                if(Upgrades.blst1PRCKS == Upgrades.blst1DIST.length-1) {
                    SAM_NAV_TRIP = true;
                } else {
                    SAM_NAV_TRIP = false;
                }
                break;
            case 1:

                if(Upgrades.blst2PRCKS == Upgrades.blst1DIST.length-1) {
                    SAM_NAV_TRIP = true;
                } else {
                    SAM_NAV_TRIP = false;
                }
                break;
        }

        achivementS = new AchivementS(resetAchs);

        //Ачивка 3 за достижение 10 уровня
        if(!Main.O_F_ACH3){
            // Reaching level 10 grants achievement 3 once; Main.O_F_ACH3 and the stored KeyAch3
            // flag then mark it as earned.
            Main.ACH3CNT = LEVEL;
            if(Main.ACH3CNT.equals(10)){
                achivementS.setAll(3);
                Main.O_F_ACH3 = true;
                Main.ACH3CNT = null;
                PrefsEditor.putBool(PrefsEditor.KeyAch3, true);
            }
        }

        // The text box shows a number followed by the " @2 " stroke; drawCntUrans replaces the
        // text each frame.
        textBox1 = new TextBox();
        textBox1.setCustomBitmapFont(textLevel);
        textBox1.addStroke(" @2 ", Main.HEIGHT / 80, 3, true);

        initAsteroid();

        setShowUfo();
    }

    /**
     * Builds two fonts from one generator: textLevel at 45 percent of UI.HEIGHT_button and achText
     * at half that size. The character set covers printable ASCII (32 to 126) and the Cyrillic
     * block 1024 to 1103, which the Russian captions need. sPauseBtn is set here too and also
     * sizes the pause button and the HUD rows.
     */
    private void initFonts() {
        String FONT_CHARS = "";

        int i;

        for (i = 32; i < 127; i++) {
            FONT_CHARS += (char) i;
        }
        for (i = 1024; i < 1104; i++) {
            FONT_CHARS += (char) i;
        }

        String FONT_PATH = "8651.ttf";

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = FONT_CHARS;

        sPauseBtn = Math.round(UI.HEIGHT_button * 0.45f);

        parameter.size = sPauseBtn;

        textLevel = generator.generateFont(parameter);

        parameter.size = sPauseBtn / 2;

        achText = generator.generateFont(parameter);

        // The generator is released once both fonts exist; the generated fonts stay usable.
        generator.dispose();
    }

    /**
     * The static particles and windwPlus are cleared and moznFire is reset here, because static
     * fields outlive this instance.
     */
    public void dispose(){
        Main.prepareLas.stop();
        Main.slaser.stop();

        textLevel.dispose();
        achText.dispose();
        tex.dispose();
        loadingBar.dispose();
        achivementS.dispose();
        ship = null;
        bullet.dispose();
        bullet = null;
        particles = null;
        windwPlus = null;
        ufo = null;
        asteroid = null;
        moznFire = true;
    }

    /**
     * Asteroids start at the ship's position and size and get LEVEL + 1 as their last argument,
     * for example 3 on level 2.
     */
    private void initAsteroid() {
        asteroid = new Asteroid(Ship.posX, Ship.posY, Ship.W, Ship.H,
                LEVEL + 1);
    }

    /**
     * Alpha of the black sprite, shared by all fades; alphaBl latches when the fade-in ends and
     * gates the fade-outs.
     */
    float alphaBlack = 1;
    boolean alphaBl = false;


    /**
     * Lowers alpha by 0.05 per call, not scaled by Main.mdT, so going from 1 to 0 takes about 20
     * frames; then alphaBl latches and alpha is pinned at 0.
     */
    private void drawBlackInScreen(SpriteBatch batch) {
        if (alphaBlack > 0 && !alphaBl) {
            alphaBlack -= 0.05f;
        } else {
            alphaBl = true;
            alphaBlack = 0;
        }
        blackScreen.setAlpha(alphaBlack);
        blackScreen.draw(batch);
    }

    /**
     * Raises alpha by 0.05 times Main.mdT, but only while alphaBl is set; otherwise the reset
     * branch runs at once. At full black it restores level 1, score 0 and three lives, clears
     * ExtraBox and rebuilds everything.
     */
    private void drawBlackToRestart(Main main) {
        if (alphaBlack < 1 && alphaBl) {
            alphaBlack += 0.05f * Main.mdT;
        } else {
            alphaBl = true;
            alphaBlack = 1;

            Main.GAME = true;
            Main.PAUSE = false;

            RESTART_SESSION = false;

            LEVEL = 1;
            SCORE = 0;
            LIFES = 3;

            ExtraBox.removeAll();

            main.refreshALLS(true);
        }
        // The scaled step can overshoot 1, so alpha is clamped.
        if (alphaBlack > 1) {
            alphaBlack = 1;
        }
        blackScreen.setAlpha(alphaBlack);
        main.drawerLast.addSprite(blackScreen);
    }

    /**
     * Same fade-out as the restart path. At full black, endgame leaves play, while a level change
     * clears alphaBl so the next fade-in runs, increments LEVEL and rebuilds through
     * refreshALLS(false).
     */
    private void drawBlackScreenOBR(Main main, boolean endgame) {
        if (alphaBlack < 1 && alphaBl) {
            alphaBlack += 0.05f * Main.mdT;
        } else {
            if(endgame) {
                END_SESSION = false;

                Main.GAME = false;
                Main.PAUSE = false;

                main.refreshALLS(true);

            } else {
                alphaBl = false;
                alphaBlack = 1;

                NEXT_LEVEL = false;

                LEVEL++;

                Main.engineS.stop();

                blackScreen.setAlpha(alphaBlack);
                main.drawerLast.addSprite(blackScreen);

                main.refreshALLS(false);
            }
        }
        if (alphaBlack > 1) {
            alphaBlack = 1;
        }
        blackScreen.setAlpha(alphaBlack);
        main.drawerLast.addSprite(blackScreen);
    }

    public void handle(Main main) {
        // On the first call only, game music starts if it is enabled and menu music stops.
        if(!oneRaz){
            oneRaz = true;
            if(Main.ENABLE_MUSIC){
                Main.gameS.play();
            }
            Main.menuS.stop();
        }

        if(!Main.PAUSE){
            // The cast truncates, so a Main.mdT of 1.7 adds 1 and any value below 1 adds 0.
            ticks += (int) (1 * Main.mdT);
        }

        // During the first 80 ticks only the level caption and the fade-in are drawn; input and
        // the world are skipped.
        if (ticks < 80) {
            String textLevel_text = "УРОВЕНЬ "+LEVEL;
            glyphLayout.setText(textLevel, textLevel_text);
            textLevel.draw(main.batch, glyphLayout,
                    (Main.WIDTH - glyphLayout.width) / 2,
                    (Main.HEIGHT + glyphLayout.height) / 2);
            drawBlackInScreen(main.batch);
        } else {
            // While paused, input is ignored but the world is still drawn.
            if(!Main.PAUSE) {
                handleFire();
                handleleft_Right();
                handleForward();
            }

            drawAlls(main);

            if(Main.GAME) {

                if (AchivementS.show) {
                    achivementS.draw(main);
                }

                if (!RESTART_SESSION && !NEXT_LEVEL && !END_SESSION) {
                    // drawScore must run first, because it sets otst and leaves glyphLayout
                    // holding the score text, whose height drawLifes and drawCntUrans use to place
                    // their rows.
                    drawScore(main.batch);
                    drawLifes(main);
                    drawCntUrans(main);
                    drawLDSTATUS(main);
                    drawPauseBtn(main.batch);
                }

                if (RESTART_SESSION) {
                    drawBlackToRestart(main);
                }

                if (NEXT_LEVEL) {
                    drawBlackScreenOBR(main, false);
                }

                if(END_SESSION) {
                    drawBlackScreenOBR(main, true);
                }

                // Ticks return to 80 rather than 0 so the level caption does not replay; the next
                // UFO comes when ticks pass the new showUfoTime.
                if (ticks > showUfoTime) {
                    ticks = 80;
                    setShowUfo();
                    ufo.activateUfo();
                }

            }
        }
    }

    /**
     * Centres the text on x,y and sets the font colour's alpha, which stays on the font for later
     * draws.
     */
    private void drawText(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y, float _alpha){
        glyphLayout.setText(txt, whotext);
        Color clr2 = txt.getColor();
        clr2.set(clr2.r, clr2.g, clr2.b, _alpha);
        txt.setColor(clr2);
        txt.draw(batch, whotext, x - glyphLayout.width / 2, y + glyphLayout.height / 2);
    }

    int cdrld2;

    /**
     * Drawn only for weapon 2 while ship.boomShipq is false. While charging, progress = 1 -
     * prepareFire / charge length, so 30 of 40 ticks left gives 0.25; after that it is
     * Bullet.ticksLaser over the work time.
     */
    private void drawLDSTATUS(Main main) {
        if (WEAPON == 2 && !ship.boomShipq) {
            float bl3pdg = Upgrades.blst3PDG[Upgrades.blst3PRCKS];
            float cdrld2m = Upgrades.blst3WRK[Upgrades.blst3PRCKS];
            float progress;
            float max;

            if (beginLaser) {
                progress = prepareFire / bl3pdg;
                max = bl3pdg;
                progress = 1 - progress;
            } else {
                progress = Bullet.ticksLaser / cdrld2m;
                max = cdrld2m;
            }

            // The bar is four button sizes wide and ends at Main.WIDTH - sPauseBtn - 2*otst,
            // leaving a gap of otst before the pause button at Main.WIDTH - sPauseBtn - otst.
            int lbX = Main.WIDTH - sPauseBtn * 5 - otst * 2;
            int lbY =  Main.HEIGHT - sPauseBtn - otst;

            int lbW = sPauseBtn * 4;
            int lbH = sPauseBtn;

            loadingBar.setBounds(lbX, lbY, lbW, lbH);

            // Only values from 0 to 1 reach setProgress; draw still gets the raw value and max.
            if(progress >= 0 && progress<=1)
                loadingBar.setProgress(progress);
            loadingBar.draw(main, progress, max, 0.8f);

            if(moznFire){
                UI.contentText.setColor(Color.valueOf("ffffff"));
                drawText(UI.contentText, main.batch, "ГОТОВ", lbX + lbW / 2, lbY + lbH / 2, 0.8f);
            }
        }
    }

    Integer showUfoTime;

    Random rnd = new Random();

    /**
     * Picks a delay from 1500 to 2499 ticks inclusive.
     */
    private void setShowUfo(){
        showUfoTime = rnd.nextInt(1000)+1500;
    }

    /**
     * The shown score climbs 3 per frame until it is within 3 of SCORE, then snaps to it; for
     * example, 0 toward 10 goes 3, 6, 9, 10. A lower SCORE makes it snap down at once.
     */
    private void drawScore(SpriteBatch batch) {
        if(SCORE_SHOW < SCORE-3){
            SCORE_SHOW += 3;
        } else {
            SCORE_SHOW = SCORE;
        }
        String textScore_text = "ОЧКИ: "+SCORE_SHOW ;
        glyphLayout.setText(textLevel, textScore_text);
        otst = (int) (glyphLayout.height / 4);
        // Alpha is 0.8 for this draw and then goes back to 1, so the level caption, which uses the
        // same font, draws opaque.
        textLevel.setColor(textLevel.getColor().r, textLevel.getColor().g, textLevel.getColor().b, 0.8f);
        textLevel.draw(batch, textScore_text, otst, Main.HEIGHT - otst);
        textLevel.setColor(textLevel.getColor().r, textLevel.getColor().g, textLevel.getColor().b, 1f);
    }

    /**
     * Top-right square of side sPauseBtn, inset by otst, shown deactivated while paused.
     */
    private void drawPauseBtn(SpriteBatch batch){
        pauseBtn.setDeactivate(Main.PAUSE);
        pauseBtn.drawButton(batch, Main.WIDTH - sPauseBtn - otst, Main.HEIGHT - sPauseBtn - otst, sPauseBtn, sPauseBtn);
    }

    TextBox textBox1;

    public static int urTextX;
    public static int urTextY;

    /**
     * windwPlus is built once, on the first call, at the box centre; afterwards urTextX moves
     * right by half the box width plus half its height, so the public coordinates point just past
     * the box.
     */
    private void drawCntUrans(Main main){
        textBox1.setStroke(Upgrades.COUNT_URANS + " @2 ", Main.HEIGHT / 80, 3, 0);

        urTextX = otst + textBox1.getOneWidth() / 2;
        urTextY = Main.HEIGHT - (int) (otst * 2 + textBox1.getOneHeight() / 2 + glyphLayout.height);

        textBox1.draw(main, urTextX, urTextY, 0.8f);

        if(!isOneRazCU){
            windwPlus = new WindwPlus(urTextX, urTextY);
            isOneRazCU = true;
        }
        urTextX += textBox1.getOneWidth()/2;
        urTextX += textBox1.getOneHeight()/2;
    }

    /**
     * Makes firing ready again: the cooldown and the charge are cancelled and Bullet.ticksLaser is
     * zeroed.
     */
    public void resetBlt(){
        rld = 0;
        moznFire = true;
        beginLaser = false;
        Bullet.ticksLaser = 0;
    }

    /**
     * One-time grant of 50 to the stored count, guarded by a flag that defaults to true and is
     * cleared first; for example, a stored 20 becomes 70 and COUNT_URANS follows it.
     */
    public static void addPatdesatUranes(){
        if(PrefsEditor.getBool(PrefsEditor.KeyOnRazPutUR, true)){
            PrefsEditor.putBool(PrefsEditor.KeyOnRazPutUR, false);

            PrefsEditor.putInt(PrefsEditor.KeyUrans, PrefsEditor.getInt(PrefsEditor.KeyUrans)+50);
            Upgrades.COUNT_URANS = PrefsEditor.getInt(PrefsEditor.KeyUrans);
        }

    }

    boolean isOneRazCU = false;

    /**
     * One icon per life at x = otst*(i+1) + 2 + lW*i, so otst 5 and lW 40 give 7 and 52; the row
     * sits below the score and text-box rows.
     */
    private void drawLifes(Main main){
        for (int i = 0; i < LIFES; i++) {
            lX = otst * (i + 1) + 2 + lW * i;
            lY = Main.HEIGHT - (int) (otst * 3 + lH + glyphLayout.height + textBox1.getHeight());
            main.atls.draw(main.batch, 17, 0, lX, lY, lW, lH, 0.8f);
        }
    }

    public static Boolean SAM_NAV_TRIP = false;

    /**
     * Holding either turn control calls rotateUP; holding neither calls rotateDOWN.
     */
    private void handleleft_Right() {
        if (!MainControl.leftTurnState && !MainControl.rightTurnState) {
            ship.rotateDOWN();
        } else {
            ship.rotateUP();
        }
    }

    private void handleForward() {
        if (MainControl.forwardState) {
            ship.moveForward(true);
        } else {
            ship.moveForward(false);
        }

    }

    /**
     * When a shot may start and fire is held with ship.boomShipq false, weapons other than 2 fire
     * at once. Weapon 2 instead starts a charge of blst3PDG ticks, resets the bar and plays the
     * charge sound unless its level is 4.
     */
    private void handleFire() {
        if (moznFire) {
            if (MainControl.fireState) {
                if(!ship.boomShipq) {
                    if (WEAPON != 2) {
                        moznFire = false;
                        bullet.addBullet_s(WEAPON, ship.rotation, Ship.posX, Ship.posY, 0);
                    } else {

                        beginLaser = true;
                        moznFire = false;
                        prepareFire = Upgrades.blst3PDG[Upgrades.blst3PRCKS];

                        loadingBar.resetProgress();

                        if(Main.ENABLE_SOUND) {
                            if(Upgrades.blst3PRCKS != 4){
                                Main.prepareLas.play();
                            }
                        }
                    }
                }
            }

        } else {
            int level = 0;

            switch (WEAPON) {
                case 0:
                    level = Upgrades.blst1PRCKS;
                    break;
                case 1:
                    level = Upgrades.blst2PRCKS;
                    break;
            }

            cdrld = Upgrades.blst1CD[level];
            // Weapon 2's cooldown covers the charge plus twice the work time; for example, a
            // charge of 40 and work of 60 give 160 ticks, so it outlasts the charge that runs
            // alongside it.
            cdrld2 = Upgrades.blst3WRK[Upgrades.blst3PRCKS] * 2 + Upgrades.blst3PDG[Upgrades.blst3PRCKS];

            if(!Main.PAUSE) {
                rld += (int) (1 * Main.mdT);
            }

            if (WEAPON == 2) {
                if (rld > cdrld2) {
                    rld = 0;
                    moznFire = true;
                }
            } else {
                if (rld > cdrld) {
                    rld = 0;
                    moznFire = true;
                }
            }
        }

        // The charge counts down while not paused and then adds the shot. If ship.boomShipq turns
        // true mid-charge, the sound stops and firing is made ready at once, with prepareFire set
        // to 40.
        if(beginLaser){
            if(!ship.boomShipq) {
                if (prepareFire > 0) {
                    if(!Main.PAUSE) {
                        prepareFire -= (int) (1 * Main.mdT);
                    }
                } else {
                    beginLaser = false;
                    bullet.addBullet_s(WEAPON, ship.rotation, Ship.posX, Ship.posY, 0);
                }
            } else {
                Main.prepareLas.stop();
                beginLaser = false;
                rld = 0;
                prepareFire = 40;
                moznFire = true;
            }
        }

    }

    boolean beginLaser = false;

    /**
     * Draw order sets the layering: with weapon 2 the ship is drawn before the bullets, and
     * bullets only while Main.GAME holds; otherwise bullets go first. The UFO, asteroids,
     * particles and windwPlus run only while Main.GAME holds.
     */
    private void drawAlls(Main main) {
        ExtraBox.draw(main.batch, main, ship);

        if (WEAPON == 2) {
            ship.refreshStateShip(main.atls, main.batch, main.atls3, main, main.drawerLast);
            if (Main.GAME) {
                bullet.handleBullets(main.atls, main.batch, ship, asteroid);
            }
        } else {
            bullet.handleBullets(main.atls, main.batch, ship, asteroid);
            ship.refreshStateShip(main.atls, main.batch, main.atls3, main, main.drawerLast);
        }

        if (Main.GAME) {
            ufo.handleAndDrawUfo(main.batch, main.atls, main.atls3, ship, main.drawerLast);
            asteroid.drawAsteroids(main.atls, main.atls3, main.batch, ship, bullet, ufo, particles, main.drawerLast);

            particles.drawPart(main.atls, main.batch);

            if (windwPlus != null) {
                windwPlus.draw(main);
            }
        }
    }

}
