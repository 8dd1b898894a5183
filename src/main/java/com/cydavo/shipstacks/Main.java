/*
 * Runs the libGDX game loop and keeps most shared game state in static fields, which other classes
 * and the Android launcher read and change. create loads screen sizes, preferences, atlases,
 * sounds and the menu background. refreshALLS swaps the background for the current level or the
 * menu and rebuilds Handler and UI. Each render handles input unless the game is paused, then
 * draws the background and either the intro, the game or the menu, along with the pause overlay
 * and the last-drawn sprites. It then updates the frame-time factor mdT. dispose releases what
 * create and refreshALLS allocated.
 */
package com.cydavo.shipstacks;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.Intro;
import com.cydavo.shipstacks.cores.Pause;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.objects.ExtraBox;
import com.cydavo.shipstacks.objects.MiniParticles;
import com.cydavo.shipstacks.utils.DrawerLast;
import com.cydavo.shipstacks.utils.ShareListener;

public class Main extends ApplicationAdapter {
	public static final float CFF_SHIP_SIZEW = 0.83692307692308f;
	public static final float CFF_SHIPINLAS_SIZEW =0.8f;
	public static int sSX=0;
	public static int sSY=0;
	/**
	 * Frame-time factor recomputed at the end of each render; 0.3 applies until the first frame
	 * finishes.
	 */
	public static float mdT = 0.3f;
	public static Sound explosion;
	public static Sound prepareLas;
	public static Music gameS;
	public static Music menuS;
	public static Music engineS;
	public static Sound ct;
	public static Sound cs;
	public static Sound buy_snd;
	public static Sound bls1;
	public static Sound bls2;
	public static Music slaser;
	public static int WIDTH;
	public static int HEIGHT;
	Sprite back;
	Sprite backbackMenu;
	public static int DGNL;
	/**
	 * Set by the constructor and static, so game code can start the VK share without holding the
	 * launcher.
	 */
	public static ShareListener shareListener;
	private long start = System.currentTimeMillis();
	private long diff;
	/**
	 * GAME selects gameplay or menu drawing, and PAUSE blocks input handling in render. PAUSE_DSPL
	 * picks the pause screen, and all three are also changed by the launcher's back button
	 * handler.
	 */
	public static boolean GAME;
	public static boolean PAUSE;
	public static boolean LOCK_CONTROLS=false;
	public static int PAUSE_DSPL;
	public SpriteBatch batch;
	Float wB;
	public static Color color;
	public Atalas atls;
	public Atalas atls2;
	public Atalas atls3;
	public Handler handler;
	public UI ui;
	public Pause pause;
	public static boolean ENABLE_SOUND;
	public static boolean ENABLE_MUSIC;
	public static boolean ENABLE_SHAKE;
	public static boolean ENABLE_VIBR;
	public static boolean O_F_ACH1;
	public static boolean O_F_ACH2;
	public static boolean O_F_ACH3;
	public static Integer ACH1CNT;
	public static Integer ACH2CNT;
	public static Integer ACH3CNT;
	public MainControl mainControl;
	Sprite blackScreen;
	Intro intro;
	public DrawerLast drawerLast=new DrawerLast();
	MiniParticles miniParticles;
	public Main(ShareListener shareL){shareListener=shareL;}

	Texture tex;

