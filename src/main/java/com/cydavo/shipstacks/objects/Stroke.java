/*
 * Lays out and draws one centred line of text with inline icons. `setStroke` splits the string at
 * "@1 "/"@2 " markers into text chunks (`chs`) and icon ids (`wfe`: 27 or 30) and measures the
 * total width. `draw` then walks them alternately: text first and last, one icon between each pair
 * of text chunks. The font priority is button font, then the custom font, then the content font;
 * set it before `setStroke`, because widths are measured then.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.utils.Palette;

import java.util.ArrayList;

public class Stroke {
    /**
     * `otst` is the gap after each item and the extra line spacing. `hIM` is the icon height, 1.5
     * × the text height. `endL` is the pen advance during `draw`.
     */
    int otst, endL, hIM, hImm, hText;
    String color;
    BitmapFont btmF;
    boolean btnText = false;
    boolean cstBtmFont = false;
    int kl1 = 0, kl2 = 0;
    ArrayList<Integer> wfe = new ArrayList<>();
    ArrayList<String> chs = new ArrayList<>();
    String allinS;

    int sizeALLW = 0;

    GlyphLayout glyphLayout = new GlyphLayout();

    public Stroke() { }

    public void setBtnText(boolean _btnTex) {
        btnText = _btnTex;

    }

    public void setFontText(BitmapFont bmF) {
        cstBtmFont = true;
        btmF = bmF;
    }

    private void resetVars(boolean what) {
        if (what) {
            kl1 = 0;
            kl2 = 0;
            chs.clear();
            wfe.clear();
            sizeALLW = 0;
        }
        endL = 0;
    }

    /**
     * `whocolor` 1–3 selects a palette colour; any other value keeps the previous colour.
     */
    public void setStroke(String s, int _otst, int whocolor) {
        if (btnText) glyphLayout.setText(UI.btnText, s);
        else if (cstBtmFont) {
            glyphLayout.setText(btmF, s);
        } else glyphLayout.setText(UI.contentText, s);
        hIM = (int) (glyphLayout.height * 1.5f);
        hText = (int) glyphLayout.height;

        switch (whocolor) {
            case 1:
                color = Palette.colorTextM;
                break;
            case 2:
                color = Palette.colorText;
                break;
            case 3:
                color = Palette.colorTextWH;
                break;
        }

        resetVars(true);


        addAllNumb(s, _otst);

    }

    public void setStroke(String s, int _otst, String _whocolor) {
        if (btnText) glyphLayout.setText(UI.btnText, s);
        else if (cstBtmFont) {
            glyphLayout.setText(btmF, s);
        } else glyphLayout.setText(UI.contentText, s);
        hIM = (int) (glyphLayout.height * 1.5f);
        hText = (int) glyphLayout.height;

        color = _whocolor;

        resetVars(true);

        addAllNumb(s, _otst);

    }

    public void draw(Main main, int x, int y, float alpha) {

        resetVars(false);

        if (btnText) glyphLayout.setText(UI.btnText, allinS);
        else if (cstBtmFont) {
            glyphLayout.setText(btmF, allinS);
        } else glyphLayout.setText(UI.contentText, allinS);

        int itrs1 = 0, itrs2 = 0;

        for (int i = 1; i < wfe.size() + chs.size() + 1; i++) {

            // Odd steps draw text and even steps draw icons. The number of text chunks is one more
            // than the number of icons.
            if (i / 2f != i / 2) {
                if (btnText)
                    drawText(UI.btnText, main.batch, chs.get(itrs1), endL + x - sizeALLW / 2, y, alpha);
                else if (cstBtmFont)
                    drawText(btmF, main.batch, chs.get(itrs1), endL + x - sizeALLW / 2, y, alpha);
                else
                    drawText(UI.contentText, main.batch, chs.get(itrs1), endL + x - sizeALLW / 2, y, alpha);
                itrs1++;
            } else {
                switch (wfe.get(itrs2)) {
                    case 27:
                        // Icon y comes from `hImm`, the baseline set by the text chunk just drawn,
                        // not from `y`. The 27 icon is 0.59 × as wide as it is tall.
                        drawImage(27, main.batch, main.atls2, endL + x - sizeALLW / 2, hImm-hIM+(hIM-hText)/2, (int) (hIM * 0.59f), hIM, alpha);
                        break;
                    case 30:
                        drawImage(30, main.batch, main.atls2, endL + x - sizeALLW / 2, hImm-hIM+(hIM-hText)/2, hIM, hIM, alpha);
                        break;
                }
                itrs2++;
            }
        }
    }


    private void addAllNumb(String s, int _otst) {
        allinS = s;
        otst = _otst;

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '@') {
                String str = String.valueOf(s.charAt(i + 1));
                int kind = Integer.parseInt(str);
                kl2 = i - 1;
                chs.add(s.substring(kl1, kl2));
                kl1 = kl2 + 4;

                switch (kind) {
                    case 1:
                        wfe.add(27);
                        s.replaceAll("@1 ", "");
                        break;
                    case 2:
                        wfe.add(30);
                        s.replaceAll("@2 ", "");
                        break;
                }
            }
        }
        chs.add(s.substring(kl1, s.length()));

        int itrs1 = 0, itrs2 = 0;

        for (int i = 1; i < wfe.size() + chs.size() + 1; i++) {

            if (i / 2f != i / 2) {

                if (btnText) glyphLayout.setText(UI.btnText, chs.get(itrs1));
                else if (cstBtmFont) {
                    glyphLayout.setText(btmF, chs.get(itrs1));
                } else glyphLayout.setText(UI.contentText, chs.get(itrs1));

                // The gap `otst` is added after every item except the final text chunk.
                if (i == wfe.size() + chs.size()) sizeALLW += (int) glyphLayout.width;
                else
                    sizeALLW += (int) glyphLayout.width + otst;


                itrs1++;
            } else {
                switch (wfe.get(itrs2)) {
                    case 27:
                        sizeALLW += (int) (hIM * 0.59f) + otst;
                        break;
                    case 30:
                        sizeALLW += hIM + otst;
                        break;
                }
                itrs2++;
            }
        }
    }

    /**
     * Records the baseline in `hImm` for following icons and advances the pen by the text width
     * plus the gap.
     */
    private void drawText(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y, float _alpha) {
        glyphLayout.setText(txt, whotext);
        hImm = y;
        Color clr2 = Color.valueOf(color);
        clr2.set(clr2.r, clr2.g, clr2.b, _alpha);
        txt.setColor(clr2);
        txt.draw(batch, whotext, x, hImm);
        endL += (int) glyphLayout.width + otst;
    }

    public int getWidth() {
        return sizeALLW;
    }

    public int getHeight() {
        return hIM + otst;
    }


    public int getOrHeight() {
        return hText;
    }

    public int getOrHeightIM() {
        // Line height including spacing, whichever of icon or text height is taller.
        return hIM > hText ? hIM + otst : hText + otst;
    }


    private void drawImage(int numI, SpriteBatch batch, Atalas atls, int x, int y, int w, int h, float _alpha) {
        atls.draw(batch, numI, x, y, w, h, _alpha);
        endL += otst + w;
    }

}
