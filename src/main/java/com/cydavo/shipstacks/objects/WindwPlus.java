/*
 * Short text labels that fly from a spawn point toward a fixed target, each step scaled by the
 * label's Shower value. They fade within 100 pixels of the target and are dropped within 50. Each
 * label occupies one index across six parallel lists; put appends to all six and draw removes from
 * all six at the same index, so the lists stay the same length.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.utils.Shower;

import java.util.ArrayList;
import java.util.Random;

public class WindwPlus {

    int xSt;
    int ySt;
    ArrayList<Float> pssX = new ArrayList<Float>();
    ArrayList<Float> pssY = new ArrayList<Float>();
    ArrayList<Float> alphas = new ArrayList<Float>();
    ArrayList<Shower> showers = new ArrayList<Shower>();
    ArrayList<TextBox> textBoxes = new ArrayList<TextBox>();
    ArrayList<Integer> naprs = new ArrayList<Integer>();
    Random rnd = new Random();
    int xTarg, yTarg;

    public WindwPlus(int _x, int _y){
        xTarg = _x;
        yTarg = _y;
    }
    public void draw(Main main) {
        for (int i = 0; i < pssX.size(); i++) {
            showers.get(i).sp();
            // 180 - napr + 180 equals 360 - napr, so x moves by -sin(napr) and y by cos(napr),
            // scaled by the Shower value and Main.mdT. napr 0 moves straight up and napr 270 moves
            // right, matching starts below or left of the target.
            pssX.set(i, pssX.get(i) + ((float)Math.sin(Math.toRadians(180-naprs.get(i)+ 180)) * showers.get(i).getFloatIters() * Main.mdT));
            pssY.set(i, pssY.get(i) + ((float)Math.cos(Math.toRadians(180-naprs.get(i) + 180)) * showers.get(i).getFloatIters() * Main.mdT));
            float dl = normalBoom(pssX.get(i),pssY.get(i),xTarg,yTarg);
            // Inside 100 pixels alpha drops 0.1 per frame, so from 0.85 it falls below zero on the
            // ninth such frame unless the label is removed first.
            if(dl < 100) {
                alphas.set(i,alphas.get(i) - 0.1f);
            }
            if(dl < 50) {
                showers.get(i).setEnd(true);
            }
            textBoxes.get(i).draw(main,pssX.get(i).intValue(),pssY.get(i).intValue(),alphas.get(i));
            if(showers.get(i).getEnd()) {
                pssX.remove(i);
                pssY.remove(i);
                naprs.remove(i);
                alphas.remove(i);
                showers.remove(i);
                textBoxes.remove(i);
                // Stepping i back keeps the label that shifted into slot i from being skipped.
                i--;
            }
        }
    }
    /**
     * Returns the square root of the integer-truncated distance: points 100 apart give 10.
     */
    private float boom(float x1, float y1, float x2, float y2) {
        int dl = (int)Math.sqrt(Math.pow(x2-x1,2) + Math.pow(y2-y1,2));
            return (float) Math.sqrt(dl);
    }
    private float normalBoom(float x1, float y1, float x2, float y2) {
        int dl = (int)Math.sqrt(Math.pow(x2-x1,2) + Math.pow(y2-y1,2));
        return dl;
    }
    public void put(int x, int y, String text, boolean rndTraectory) {

        xSt = x; ySt = y;

        pssX.add(Float.valueOf(xSt));
        pssY.add(Float.valueOf(ySt));

        boom(xTarg,yTarg,xSt,ySt);
        Shower shower = new Shower(10000);
        shower.setNotWaitType(1);
        shower.setKlkl(0.2f);
        shower.setWait(false, 0);
        showers.add(shower);
        alphas.add(0.85f);

        // Heading uses the convention draw expects: a start directly below the target gives 0, and
        // a start directly to its left gives 270.
        float angle = (float)((Math.atan2(y - yTarg, x - xTarg) / Math.PI) * 180) + 90;
        if(rndTraectory) {
            // The random offset spans -10 to +9 degrees.
            naprs.add((int)angle - 10 +  (rnd.nextInt(20)));
        } else naprs.add((int)angle);


        TextBox textBox = new TextBox();
        textBox.addStroke(text, Main.HEIGHT / 80, 1,true);
        textBoxes.add(textBox);
    }
    public void setColor() {
    }
}