	@Override
	public void create() {
		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		new ExtraBox();
		GAME =false;
		PAUSE=false;
		PAUSE_DSPL=0;
		// Scale against a 1920 px reference width: a screen 1280 px wide gives 0.667.
		wB = WIDTH / 1920f;
		// Screen diagonal in pixels, truncated: 1920x1080 gives sqrt(4852800) ≈ 2202.9, stored as
		// 2202.
		DGNL=(int)Math.sqrt(Math.pow(WIDTH, 2)+Math.pow(HEIGHT, 2));
		mainControl =new MainControl();
		atls=new Atalas(Gdx.files.internal("atlas1.png"), 1);
		atls2=new Atalas(Gdx.files.internal("atlas2.png"), 2);
		atls3=new Atalas(Gdx.files.internal("atlas3.png"), 3);
		PrefsEditor.initPrefs();
		// PrefsEditor.initPrefs must run before any of these reads.
		Handler.RECORD=PrefsEditor.getInt(PrefsEditor.KeyRecord);
		ENABLE_SOUND=PrefsEditor.getBool(PrefsEditor.KeySound, true);
		ENABLE_MUSIC=PrefsEditor.getBool(PrefsEditor.KeyMusic, true);
		ENABLE_SHAKE=PrefsEditor.getBool(PrefsEditor.KeyShake, true);
		ENABLE_VIBR=PrefsEditor.getBool(PrefsEditor.KeyVibr, true);
		O_F_ACH1=PrefsEditor.getBool(PrefsEditor.KeyAch1, false);
		// Achievement counters are set to 0 only when that achievement is not yet stored as done.
		if(!O_F_ACH1)ACH1CNT=0;
		O_F_ACH2=PrefsEditor.getBool(PrefsEditor.KeyAch2, false);
		if(!O_F_ACH2)ACH2CNT=0;
		O_F_ACH3=PrefsEditor.getBool(PrefsEditor.KeyAch3, false);
		if(!O_F_ACH3)ACH3CNT=0;
		intro=new Intro();
		batch = new SpriteBatch();
		miniParticles=new MiniParticles();
		// Run state is set before UI and Pause are built, since both take this instance.
		Handler.LEVEL=1;
		Handler.SCORE=0;
		Handler.WEAPON=PrefsEditor.getInt(PrefsEditor.KeySelectWp);
		Handler.LIFES=3;
		ui=new UI(this);
		pause=new Pause(this);
		explosion=Gdx.audio.newSound(Gdx.files.internal("explosion1.ogg"));
		prepareLas=Gdx.audio.newSound(Gdx.files.internal("prepareLaser.ogg"));
		engineS =Gdx.audio.newMusic((Gdx.files.internal("engine.ogg")));
		ct = Gdx.audio.newSound(Gdx.files.internal("clickt.ogg"));
		cs=Gdx.audio.newSound(Gdx.files.internal("clicks.ogg"));
		bls1=Gdx.audio.newSound(Gdx.files.internal("blast1.ogg"));
		slaser = Gdx.audio.newMusic(Gdx.files.internal("blastLaser.ogg"));
		// The laser, menu and game tracks loop until they are stopped.
		slaser.setLooping(true);
		bls2=Gdx.audio.newSound(Gdx.files.internal("blast2.ogg"));
		buy_snd=Gdx.audio.newSound(Gdx.files.internal("buy_snd.wav"));
		menuS=Gdx.audio.newMusic(Gdx.files.internal("menu.mp3"));
		menuS.setLooping(true);
		gameS=Gdx.audio.newMusic(Gdx.files.internal("game.mp3"));
		gameS.setLooping(true);
		back = new Sprite(new Texture("backMenu.png"));
		// The menu background is a banner 0.51 of the width, centered vertically. For 1920x1080 it
		// is 979.2 px tall and sits at y = 50.4.
		back.setSize(WIDTH, WIDTH*0.51f);
		back.setPosition(0, (HEIGHT - back.getHeight()) / 2);
		back.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// A full-screen black texture, drawn at 60% alpha over the game background to darken it.
		Pixmap pixmap = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 1);
		pixmap.fillRectangle(0, 0, WIDTH, HEIGHT);
		tex = new Texture(pixmap);
		blackScreen = new Sprite(tex);
		blackScreen.setAlpha(0.6f);
		pixmap.dispose();
	}
/**
 * Rebuilds the scene for the current mode. In a game, the background is the level image scaled to
 * the full screen; in the menu, it is the banner again. Handler and UI are then recreated, with
 * resetAchs passed to the new Handler.
 */
