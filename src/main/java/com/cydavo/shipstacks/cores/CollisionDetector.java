/*
 * Tests whether two objects overlap by modelling each one as a libGDX Polygon that is positioned
 * and rotated about its centre. set1Params and set2Params must build the first and second shapes
 * before overDetect places both and runs the overlap test.
 */
package com.cydavo.shipstacks.cores;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.cydavo.shipstacks.objects.Ship;

public class CollisionDetector {

    Polygon polygon; Polygon polygon2; Boolean ship;
    Rectangle bounds=new Rectangle(0, 0, 1, 1);
    Rectangle bounds2=new Rectangle(0, 0, 1, 1);

    /**
     * Rebuilds the first shape only when the size changes, so a ship flag passed with an unchanged
     * size is ignored. The ship outline is full width up to half height, then a column from 30% to
     * 70% of the width up to the top; for example, w 100 and h 40 give a 100 by 20 base and a
     * column from x 30 to 70 that reaches y 40.
     */
    public void set1Params(int w,int h,boolean _ship){
        if (w != bounds.width || h != bounds.height) {
            bounds = new Rectangle(0, 0, w, h);
            ship=_ship;
            float[] vertices;
            if(ship) {
                vertices = new float[] { 0, 0,
                        bounds.width, 0,
                        bounds.width, bounds.height/2,
                        bounds.width*0.7f, bounds.height/2,
                        bounds.width*0.7f, bounds.height,
                        bounds.width*0.3f, bounds.height,
                        bounds.width*0.3f, bounds.height/2,
                        0, bounds.height/2};
            } else vertices = new float[] {
                            0, 0,
                            bounds.width, 0,
                            bounds.width, bounds.height,
                            0, bounds.height};
            polygon = new Polygon(vertices);
            // Rotations in overDetect turn the shape about its centre.
            polygon.setOrigin(bounds.width / 2, bounds.height / 2);
        }
    }

    /**
     * The second shape is always a plain rectangle; because bounds2 starts at 1 by 1, a first call
     * with 1, 1 builds nothing and leaves polygon2 null.
     */
    public void set2Params(int w,int h){
        if (w != bounds2.width || h != bounds2.height) {
            bounds2 = new Rectangle(0, 0, w, h);
            polygon2 = new Polygon(new float[] {
                    0, 0,
                    bounds2.width, 0,
                    bounds2.width, bounds2.height,
                    0, bounds2.height});
            polygon2.setOrigin(bounds2.width / 2, bounds2.height / 2);
        }
    }

    public boolean overDetect(int x,int y,int rotation,int x2,int y2,int rotation2,SpriteBatch batch){
        polygon.setPosition(x,y);
        polygon.setRotation(rotation);
        polygon2.setPosition(x2,y2);
        polygon2.setRotation(rotation2);
        // Reports no collision whenever Ship.INCR is set and the first shape is a ship.
        if (!Ship.INCR||!ship) return Intersector.overlapConvexPolygons(polygon,polygon2); else return false;
    }
}
