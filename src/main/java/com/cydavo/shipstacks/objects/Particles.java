/*
 * Manages short-lived burst particles in parallel lists that share one index. Each particle flies
 * in a straight line from its start point; once it is more than 1.2 times its spread radius away,
 * it fades over a few frames and is removed from every list. The type set before addPart picks the
 * atlas id, speed, spread and size. Movement stops while Main.PAUSE is set unless
 * Upgrades.UPGRD_DISPL is 2.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Upgrades;

import java.util.ArrayList;
import java.util.Random;

public class Particles
{
    /**
     * partX and partY are the current position; partsX and partsY keep the start point for the
     * distance test.
     */
    ArrayList<Float> partX = new ArrayList<>();
    ArrayList<Float> partY = new ArrayList<>();
    ArrayList<Float> partsX = new ArrayList<>();
    ArrayList<Float> partsY = new ArrayList<>();
    ArrayList<Float> partsAlphas = new ArrayList<>();
    ArrayList<Integer> partR = new ArrayList<>();
    ArrayList<Integer> partPov = new ArrayList<>();
    ArrayList<Integer> partSpeed = new ArrayList<>();
    ArrayList<Integer> partCst = new ArrayList<>();
    ArrayList<Float> partSize = new ArrayList<>();
    ArrayList<Integer> partSiz = new ArrayList<>();

    int siz;

    Random rnd;

    int type = 0;

    public Particles()
    {
        rnd = new Random();
    }

    /**
     * Affects only later addPart calls.
     */
    public void setType(int _type)
    {
        type = _type;
    }

    /**
     * r is both the flight direction in degrees and the starting spin. For type 0, _siz must be at
     * least 8 so nextInt gets a positive bound. Example, type 0 with _siz 40: speed 5 to 9, spread
     * 40, size 2 to 11.
     */
    public void addPart(float x, float y,int _siz, int r)
    {
        partX.add(x);
        partY.add(y);
        partsX.add(x);
        partsY.add(y);
        partsAlphas.add(1f);
        partPov.add(r);

            if (type != 0) {
                switch (type) {
                    case 1: {
                        partCst.add(27);
                        partSpeed.add(_siz / 4);
                     break;
                    }
                    case 2: {
                        partCst.add(20);
                        partSpeed.add(_siz / 30);
                     break;
                    }
                }
                // Types 1 and 2 spread four times _siz before fading.
                siz=_siz*4;
                partSize.add((float) rnd.nextInt(_siz) + 2);
            } else {
                partCst.add(rnd.nextInt(2) + 7);
                partSpeed.add((_siz / 8) + rnd.nextInt(_siz / 8));
                siz=_siz;
                partSize.add((float) rnd.nextInt(_siz / 4) + 2);
            }
            partR.add(r);
            partSiz.add(siz);
    }

    // true once the particle has moved farther than its spread radius from the start point
    private Boolean boom(float x1,float y1,float x2, float y2, int siz)
    {
        // Distance is truncated to an int; with siz 40 the particle is out once 49 or more away.
        int dl=(int)Math.sqrt(Math.pow(x2-x1,2)+Math.pow(y2-y1,2));
        if(dl>siz*1.2f)return true;
        return false;
    }

    private void moveAndDrawPart(int i, Atalas atls, SpriteBatch batch){

            int sped=partSpeed.get(i);

              // Position and spin freeze while paused unless UPGRD_DISPL is 2; wrapping and
              // drawing still happen every call.
              if(!Main.PAUSE ||Upgrades.UPGRD_DISPL==2) {
                  partX.set(i, (partX.get(i)) + (float) Math.sin(Math.toRadians(180 - partR.get(i) + 180)) * sped * Main.mdT);
                  partY.set(i, (partY.get(i)) + (float) Math.cos(Math.toRadians(180 - partR.get(i) + 180)) * sped * Main.mdT);
                  partPov.set(i, partPov.get(i) + (int) (sped * Main.mdT));
              }
              if (partX.get(i) > Main.WIDTH) partX.set(i, partSize.get(i) * -1f);
              if (partX.get(i) < partSize.get(i) * -1f) partX.set(i, (float)Main.WIDTH);
              if (partY.get(i) > Main.HEIGHT)partY.set(i, partSize.get(i) * -1f);
              if (partY.get(i) < partSize.get(i) * -1f)partY.set(i, (float)Main.HEIGHT);


              atls.draw(batch, partCst.get(i), partPov.get(i), partX.get(i).intValue() + Main.sSX, partY.get(i).intValue() + Main.sSY, partSize.get(i).intValue(), partSize.get(i).intValue(), partsAlphas.get(i));
    }

    public void drawPart(Atalas atls, SpriteBatch batch)
    {
        for (int i = 0; i < partX.size(); i++) {

            // An alpha other than 1 marks a particle already fading, so the distance test is
            // skipped for it.
            if(boom(partsX.get(i),partsY.get(i),partX.get(i),partY.get(i),partSiz.get(i))||partsAlphas.get(i)!=1)
            {
                if(partsAlphas.get(i)==1)
                {
                    // The first frame past the radius only starts the fade.
                    partsAlphas.set(i,.9f);
                    moveAndDrawPart(i, atls, batch);
                }
                else if(partsAlphas.get(i)>0.1f)
                {
                    // Alpha drops by 0.15 only when not paused, but size shrinks 10% on every
                    // call; from 0.9 that is six drawn frames before alpha reaches 0.1 or less.
                    if(!Main.PAUSE)partsAlphas.set(i,partsAlphas.get(i)-0.15f);
                    partSize.set(i,partSize.get(i)*.9f);
                    moveAndDrawPart(i, atls, batch);
                }
                else {
                    // Every list loses index i so they stay aligned, and i-- revisits the slot now
                    // holding the next particle.
                    partX.remove(i);
                    partY.remove(i);
                    partsX.remove(i);
                    partsY.remove(i);
                    partCst.remove(i);
                    partPov.remove(i);
                    partSpeed.remove(i);
                    partsAlphas.remove(i);
                    partSize.remove(i);
                    partR.remove(i);
                    partSiz.remove(i);
                    i--;
                }
            }
            else {
                moveAndDrawPart(i,atls,batch);
            }
        }
    }

    public void deleteAllParticles()
    {
        int k=0;
        // Removes the head of each list until partX is empty; every list must be as long as partX.
        while (partX.size()>0)
        {
            partX.remove(k);
            partY.remove(k);
            partsX.remove(k);
            partsY.remove(k);
            partCst.remove(k);
            partPov.remove(k);
            partSpeed.remove(k);
            partsAlphas.remove(k);
            partSize.remove(k);
            partR.remove(k);
            partSiz.remove(k);
        }
    }
}
