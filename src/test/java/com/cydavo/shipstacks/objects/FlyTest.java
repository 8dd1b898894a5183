/*
 * Checks flight under the held arrow keys: thrust, inertia, wrapping at the screen edge and
 * turning, and that a saved upgrade brings the ship to rest. The asteroids are parked first so
 * that no collision cuts the flight short.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Input;
import com.cydavo.shipstacks.Game;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.cydavo.shipstacks.Game.*;
import static com.cydavo.shipstacks.objects.Play.*;
import static org.junit.Assert.*;

/** Flying, with the keyboard of the desktop start. */
public class FlyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void thrustAndTurnMoveTheShipWithInertiaAndItWrapsAtTheEdge() throws Throwable {
        Game.play(tmp.getRoot(), g -> {
            newGame(g);
            parkAsteroids(g);
            Ship ship = g.main.handler.ship;
            float y = Ship.posY;
            g.hold(Input.Keys.UP, 20);
            // Thrust from the start leaves the ship at its centred x, so it points straight up and
            // y grows upward.
            assertEquals("straight up", (W - Ship.W) / 2, (int) Ship.posX);
            float moved = Ship.posY - y;
            assertTrue(moved > 0);
            g.frames(5);
            assertTrue("it drifts on", Ship.posY - y > moved);
            // Still drifting, y must drop below its starting value within 200 frames, and only the
            // wrap can do that.
            g.until(() -> Ship.posY < y, 200, "the ship leaves the top and comes in at the bottom");
            g.hold(Input.Keys.LEFT, 10);
            assertTrue(ship.rotation > 0 && ship.rotation < 180);
            int turned = ship.rotation;
            g.hold(Input.Keys.RIGHT, 30);
            // Thirty frames to the right after ten to the left carry the angle back past its
            // start: either below the turned value or wrapped round above 180.
            assertTrue(ship.rotation > 180 || ship.rotation < turned);
        });
    }

    @Test
    public void theBrakeEngineStopsTheShip() throws Throwable {
        Game.play(tmp.getRoot(), saved("KU1CV", "1"), g -> {
            newGame(g);
            parkAsteroids(g);
            assertTrue(Ship.STOP_ENGINE);
            g.hold(Input.Keys.UP, 10);
            // After ten frames of thrust and 150 without it, the brake has had time to act, and
            // the ship may then move at most one pixel in 10 frames.
            g.frames(150);
            float y = Ship.posY;
            g.frames(10);
            assertEquals(y, Ship.posY, 1f);
        });
    }
}
