/*
 * Draws the shield sprite centred on the ship, grown by 10 px and darkened by 5/255 per upgrade
 * level. Example: `shipH` 100 at level 2 gives 150 px. Afterwards it restores the batch's previous
 * RGB with alpha 1.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.Color;
import com.cydavo.shipstacks.Main;

public class ShipSheild {
    public ShipSheild() { }

    public void draw(Main main, int whoEstUpgr, int posXShip, int posYShip, int shipW, int shipH) {
        int sizeSH = (int) (shipH * 1.3f + whoEstUpgr * 10);
        int posXSH = shipW / 2 + posXShip - sizeSH / 2;
        int posYSH = shipH / 2 + posYShip - sizeSH / 2;

        Color clr = Color.valueOf("8ecdf6");

        Main.color = main.batch.getColor();
        main.batch.setColor(clr.r - whoEstUpgr * 5 / 255f, clr.g - whoEstUpgr * 5 / 255f, clr.b - whoEstUpgr * 5 / 255f, 1f);
        main.batch.draw(main.atls.getTextureRg(18), posXSH, posYSH, sizeSH, sizeSH);
        main.batch.setColor(Main.color.r, Main.color.g, Main.color.b, 1f);
        Main.color = main.batch.getColor();
    }
}
