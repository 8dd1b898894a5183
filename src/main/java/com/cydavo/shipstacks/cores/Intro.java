/*
 * Shows a logo once. Each draw call renders atlas region 26 at 40 percent of screen height, then
 * iter steps through three phases: fade in over 30 ticks, hold for 60, fade out over 30. After
 * that inIntr returns false. The logo is drawn before iter updates alpha, so each frame shows the
 * previous step's value.
 */
package com.cydavo.shipstacks.cores;

import com.cydavo.shipstacks.Main;

public class Intro {
    float iters = 0;
    float iters2 = 0;
    float max = 30;
    boolean step1 = true;
    boolean step2 = false;
    boolean step3 = false;
    boolean inIntro = true;

    float alpha;

    public void draw(Main main){
        int sizeA = (int)(Main.HEIGHT*0.4f);

        main.atls2.draw(main.batch, 26, (Main.WIDTH-sizeA)/2, (Main.HEIGHT-sizeA)/2, sizeA, sizeA, alpha);
        iter();
    }

    /**
     * iters2 is never reset, so an instance runs the sequence only once.
     */
    private void iter() {
        if(step1){
            if(iters<max){
                iters+= 1 * Main.mdT;
            } else {
                step1 = false;
                step2 = true;
            }
        } else if(step2) {
            if(iters2<max*2){
                iters2+= 1 * Main.mdT;
                iters = max;
            } else {
                step2 = false;
                step3 = true;
            }
        } else if(step3){
            if(iters>0){
                iters-= 1 * Main.mdT;
            } else {
                step3 = false;
                inIntro = false;
            }
        }
        if(iters<0){
            iters = 0;
        }
        if(iters>max){
            iters = max;
        }

        alpha = iters/max;
    }

    public boolean inIntr(){
        return inIntro;
    }

}
