/*
 * Draws a callout: a line from (x, y) angled at −35°, a label at its far end, an underline as long
 * as the label plus four line widths, and a circle marker on the start point. The label is drawn
 * before the underline because the underline's length comes from the label's width in
 * `glyphLayout`. `setMode` only stores the mode.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.utils.Palette;

public class TwoLines {
    Sprite line;
    Sprite circle;

    int mode;

    GlyphLayout glyphLayout = new GlyphLayout();
    public TwoLines() {
        initLine();
    }

    public void setMode(int _mode) {
        mode = _mode;
        switch (mode) {

        }
    }

    public void draw(Main main, int x, int y, int h) {
        line.setOrigin(0f, 0f);
        // Line thickness scales with the screen diagonal.
        int lineW = Main.DGNL/300;
        line.setBounds(x, y, lineW, h);

        line.setRotation(-35f);
        line.draw(main.batch);

        // Vertex floats 5 and 6 are the second corner's x and y, the far end of the rotated line.
        int lX = (int) line.getVertices()[5];
        int lY = (int) line.getVertices()[6];

        drawTextDown(UI.contentText, main.batch, "Тормозной двигатель", lX+lineW*2, lY+lineW*2);


        line.setBounds(lX, lY, lineW, glyphLayout.width+lineW*4);
        line.setRotation(-90f);
        line.draw(main.batch);

        circle.setSize(lineW*3, lineW*3);
        circle.setPosition(x-circle.getWidth()*0.6f, y-circle.getHeight()*0.6f);
        circle.draw(main.batch);

    }

    private void initLine() {
        // The line uses a 5×5 solid texture in the background palette colour, stretched by
        // `setBounds`.
        Pixmap pixmap = new Pixmap(5, 5, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.valueOf(Palette.colorBack));
        pixmap.fillRectangle(0, 0, 5, 5);
        line = new Sprite(new Texture(pixmap));
        line.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();

        circle = new Sprite(new Texture(Gdx.files.internal("testTexture.png")));
        circle.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    private void drawTextDown(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y) {
        glyphLayout.setText(txt, whotext);
        txt.setColor(Color.valueOf(Palette.colorText));
        // `BitmapFont` draws from the top, so adding the height puts the text's bottom at `y`.
        txt.draw(batch, whotext, x, y + glyphLayout.height);
    }
}
