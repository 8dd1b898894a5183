/*
 * Draws a progress bar as a frame nine-patch over a fill strip whose width eases toward a target
 * set by setProgress. setBounds must come first, because setProgress scales its fraction by the
 * width. Each draw turns qtime / maxTime into an ease-out fraction that moves the fill from the
 * previous target toward the new one.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.cydavo.shipstacks.Main;

public class LoadingBar
{
    NinePatch ldBar, ldBarSTR;

    int x, y, w, h;
    float time, targQ = 0, simQ = 0, startQ, deltQt;
    boolean uiL;

    public LoadingBar(boolean _uiL)
    {
        uiL = _uiL;
        // uiL picks the asset pair; the frame has 13-pixel corners in that case and 1-pixel ones
        // otherwise, matching the fill insets of 4 and 1 below.
        if (uiL) {
            ldBar = new NinePatch(new Texture(Gdx.files.internal("ld_bar.9.png")), 13, 13, 13, 13);
        } else {
            ldBar = new NinePatch(new Texture(Gdx.files.internal("ld_bar2.9.png")), 1, 1, 1, 1);
        }

        if (uiL)
            ldBarSTR = new NinePatch(new Texture(Gdx.files.internal("ld_barSTR.9.png")), 1, 1, 1, 1);
        else
            ldBarSTR = new NinePatch(new Texture(Gdx.files.internal("ld_barSTR2.9.png")), 1, 1, 1, 1);
    }

    public void setBounds(int _x, int _y, int _w, int _h)
    {
        x = _x;
        y = _y;
        w = _w;
        h = _h;
    }

    public void draw(final Main main, float qtime, float maxTime) {
        draw(main, qtime, maxTime, 1f);
    }

    public void draw(final Main main, float qtime, float maxTime, float alpha)
    {
        Main.color = main.batch.getColor();
        main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, alpha);

        // The fill is skipped until wider than 4 pixels and is never drawn narrower than 4.
        if (simQ > 4) {
            if (uiL)
                ldBarSTR.draw(main.batch, x + 4, y + 4, Math.max(simQ - 8, 4), h - 8);
            else
                ldBarSTR.draw(main.batch, x + 1, y + 1, Math.max(simQ - 2, 4), h - 2);
        }
        ldBar.draw(main.batch, x, y, w, h);
        Main.color = main.batch.getColor();
        // Alpha is reset to 1, not to whatever the batch had before.
        main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f);

        // simQ is updated after drawing, so the drawn width lags one frame.
        time = qtime / maxTime;
        setSimq();
    }

    public void setProgress(float _kff)
    {
        // Each call starts a new ease from the previous target, not from the current animated
        // width.
        startQ = targQ;
        targQ = w * _kff;
        deltQt = targQ - startQ;
    }

    public void resetProgress()
    {
        targQ = 0;
        simQ = 0;
        startQ = 0;
        deltQt = 0;
    }

    private void setSimq()
    {
        simQ = startQ + deltQt * getInterpolationDecc(time);
    }

    // quartic ease-out
    private float getInterpolationDecc(float _time)
    {
        // Example: halfway, 1 - 0.5^4 = 0.9375. _time is not clamped to 0..1.
        return (1 - (float) Math.pow(1 - _time, 4));
    }

    public float getLdProgress() {
        return simQ;
    }

    public void dispose() {
        ldBar.getTexture().dispose();
        ldBarSTR.getTexture().dispose();
    }
}
