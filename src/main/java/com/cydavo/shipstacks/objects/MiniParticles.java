/*
 * Keeps 100 ambient particles with random position, direction, speed, size and alpha, and on each
 * draw moves them in a straight line, spins them and wraps them around the screen edges.
 */
package com.cydavo.shipstacks.objects;

import com.cydavo.shipstacks.Main;

import java.util.ArrayList;
import java.util.Random;

public class MiniParticles
{
    public ArrayList<Float> partsX = new ArrayList<>();
    public ArrayList<Float> partsY = new ArrayList<>();
    ArrayList<Integer> partsNapr = new ArrayList<>();
    ArrayList<Float> partsPov = new ArrayList<>();
    ArrayList<Float> partsSpeed = new ArrayList<>();
    ArrayList<Float> partsSize = new ArrayList<>();
    ArrayList<Float> partsAlphas = new ArrayList<>();
    Random rnd;

    public MiniParticles()
    {
        rnd = new Random();
        // Speeds are 0.1 to 0.3, directions 0 to 359 degrees, alphas 0.1 to 0.5 and sizes 3 or 4.
        for(int i=0;i<100;i++)
        {
            partsX.add((float)rnd.nextInt(Main.WIDTH));
            partsY.add((float)rnd.nextInt(Main.HEIGHT));
            partsSpeed.add((rnd.nextInt(3)+1)/10f);
            partsNapr.add(rnd.nextInt(360));
            partsPov.add(0f);
            partsAlphas.add((rnd.nextInt(5)+1)/10f);
            partsSize.add(3+(float)rnd.nextInt(2));
        }
    }

    public void draw(final Main main)
    {
        for (int i = 0; i < partsX.size(); i++) {
            // The angle 360 minus the direction gives a step of (-sin d, cos d) times speed and
            // Main.mdT, so direction 90 moves left.
            partsX.set(i,(partsX.get(i))+(float) Math.sin(Math.toRadians(180-partsNapr.get(i)+180))*partsSpeed.get(i)* Main.mdT);
            partsY.set(i,(partsY.get(i))+(float)Math.cos(Math.toRadians(180-partsNapr.get(i)+180))*partsSpeed.get(i)*Main.mdT);
            // Spin grows by three times the speed per call and is not scaled by Main.mdT.
            partsPov.set(i,partsSpeed.get(i) * 3 + partsPov.get(i));

            // wrap around the screen edges
            if (partsX.get(i) > Main.WIDTH) partsX.set(i,partsSize.get(i) * -1f);
            // A particle leaving one side reappears past the other, off-screen by its own size.
            if (partsX.get(i) < partsSize.get(i) * -1f) partsX.set(i,(float)Main.WIDTH);
            if (partsY.get(i) > Main.HEIGHT)partsY.set(i,partsSize.get(i) * -1f);
            if (partsY.get(i) < partsSize.get(i) * -1f)partsY.set(i,(float)Main.HEIGHT);

            main.atls.draw(main.batch,4,partsPov.get(i).intValue(),partsX.get(i).intValue()+Main.sSX,partsY.get(i).intValue()+Main.sSY,partsSize.get(i).intValue(),partsSize.get(i).intValue(),partsAlphas.get(i));
        }
    }
}
