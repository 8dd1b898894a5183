/*
 * Shows a small translucent banner with an achievement icon and fixed text that slides down from
 * the top edge and then fades away. setAll picks the icon and starts a new Shower, which drives
 * the motion and alpha. draw advances that Shower each frame while the static show flag is true
 * and clears the flag when the Shower reports its end. The constructor can also zero the
 * achievement counters whose O_F flags are unset.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.utils.Shower;

public class AchivementS {
    public static boolean show;
    Shower shower;
    NinePatch window;
    GlyphLayout glyphLayout;
    String text = "ВЫПОЛНЕНО";
    /**
     * Banner layout in pixels, fixed in the constructor except poswY, which draw recomputes each
     * frame.
     */
    int poswX, poswY, sizewH, sizewW, sizIcon, otst, whoPic;

    public AchivementS(boolean reset) {
        show = false;
        window = new NinePatch(new Texture(Gdx.files.internal("btn_nrml.9.png")), 13, 13, 13, 13);
        sizIcon = Main.DGNL / 18;
        otst = Main.DGNL / 50;
        glyphLayout = new GlyphLayout();
        glyphLayout.setText(Handler.achText, text);
        // The width fits the icon, the measured text and three margins, e.g. DGNL 900 gives icon
        // 50 and otst 18, so width = text width + 104 and height = 86.
        sizewW = (int) (glyphLayout.width + sizIcon + otst * 3);
        sizewH = sizIcon + otst * 2;
        poswX = (Main.WIDTH - sizewW) / 2;
        if (reset) {
            if (!Main.O_F_ACH1) Main.ACH1CNT = 0;
            if (!Main.O_F_ACH2) Main.ACH2CNT = 0;
            if (!Main.O_F_ACH3) Main.ACH3CNT = 0;
        }
    }

    /**
     * Only 1, 2 or 3 change the atlas image; any other value keeps the previous whoPic.
     */
    public void setAll(int _whoPic) {
        shower = new Shower(otst / 2);
        shower.setWait(true, 100);
        show = true;
        switch (_whoPic) {
            case 1:
                whoPic = 21;
                break;
            case 2:
                whoPic = 22;
                break;
            case 3:
                whoPic = 23;
                break;
        }
    }

    public void draw(Main main) {
        if (show) {
            shower.sp();
            // The banner top starts at the screen top and moves down by the Shower's iteration
            // count.
            poswY = Main.HEIGHT - shower.getIters() - sizewH;
            float alphFG = 0.7f * shower.getAlphVal();
            // Alpha is capped at 0.7. The batch's alpha is restored to 1 afterwards, so later
            // drawing stays opaque.
            show = !shower.getEnd();
            Main.color = main.batch.getColor();
            main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, alphFG);
            window.draw(main.batch, poswX, poswY, sizewW, sizewH);
            main.atls2.draw(main.batch, whoPic, poswX + otst, poswY + otst, sizIcon, sizIcon, alphFG);
            drawText(Handler.achText, main.batch, text, poswX + sizIcon + otst * 2, poswY + sizewH / 2, alphFG);
            Main.color = main.batch.getColor();
            main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1);
        }
    }

    public void dispose() {
        window.getTexture().dispose();
    }

    private void drawText(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y, float alpha) {
        glyphLayout.setText(txt, whotext);
        txt.setColor(0, 0.6f, 0, alpha);
        // Half the text height is added so the text is centred vertically on y.
        txt.draw(batch, whotext, x, y + glyphLayout.height / 2);
    }
}
