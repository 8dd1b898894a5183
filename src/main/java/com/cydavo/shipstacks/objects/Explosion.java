/*
 * Plays one explosion. On the first drawn frame it triggers vibration and the explosion sound.
 * Each call then queues a rotated sprite of the current animation frame into DrawerLast and
 * advances the frame counter by the truncated frame-time factor Main.mdT. While screen shake is
 * enabled, it writes a repeating eight-step offset into Main.sSX and Main.sSY up to frame 13 and
 * zeroes it afterwards. The sprite itself is placed with that offset.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.utils.DrawerLast;

import java.util.Random;

public class Explosion {
    Random rnd = new Random();
    Sprite sprite;
    /**
     * Coordinates are -1 until setExplosionCoords is called. iters is the atlas frame index and
     * doubles as the started flag, 0 meaning the effects have not fired yet.
     */
    public int x = -1, y = -1;
    public int iters = 0;
    public float volume = 1F;
    int itrShake;

    public void setExplosionCoords (int _x, int _y) {
        x = _x;
        y = _y;
    }

    /**
     * Each pattern value is held for two calls, moving the offset through (+,+), (+,-), (-,-),
     * (-,+) and then back to step 1.
     */
    private void qshake (int who) {
        switch (itrShake) {
            case 1: Main.sSX = who; Main.sSY = who;
                break;
            case 2: Main.sSX = who; Main.sSY = who;
                break;
            case 3: Main.sSX = who; Main.sSY = -who;
                break;
            case 4: Main.sSX = who; Main.sSY = -who;
                break;
            case 5: Main.sSX = -who; Main.sSY = -who;
                break;
            case 6: Main.sSX = -who; Main.sSY = -who;
                break;
            case 7: Main.sSX = -who; Main.sSY = who;
                break;
            case 8: Main.sSX = -who; Main.sSY = who;
                break;
        }
        itrShake++;
        if (itrShake == 9) {
            itrShake = 1;
        }
    }

    /**
     * _size is the drawn edge length; size scales the vibration and the shake, e.g. size 3
     * vibrates for 150 ms unless vibrate asks for the fixed 500 ms.
     */
    public void drawExplosion (SpriteBatch batch, Atalas atls, int _size, int rotation, boolean vibrate, DrawerLast drawerLast, int size) {
        if (iters == 0) {
            if (Main.ENABLE_VIBR) {
                if (vibrate)
                    Gdx.input.vibrate(500);
                else
                    Gdx.input.vibrate(size * 50);
            }
            if (Main.ENABLE_SOUND)
                Main.explosion.play(volume);
            // Moving iters off 0 here keeps the start block from running twice; the cast
            // truncates, so mdT 1.6 adds 1.
            iters += (int) (1F * Main.mdT);
            itrShake = 1;
        }

        if (Main.ENABLE_SHAKE) {
            if (iters > 13) {
                Main.sSX = 0;
                Main.sSY = 0;
            } else if (iters <= 13) {
                // Amplitude trace: with size 1, iters 10 gives 6 - 3 = 3, and iters 13 gives 6.
                qshake(6 - ((13 - iters) * size));
            }
        } else {
            Main.sSX = 0;
            Main.sSY = 0;
        }

        sprite = new Sprite(atls.getTextureRg(iters));
        sprite.setPosition(x + Main.sSX, y + Main.sSY);
        sprite.setSize(_size, _size);
        sprite.setOriginCenter();
        sprite.setRotation(rotation);
        // The sprite is queued rather than drawn on batch, so DrawerLast decides when it appears.
        drawerLast.addSprite(sprite);

        // While paused the counter stays put, and the same frame is queued again on each call.
        if (!Main.PAUSE)
            iters += (int) (1F * Main.mdT);
    }
}
