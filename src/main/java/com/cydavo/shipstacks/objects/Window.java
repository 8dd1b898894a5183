/*
 * A panel that slides and fades in through a Shower animation over a nine-patch background. When
 * built as a help window, it also lays out a centred title, instruction lines, a tip, a pair of
 * version lines and a bottom button. drawWindow draws the panel and help content at the animated
 * vertical offset. drawBackButton draws the exit button at that same offset, so the two move
 * together. refresh replaces the Shower so the entrance animation plays again.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.utils.Palette;
import com.cydavo.shipstacks.utils.Shower;

public class Window {
    NinePatch window;
    Button exit;
    Button cydavo;
    BitmapFont titleText;
    boolean mouseInBtn;
    BitmapFont contentText;
    Shower shower;
    boolean helpWindow;
    String titleTexts;
    GlyphLayout glyphLayout;
    public final String EXIT_TEXT = "\u0417\u0410\u041a\u0420\u042b\u0422\u042c";
    public final String CONTENT_TEXT1 = "Уничтожайте астероиды, собирайте уран и покупайте";
    public final String CONTENT_TEXT2 = "улучшения. Так же не забудьте поделиться рекордом в";
    public final String CONTENT_TEXT3 = "\"Вконтакте\", чтобы получить больше урана!";
    public final String CONTENT_TEXT4 = "C\u043e\u0432\u0435\u0442:";
    public final String CONTENT_TEXT5 = "на первые деньги лучше всего купить";
    public final String CONTENT_TEXT6 = "тормозной двигатель";
    public final String CONTENT_TEXT7 = "Версия игры";
    public final String CONTENT_TEXT8 = "1.0 release";
    public final String CONTENT_TEXT9 = "Группа разработчика";
    public final String CONTENT_TEXT4_2 = " ";
    /**
     * Divisor used to derive the exit button's extra size from the screen diagonal.
     */
    int razbr;
    public Window(BitmapFont _titleText, BitmapFont _contentText, boolean _helpWindow, Main main) {
        razbr = 20;
        // The 13-pixel borders on every side keep the corners unscaled while the middle stretches
        // to any size.
        window = new NinePatch(new Texture(Gdx.files.internal("back_nrml.9.png")), 13, 13, 13, 13);
        exit = new Button(main.atls2);
        exit.setBackground(false);
        exit.setImage(11);
        exit.setAction(3);
        // Extra size is a third of DGNL/20 times CFF_SHIP_SIZEW; for DGNL 1200 and a factor of 1,
        // that is 60/3 = 20.
        exit.setPlusSize((int)(((Main.DGNL / (float)razbr)  * Main.CFF_SHIP_SIZEW))/3);
        cydavo = new Button(_contentText);
        cydavo.setText(CONTENT_TEXT9);
        cydavo.setAction(16);
        shower = new Shower(20);
        titleText = _titleText;
        contentText = _contentText;
        // Integer positions round each glyph's draw position to whole pixels.
        contentText.setUseIntegerPositions(true);
        glyphLayout = new GlyphLayout();
        helpWindow = _helpWindow;
    }
    public void drawWindow(Main main, int x, int y, int w, int h) {
        // The Shower advances once per call, so drawWindow must run every frame for the fade and
        // slide to progress.
        shower.sp();
        Main.color = main.batch.getColor();
        // Batch alpha is 1 minus the Shower's alpha value, so the panel's opacity follows the
        // animation.
        main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f - shower.getAlphVal());
        window.draw(main.batch, x,y + (int)shower.getFloatIters(),w,h);//draw window
        titleText.setColor(Color.valueOf(Palette.colorTextM));

        if(helpWindow)
            drawHelp(main,x,y + (int)shower.getFloatIters(), w,h);
    }
    private void drawHelp(Main main, int x, int y, int w, int h) {
        glyphLayout.setText(titleText, "ИНСТРУКЦИИ");//find text size 4 align
        // The title sits its own glyph height plus 20 pixels below the window top.
        int otstYTitle = (int)glyphLayout.height + 20;
        drawText(titleText,main.batch,"ИНСТРУКЦИИ",x + w/2,y + h - otstYTitle);
        titleText.setColor(Color.valueOf(Palette.colorText));
        contentText.setColor(Color.valueOf(Palette.colorText));
        // Content line height is measured with the content font on the same capital word, giving a
        // step of that height plus 5 pixels per line.
        glyphLayout.setText(contentText,"ИНСТРУКЦИИ");//find text size 4 align
        int otstYContent = (int)glyphLayout.height + 5;
        // Lines are grouped by extra gaps of 15, 25 and 35 pixels: with otstYTitle 50 and a step
        // of 20, the first line sits 85 below the top and the tip header 155 below it.
        drawText(contentText,main.batch, CONTENT_TEXT1,x + w/2, y + h - otstYTitle - 15 - otstYContent);
        drawText(contentText,main.batch, CONTENT_TEXT2,x + w/2, y + h - otstYTitle - 15 - otstYContent * 2);
        drawText(contentText,main.batch, CONTENT_TEXT3,x + w/2, y + h - otstYTitle - 15 - otstYContent * 3);
        contentText.setColor(Color.valueOf(Palette.colorTextM));
        drawText(contentText,main.batch, CONTENT_TEXT4,x + w/2, y + h - otstYTitle  - 25 - otstYContent * 4);
        contentText.setColor(Color.valueOf(Palette.colorText));
        drawText(contentText,main.batch, CONTENT_TEXT5,x + w/2, y + h - otstYTitle - 25 - otstYContent * 5);
        drawText(contentText,main.batch, CONTENT_TEXT6,x + w/2, y + h - otstYTitle  - 25 - otstYContent * 6);

        contentText.setColor(Color.valueOf(Palette.colorTextM));
        drawText(contentText,main.batch, CONTENT_TEXT7,x + w/2, y + h - otstYTitle  - 35 - otstYContent * 7);
        drawText(contentText,main.batch, CONTENT_TEXT8,x + w/2, y + h - otstYTitle  - 35 - otstYContent * 8);

        contentText.setColor(Color.valueOf(Palette.colorText));

        // The bottom button is 40% of the window width and 18% of that tall, for example 200 by 36
        // in a 500-wide window. It is centred on the screen rather than the window and placed 10
        // pixels above the window's bottom edge.
        int wsF = (int)(w / 2.5f);
        int hsF = (int)(wsF * 0.18f);
        cydavo.drawButton(main.batch, (Main.WIDTH - wsF) / 2, y + 10, wsF, hsF);
    }
    public void refresh() {
        shower = new Shower(20);
    }
    private void drawText(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y) {
        // Measuring first gives the width for centring on x and the height used to shift y, since
        // the font draws downward from the given position.
        glyphLayout.setText(txt,whotext);
        Color clr2 = txt.getColor();
        // Alpha is forced to 0.8 so every line is slightly translucent; the colour stays set on
        // the font for later draws.
        clr2.set(clr2.r,clr2.g,clr2.b,0.8f);
        txt.setColor(clr2);
        txt.draw(batch, whotext, x - glyphLayout.width/2, y + glyphLayout.height);
    }
    public void drawBackButton(SpriteBatch batch, int x, int y, int w, int h) {
        // This does not advance the Shower, so it uses the offset left by the last drawWindow
        // call.
        exit.drawButton(batch,x,y + (int)shower.getFloatIters(),w,h);//draw exit button
    }
    public void setText(String _titleTexts) {
        titleTexts = _titleTexts;
    }
}
