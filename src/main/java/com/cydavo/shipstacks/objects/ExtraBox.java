/*
 * Keeps every dropped pickup box in static parallel lists, so all instances share one set of
 * boxes. dropBox appends a box centered on a point. draw renders each box by type, moves it along
 * its drop direction with decaying speed, pulls it toward the ship when close and wraps it around
 * the screen edges. It then runs the collision pass, where collect applies the reward and deletes
 * the box from every list. removeAll empties the field by replacing the lists.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.CollisionDetector;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.Upgrades;

import java.util.ArrayList;
import java.util.Random;

public class ExtraBox {

    /**
     * Loaded by the constructor, so an ExtraBox must be created before any box is collected with
     * sound on.
     */
    public static Sound powUp;
    /**
     * Entry i of sizes, pssX, pssY, speeds, naprs and types describes the same box; every add and
     * remove touches all six lists to keep them aligned.
     */
    public static ArrayList<Integer> sizes = new ArrayList<Integer>();
    public static ArrayList<Float> pssX = new ArrayList<Float>();
    public static ArrayList<Float> pssY = new ArrayList<Float>();

    public static ArrayList<Float> speeds = new ArrayList<Float>();
    public static ArrayList<Integer> naprs = new ArrayList<Integer>();
    public static ArrayList<Integer> types = new ArrayList<Integer>();
    public static Random rnd = new Random();

    /**
     * A single shared detector, reconfigured with both shapes before each test.
     */
    public static CollisionDetector colDet = new CollisionDetector();

    public ExtraBox() {
        powUp = Gdx.audio.newSound(Gdx.files.internal("UP.mp3"));
    }

    //Проверка коллизии с кораблем
    private static void checkCollisionShp(Ship ship, SpriteBatch batch) {
        // An exception for one box is printed, and the loop goes on to the next box.
        for (int i = 0; i < pssX.size(); i++) {
            try {
                //Установка параметров для 1 шейпа
                colDet.set1Params(Ship.W, Ship.H, true); //Указываем размер шейпа
                colDet.set2Params(sizes.get(i), sizes.get(i)); //Указываем размер шейпа
                if (colDet.overDetect((int)Ship.posX,(int)Ship.posY,ship.rotation, pssX.get(i).intValue(), pssY.get(i).intValue(), 0, batch)) {
                    collect(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 1 is half the size of the others: with Ship.W 80 it is 20 square and stored at x - 10,
     * y - 10, so it is centered on the drop point. Its starting speed is a sixth of the size.
     */
    public static void dropBox (int x, int y, int napr, int type) {
        types.add(type);
        int SIZE;
        if (type == 1) {
            SIZE = Ship.W / 4;
        } else
            SIZE = Ship.W / 2;

        int X = x - SIZE/2,
                Y = y - SIZE / 2;

        pssX.add((float)X);
        pssY.add((float)Y);

        sizes.add(SIZE);

        speeds.add(SIZE / 6F);
        naprs.add(napr);
    }

    public static void draw (SpriteBatch batch, Main main, Ship ship) {

        for (int i = 0; i < pssX.size(); i++){
            // A type other than 0, 1 or 2 is not drawn but still moves and can be collected.
            switch (types.get(i)) {
                case 0: //Хилл
                    main.atls.draw(batch, 11, 0, pssX.get(i).intValue() + Main.sSX, pssY.get(i).intValue() + Main.sSY,
                            sizes.get(i), sizes.get(i));
                    break;
                case 1:
                    main.atls2.draw(batch, 30, 0, pssX.get(i).intValue() + Main.sSX, pssY.get(i).intValue() + Main.sSY,
                            sizes.get(i), sizes.get(i));
                    break;
                case 2: //Очки
                    main.atls.draw(batch, 12, 0, pssX.get(i).intValue() + Main.sSX, pssY.get(i).intValue() + Main.sSY,
                            sizes.get(i), sizes.get(i));
                    break;
            }

            if (!Main.PAUSE) {

                float posXSH = Ship.posX + Ship.W / 2, posYSH = Ship.posY + Ship.H / 2;
                // The angle 360 - napr gives a step of (cos napr, -sin napr) times speed. Speed
                // then drops 7% per frame, e.g. 6.67 to 6.2 for a 40-unit box.
                pssX.set(i, pssX.get(i) + (float) (Math.cos(Math.toRadians(180 - naprs.get(i) + 180)) * speeds.get(i) * Main.mdT));
                pssY.set(i, pssY.get(i) + (float) (Math.sin(Math.toRadians(180 - naprs.get(i) + 180)) * speeds.get(i) * Main.mdT));
                speeds.set(i, speeds.get(i) * 0.93F);

                // Distance runs from the box's stored corner to the ship center.
                int dl = (int) Math.sqrt(Math.pow(posXSH - pssX.get(i), 2.0) + Math.pow(posYSH - pssY.get(i), 2.0));

                if (dl < Ship.H * 2) {
                    // Adding 90 degrees and then taking -sin and cos gives a step of a quarter
                    // unit per mdT straight toward the ship center. This applies only while the
                    // box is within twice the ship height.
                    float grds = (float) (Math.atan2(pssY.get(i) - posYSH, pssX.get(i) - posXSH) / Math.PI * 180.0) + 90.0F;
                    pssX.set(i, pssX.get(i) + (float) (Math.sin(Math.toRadians(180.0F - grds + 180.0F)) / 4.0 * Main.mdT));
                    pssY.set(i, pssY.get(i) + (float) (Math.cos(Math.toRadians(180.0F - grds + 180.0F)) / 4.0 * Main.mdT));
                }
            }

            // A box that leaves past an edge reappears just outside the opposite one, e.g. past
            // WIDTH it moves to -size.
            if (pssX.get(i) > Main.WIDTH)
                pssX.set(i, (float)(sizes.get(i) * -1));
            if (pssX.get (i) < sizes.get(i) * -1)
                pssX.set(i, (float)Main.WIDTH);

            if (pssY.get(i) > Main.HEIGHT)
                pssY.set(i, (float)(sizes.get(i) * -1));
            if (pssY.get (i) < sizes.get(i) * -1)
                pssY.set(i, (float)Main.HEIGHT);
        }



        // Collision runs only after every box has moved this frame.
        checkCollisionShp(ship,batch);
    }

    /**
     * Applies the reward for the box's type, then removes entry i from all six lists, which shifts
     * every later box down one index.
     */
    private static void collect(int i) {

        if (Main.ENABLE_SOUND)
            powUp.play();

        switch (types.get(i)){
            case 0: //Хилл
                Handler.LIFES++;
                break;
            case 1:
                // The count is kept in preferences and read back into Upgrades.COUNT_URANS so both
                // agree; a label then appears at the ship center.
                PrefsEditor.putInt(PrefsEditor.KeyUrans, PrefsEditor.getInt(PrefsEditor.KeyUrans) + 1);
                Upgrades.COUNT_URANS = PrefsEditor.getInt(PrefsEditor.KeyUrans);
                Handler.windwPlus.put((int)Ship.posX + Ship.W/2, (int)Ship.posY + Ship.H/2, "+ 1 @2 ", false);
                break;
            case 2: //Очки
                Handler.SCORE += 300;
                break;
        }

        sizes.remove(i);
        pssX.remove(i);
        pssY.remove(i);
        speeds.remove(i);
        naprs.remove(i);
        types.remove(i);
    }


    /**
     * Assigns new lists rather than clearing them, so any code still holding the old list objects
     * keeps their contents.
     */
    public static void removeAll() {
        sizes = new ArrayList<Integer>();
        pssX = new ArrayList<Float>();
        pssY = new ArrayList<Float>();
        speeds = new ArrayList<Float>();
        naprs = new ArrayList<Integer>();
        types = new ArrayList<Integer>();
    }
}
