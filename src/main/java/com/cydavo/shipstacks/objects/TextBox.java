/*
 * Stacks several `Stroke` lines vertically around a centre point. `addStroke` builds each line and
 * accumulates the box height `hTB` and maximum width `wTB`. `draw` places line i i × its own
 * height below a start `hTB`/2 above `y`, and remembers the position for `getX`/`getY`, which
 * return 0-based values before any draw.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.cydavo.shipstacks.Main;

import java.util.ArrayList;

public class TextBox {
    ArrayList<Stroke> strokes = new ArrayList<>();
    BitmapFont bitmapFontq;

    boolean cstBF = false;
    int otstq, hTB = 0, wTB = 0;

    int qx, qy;

    public TextBox() {
    }

    public void draw(Main main, int x, int y, float alpha) {
        for (int i = 0; i < strokes.size(); i++) {
            strokes.get(i).draw(main, x, y - strokes.get(i).getHeight()*i + hTB/2, alpha);
        }

        qx = x;
        qy = y;
    }

    /**
     * Pass `last` for the final line so its trailing spacing is left out of the height. A custom
     * font applies only to lines added after `setCustomBitmapFont`.
     */
    public void addStroke(String s, int _otst, int _whocolor, boolean last) {
        otstq = _otst;
        strokes.add(new Stroke());
        if (cstBF) strokes.get(strokes.size() - 1).setFontText(bitmapFontq);

        strokes.get(strokes.size() - 1).setStroke(s, _otst, _whocolor);
        if(last) hTB += strokes.get(strokes.size() - 1).getHeight() - _otst;
        else hTB += strokes.get(strokes.size() - 1).getHeight();
        int WIDTH = strokes.get(strokes.size() - 1).getWidth();
        if (wTB < WIDTH) wTB = WIDTH;
    }


    /**
     * Replaces a line's text without updating the stored height or width.
     */
    public void setStroke(String s, int _otst, int _whocolor, int numStrok) {
        strokes.get(numStrok).setStroke(s, _otst, _whocolor);
    }

    public void setCustomBitmapFont(BitmapFont bmF){
        bitmapFontq = bmF;
        cstBF = true;
    }

    public int getWidth() {
        return wTB;
    }

    public int getOneWidth() {
        return strokes.get(0).getWidth();
    }

    public int getOneHeight() {
        return strokes.get(0).getOrHeightIM();
    }

    public int getHeight() {
        return hTB;
    }

    public int getX() {
        return qx - wTB / 2;
    }

    public int getY() {
        return qy - hTB / 2;
    }
}
