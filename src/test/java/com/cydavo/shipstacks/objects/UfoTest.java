package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Input;
import com.cydavo.shipstacks.Game;
import com.cydavo.shipstacks.cores.Handler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** The UFO. */
public class UfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theUfoComesFiresAtTheShipAndCanBeShotDown() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            // no asteroid left to cross the UFO's row and destroy it before it fires; the next level
            // waits 50 ticks after the last one and does not count while the UFO is shown
            clearLevel(g);
            UFO ufo = g.main.handler.ufo;
            Bullet bullet = g.main.handler.bullet;
            // the UFO's arrival, instead of waiting 1500 to 2500 ticks
            Handler.ticks = 2600;
            // One frame lets the handler act on the new tick count.
            g.frames(1);
            assertTrue(ufo.showUfo);
            // The UFO enters from the left, just off-screen.
            assertEquals(-UFO.W, UFO.X.intValue());
            // Per this test, bulletsSpParams value 1 marks the UFO's shot.
            g.until(() -> bullet.bulletsSpParams.contains(1), 120, "the UFO fires");
            int shot = bullet.bulletsSpParams.indexOf(1);
            g.frames(2);
            // After two frames, the shot's offset from its start bulletsX has the sign of the
            // ship's side of the UFO.
            assertTrue("towards the ship", Math.signum(Ship.posX - UFO.X) == Math.signum(bullet.bulletX.get(shot) - bullet.bulletsX.get(shot)));
            // the UFO over the ship, in the line of fire
            UFO.X = Ship.posX + Ship.W / 2f - UFO.W / 2f;
            // 20 above the ship's nose, as in shoot.
            UFO.Y = Ship.posY + Ship.H + 20;
            g.keys.add(Input.Keys.SPACE);
            g.until(() -> UFO.destr, 30, "the UFO is shot down");
            g.keys.remove(Input.Keys.SPACE);
            // at once: from the UFO's middle, so near the ship, its drops are soon picked up
            assertFalse("it drops uranium or a heal", ExtraBox.pssX.isEmpty());
            assertTrue(ExtraBox.types.get(0) <= 1);
            // showUfo stays on until the explosion ends.
            g.until(() -> !ufo.showUfo, 40, "its explosion ends");
        });
    }
}
