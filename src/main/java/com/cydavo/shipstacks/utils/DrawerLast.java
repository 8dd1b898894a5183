/*
 * Queues sprites during a frame and later draws them in insertion order, so each addSprite call
 * yields exactly one draw.
 */
package com.cydavo.shipstacks.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

//Спрайты, которые рисуются поверх всего в конце кадра
public class DrawerLast {
    ArrayList<Sprite> sprites = new ArrayList<Sprite>();

    public void addSprite(Sprite sprite) {
        sprites.add(sprite);
    }

    /**
     * Call between batch.begin() and batch.end(); the queue is emptied afterwards, so sprites must
     * be re-added every frame.
     */
    public void drawSprites(SpriteBatch batch) {
        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).draw(batch);
        }
        sprites.clear();
    }
}
