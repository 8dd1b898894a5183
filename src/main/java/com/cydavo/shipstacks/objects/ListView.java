/*
 * Draws a scrollable two-column list of eight buttons inside a nine-patch window, and turns
 * vertical touch drags into a scroll offset with inertia and a thin scroll bar. The constructor
 * fixes each button's unscrolled position. Each draw call recomputes the window bounds and the
 * maximum scroll, builds the scroll bar on its first call, and draws only the buttons that overlap
 * the window, clipped by a scissor rectangle. chControl updates dYY, which shifts every button's y
 * and the bar's y.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Upgrades;
import com.cydavo.shipstacks.utils.Palette;

import java.util.ArrayList;

public class ListView
{
    /**
     * Image ids per entry, indexed in step with btns and arrActs; draw reapplies them every frame.
     */
    public static int arrImgs[] = {29, 28, 36, 37, 38, 39, 39, 39};
    /**
     * sizeSpisAll is the largest scroll offset in pixels, and zero or below turns scrolling off;
     * lastDYY is the offset where the last drag ended, so a new drag continues from it.
     */
    int startY,scrollBarW,posY,posX,sizeSpisAll,lastDYY = 0,scrollBarY;
    /**
     * Scroll speed in pixels per frame, taken from the touch delta while dragging and decayed
     * after release.
     */
    float deltYYY;
    int dYY = 0,dYYd = 0;
    boolean scrolled = false, deactivate = false;
    Sprite scrollBar;
    ArrayList<Integer> posBX = new ArrayList<>(), posBY = new ArrayList<>();
    ArrayList<Button> btns = new ArrayList<>();
    /**
     * Action ids handed to each button by index; arrActs and arrImgs need at least as many entries
     * as btns, which is eight.
     */
    int w,h;int arrActs[] = {26, 30, 31, 32, 33, 34, 35, 36};

    /**
     * True while a touch inside the window has moved more than 6 pixels, so the list is being
     * dragged.
     */
    public boolean getListTouch()
    {
        return moveSp;
    }
    boolean moveSp = false, oneRaz = false;

    /**
     * Set on the first touched frame and cleared on release, so startY stays fixed for the whole
     * drag.
     */
    boolean onch = false;
    Camera camera = new OrthographicCamera(Main.WIDTH, Main.HEIGHT);
    NinePatch window;
    int sizBtnW, sizBtnH;
    GlyphLayout glyphLayout;


    public ListView(Main main) {
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();
        window = new NinePatch(new Texture(Gdx.files.internal("back_nrml.9.png")), 13, 13, 13, 13);

        sizBtnW = Upgrades.bUpW / 2 - (int) (Upgrades.otst * 2.25f);
        sizBtnH = sizBtnW;

        glyphLayout = new GlyphLayout();

        int ki = 0;
        // i runs 1, 1.5, ... 4.5, giving eight entries, and (int) i gives rows 1,1,2,2,3,3,4,4, so
        // each row holds a left and a right button.
        for (float i = 1; i < 5; i += .5f) {
            ki++;

            // odd entries go in the left column, even entries in the right one
            if (ki / 2f != ki / 2) {

                posBX.add((int) (Upgrades.otst * 2.5f));
                posBY.add(Main.HEIGHT - (int) (Upgrades.otst * 2.5f) - (sizBtnH + Upgrades.otst) * (int) i);

            } else {

                posBX.add(Upgrades.otst * 4 + sizBtnW);
                posBY.add(Main.HEIGHT - (int) (Upgrades.otst * 2.5f) - (sizBtnH + Upgrades.otst) * (int) i);

            }

            // Placeholder image and action; draw overwrites both from arrImgs and arrActs.
            Button toAddBtn = new Button(main.atls2);
            toAddBtn.setImage(28);
            toAddBtn.setAction(-1);
            toAddBtn.setInList(true);
            btns.add(toAddBtn);

        }
    }

    public void draw(final Main main, final int otst, final int bUpW, final int bUpH) {

        // scrolled still holds the previous frame's value here, since it is recomputed below.
        if(!deactivate)
            if (scrolled)
                chControl();

        posX = otst;
        posY = otst * 2 + bUpH;

        w = bUpW;
        h = Main.HEIGHT - otst * 4 - bUpH;

        // Height of four rows minus the visible height plus half a margin. Example: sizBtnH 100,
        // otst 10, h 380 gives 440 - 365 + 5 = 80.
        sizeSpisAll = (sizBtnH + Upgrades.otst) * 4 - (h - (int) (Upgrades.otst * 1.5f))+Upgrades.otst/2;

        if(sizeSpisAll>0)scrolled=true;else scrolled=false;

        window.draw(main.batch, posX, posY, w, h);

        // The scroll bar is sized from h and sizeSpisAll, which are known only after the
        // computation above.
        if (!oneRaz) {
            oneRaz = true;
            initScrollBar();
        }
        if(scrolled)scrollBar.draw(main.batch);

        // The batch is flushed before and after the scissor change so only the buttons are drawn
        // under the clip.
        main.batch.end();

        // clip the buttons to the inside of the list window
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor(posX, posY + 5, w, h - 10);

        main.batch.begin();

        for( int i=0; i<btns.size();i++){

            int toY = posBY.get(i)+dYY;
            
            if(toY<posY+h&&toY+sizBtnH>posY){

                btns.get(i).setListBounds(posX,posY+5, w, h-10);

                // External deactivation wins; otherwise buttons are disabled exactly while the
                // list is being dragged.
                if(deactivate)btns.get(i).setDeactivate(true);
                    else btns.get(i).setDeactivate(moveSp);

                btns.get(i).setAction(arrActs[i]);
                btns.get(i).setImage(arrImgs[i]);
                btns.get(i).drawButton(main.batch, posBX.get(i), toY, sizBtnW, sizBtnH);

            }
        }

        main.batch.end();

        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);

        main.batch.begin();
    }

    private void initScrollBar()
    {
        Pixmap pixmap = new Pixmap(3, 3, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.valueOf(Palette.colorText));
        pixmap.fillRectangle(0, 0, 3, 3);
        scrollBar = new Sprite(new Texture(pixmap));

        scrollBarW = 2;
        // Track length is h minus 12 bar widths; the overflow, scaled by h over the track, is
        // taken off it. Example: h 500, sizeSpisAll 100 gives 476 - 105 = 371.
        int scrollBarH=h-scrollBarW*12-(int) (h * (sizeSpisAll /(float)(h-scrollBarW*12)));
        // This y places the bar 6 bar widths below the window top and is its position at zero
        // scroll.
        scrollBarY=posY+h - scrollBarW*6-scrollBarH;
        scrollBar.setBounds(posX+w - scrollBarW*6, scrollBarY, scrollBarW, scrollBarH);

        pixmap.dispose();
    }

    private void chControl()
    {
        if (Gdx.input.isTouched()&&
                Gdx.input.getX() > posX &&
                Gdx.input.getX() < posX + w &&
                Gdx.graphics.getHeight() - Gdx.input.getY() > posY &&
                Gdx.graphics.getHeight() - Gdx.input.getY() < posY + h)
        {
            if(!onch)
            {
                onch = true;
                // dYYd below comes out positive when the finger moves up, since input y grows
                // downward.
                startY = Gdx.input.getY();
            }
            dYYd = startY - Gdx.input.getY();

            if (Math.abs(dYYd) > 6)moveSp = true;

            if(moveSp)
            {
                // In range the offset follows the finger and the last frame's delta becomes fling
                // speed; past either end it is pinned and the speed cleared. A sum of exactly 0 or
                // sizeSpisAll leaves dYY unchanged.
                if(lastDYY + dYYd > 0 && lastDYY + dYYd < sizeSpisAll) {
                    dYY = lastDYY + dYYd;
                    deltYYY = -(Gdx.input.getDeltaY());
                }
                 else if(lastDYY + dYYd < 0) {
                    dYY = 0;
                    deltYYY = 0;
                }
                 else if(lastDYY + dYYd > sizeSpisAll) {
                    dYY = sizeSpisAll;
                    deltYYY = 0;
                }
                resetScrollBarY();
            }
        }
        else {
            moveSp = false;
            onch = false;
            dYYd = 0;

            // inertial scrolling after release
            deltYYY *= 0.8f;
            if(Math.abs(deltYYY)> .1f) {
                dYY += (int) deltYYY;
                resetScrollBarY();
            }

            lastDYY=dYY;

            // An offset below zero is mirrored to the positive side; one past the end is clamped
            // and its speed reversed.
            if(dYY<0) {
                dYY*=-1;
                deltYYY=-1f;
                resetScrollBarY();
            }
            if(dYY>sizeSpisAll) {
                dYY=sizeSpisAll;
                deltYYY*=-1f;
                resetScrollBarY();
            }

        }
    }

    private void resetScrollBarY() {
        // Free track length; the bar moves down by it times the scroll fraction. Example: h 500,
        // bar 371 gives 105, and dYY 50 of 100 moves it about 52 pixels.
        int ostatok = h-(int)scrollBar.getHeight()-scrollBarW*12;
        scrollBar.setY((int) (scrollBarY-ostatok*(dYY/(float)sizeSpisAll)));
    }

    public int getX()
    {
        return posX;
    }
    public int getY()
    {
        return posY;
    }
    public int getW()
    {
        return w;
    }
    public int getH()
    {
        return h;
    }
    public void setDeactivate(boolean _deact)
    {
        deactivate=_deact;
    }

    public void dispose() {
        // scrollBar exists only after the first draw.
        if(scrollBar!=null)scrollBar.getTexture().dispose();
        window.getTexture().dispose();
    }
}