public void refreshALLS(boolean resetAchs){
	// The old background texture is disposed before it is replaced, so each refresh keeps only one
	// texture loaded.
	back.getTexture().dispose();
	if(GAME){
		// Levels 1 to 7 load their own "N.jpg"; any other level value reuses 7.jpg.
		switch(Handler.LEVEL){
			case 1:back = new Sprite(new Texture("1.jpg"));break;
			case 2:back = new Sprite(new Texture("2.jpg"));break;
			case 3:back = new Sprite(new Texture("3.jpg"));break;
			case 4:back = new Sprite(new Texture("4.jpg"));break;
			case 5:back = new Sprite(new Texture("5.jpg"));break;
			case 6:back = new Sprite(new Texture("6.jpg"));break;
			case 7:back = new Sprite(new Texture("7.jpg"));break;
			default:back = new Sprite(new Texture("7.jpg"));break;
		}
		back.setSize(WIDTH, HEIGHT);
		back.setPosition(0, 0);
	}else{
		back = new Sprite(new Texture("backMenu.png"));
		back.setSize(WIDTH, WIDTH*0.51f);
		back.setPosition(0, (HEIGHT - back.getHeight()) / 2);
	}
	back.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	// handler is still null until the first refresh, hence the check. ui always exists because
	// create builds it.
	if(handler!=null)handler.dispose();
	ui.dispose();
	handler=null;
	ui=null;
	handler=new Handler(this,resetAchs);
	ui=new UI(this);
}

	@Override
	public void render() {

		// Input is processed only while not paused; drawing continues during a pause.
		if(!PAUSE){
			mainControl.handleControl();
		}
		if (intro.inIntr()){Gdx.gl.glClearColor(0, 0, 0, 1);}
		else {Gdx.gl.glClearColor(0.10980392f, 0.039215688f, 0.047058824f, 1);}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		color = batch.getColor();
		// Forces full opacity at the start of each frame so alpha left by earlier drawing does not
		// carry over.
		batch.setColor(color.r, color.g, color.b, 1f);
		// Pause screen 12 and the intro are drawn without the background.
		if(PAUSE_DSPL!=12&&!intro.inIntr()){
			drawBack();
		}
		if(intro.inIntr()){
			intro.draw(this);
		}else if(GAME){
			handler.handle(this);
			mainControl.drawControl(batch,atls2);
			pause.draw(this);
			drawerLast.drawSprites(batch);
		}else{
			if(PAUSE_DSPL!=12)ui.drawUI(atls2,this);
			pause.draw(this);
			drawerLast.drawSprites(batch);
		}
			batch.end();

		// Delta time capped at 1/30 s, relative to 0.016 s. A 60 fps frame of 0.0167 s gives about
		// 1.04, and a 0.1 s stall gives only 0.0333 / 0.016 ≈ 2.08.
		mdT=Math.min(Gdx.graphics.getDeltaTime(), 0.0333333333f)/0.016f;
	}
private void drawBack(){
	if(GAME){
		back.draw(batch);
		blackScreen.draw(batch);
	}else{
		back.draw(batch);
	}
	miniParticles.draw(this);
}
	/**
	 * Frame limiter: with fps 30 the target is 1000 / 30 = 33 ms, so 20 ms since the last call
	 * means a 13 ms sleep. fps of 0 or less does nothing.
	 */
	public void sleep(int fps) {
		if(fps>0){
			diff = System.currentTimeMillis() - start;
			long targetDelay = 1000 / fps;
			if (diff<targetDelay) {
				try {
					Thread.sleep(targetDelay - diff);
				} catch (InterruptedException ie) {}
			}
			// The next call measures its delay from this point.
			start = System.currentTimeMillis();
		}
	}


	@Override
	public void dispose () {
		atls.dispose();
		atls2.dispose();
		atls3.dispose();
		tex.dispose();
		explosion.dispose();
		pause.dispose();
		engineS.dispose();
		ct.dispose();
		cs.dispose();
		bls1.dispose();
		bls2.dispose();
		buy_snd.dispose();
		slaser.dispose();
		menuS.dispose();
		gameS.dispose();
		UI.btnText.dispose();
		UI.contentText.dispose();
		// These UI flags are static and outlive this instance, so they are reset for a later start
		// in the same process.
		UI.END_GAME=false;
		UI.SHOW_BLACK=true;
		prepareLas.dispose();
		batch.dispose();
		if(handler!=null)handler.dispose();
		if(ui!=null)ui.dispose();
		handler=null;
		ui=null;
		super.dispose();

	}
}
