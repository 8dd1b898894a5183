/*
 * Loads one texture and a built-in table of sub-image rectangles chosen by fls, then draws any
 * rectangle by index through one shared Sprite. The constructor splits the table string into
 * numbers and groups them four at a time as x, y, width and height. It stores each field in a
 * parallel list, so index wg picks the same entry from all four lists. Every draw overload sets
 * region, position and alpha on the shared sprite before drawing, and sets its size too when the
 * requested size differs from the sprite's current size.
 */
package com.cydavo.shipstacks.cores;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Atalas {

    ArrayList<Integer> regionXs = new ArrayList<Integer>();
    ArrayList<Integer> regionYs = new ArrayList<Integer>();
    ArrayList<Integer> regionWidths = new ArrayList<Integer>();
    ArrayList<Integer> regionHeights = new ArrayList<Integer>();
    Texture texture;
    Sprite sprite;

    public Atalas(FileHandle fileHandle,Integer fls) {
        texture = new Texture(fileHandle);
        // Linear filtering smooths sub-images drawn larger or smaller than their pixel size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        String text="",t="";
        // masiv holds the four numbers of the region being built, and it counts how many of them
        // are filled.
        Integer it=0; Integer[]masiv=new Integer[6];
        // each region is described by four numbers: x y width height
        switch (fls){
            case 1: text = "0 0 272 340 272 0 137 169 409 0 272 325 681 0 272 325 953 0 116 118 1069 0 22 64 1091 0 9 37 1100 0 500 500 1600 0 500 500 2100 0 500 500 2600 0 184 48 2784 0 242 241 3026 0 242 241 3268 0 123 405 3391 0 136 162 3527 0 136 162 3663 0 94 24 0 500 75 68 75 500 450 450 525 500 500 500 1025 500 240 240 "; break;
            case 2: text="0 0 250 250 250 0 250 250 500 0 250 250 750 0 250 250 1000 0 250 250 1250 0 250 250 1500 0 251 251 1751 0 251 251 2002 0 1564 254 3566 0 200 200 3766 0 200 200 0 254 200 200 200 254 200 200 400 254 200 200 600 254 200 200 800 254 200 200 1000 254 200 200 1200 254 200 200 1400 254 200 200 1600 254 200 200 1800 254 200 200 2000 254 200 200 2200 254 200 200 2400 254 200 200 2600 254 200 200 2800 254 200 200 3000 254 500 500 3500 254 52 87 3552 254 200 200 3752 254 200 200 0 754 78 68 78 754 251 251 329 754 251 251 580 754 200 200 780 754 50 50 830 754 50 50 880 754 200 200 1080 754 200 200 1280 754 200 200 1480 754 200 200 1680 754 200 200 1880 754 200 200 "; break;
            // Table 3 is a 4 by 4 grid of 256-pixel tiles read row by row; for example, index 5 is
            // x 256, y 256.
            case 3: text="0 0 256 256 256 0 256 256 512 0 256 256 768 0 256 256 0 256 256 256 256 256 256 256 512 256 256 256 768 256 256 256 0 512 256 256 256 512 256 256 512 512 256 256 768 512 256 256 0 768 256 256 256 768 256 256 512 768 256 256 768 768 256 256 "; break;
        }
        // A number is parsed only when the space after it is reached, so the trailing space in
        // each table is what lets the last number be read.
        for (int i = 0; i < text.toCharArray().length; i++) {
            if(text.toCharArray()[i]!=' ') t+=String.valueOf(text.toCharArray()[i]);
            else {numbers.add(Integer.parseInt(t));t="";}
        }
        // Stops one short of the last number, so the final group of four is never completed inside
        // this loop.
        for (int i = 0; i <numbers.size()-1 ; i++) {
            masiv[it]=numbers.get(i);
            it++;
            if(it==4) {
                it=0;
                regionXs.add(masiv[0]);
                regionYs.add(masiv[1]);
                regionWidths.add(masiv[2]);
                regionHeights.add(masiv[3]);
            }
        }
        // The last number completes the final group: masiv still holds that region's x, y and
        // width from the loop, and only its height is set here. Any fls other than 1, 2 or 3
        // leaves numbers empty, so numbers.get(-1) throws IndexOutOfBoundsException.
        masiv[3]=numbers.get(numbers.size()-1);
        regionXs.add(masiv[0]);
        regionYs.add(masiv[1]);
        regionWidths.add(masiv[2]);
        regionHeights.add(masiv[3]);
        // The one sprite reused by every draw call; only its settings change between calls.
        sprite = new Sprite(texture);
    }

    /**
     * Frees the texture that every region and draw of this atlas reads from.
     */
    public void dispose() { texture.dispose(); }

    /**
     * Builds a new region over the shared texture for entry wg; an index outside the table throws
     * IndexOutOfBoundsException.
     */
    public TextureRegion getTextureRg(Integer wg) { return new TextureRegion(texture, regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg)); }

    /**
     * Draws entry wg at full opacity, rotated by whoRotate degrees about its centre; the origin is
     * set after the size so that the centre matches the new size.
     */
    public void draw(SpriteBatch batch,Integer wg,Integer whoRotate,Integer x,Integer y,Integer w,Integer h ){
        sprite.setRegion(regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg));
        sprite.setPosition(x, y);
        // setSize runs only when the requested size differs; the Integer values are unboxed for
        // the comparison.
        if(sprite.getWidth() != w || sprite.getHeight() != h)
            sprite.setSize(w,h);
        sprite.setAlpha(1f);
        sprite.setOriginCenter();
        sprite.setRotation(whoRotate);
        sprite.draw(batch);
    }

    /**
     * Works like the overload above, except that alph sets the opacity.
     */
    public void draw(SpriteBatch batch, Integer wg, Integer whoRotate, Integer x, Integer y, Integer w, Integer h, Float alph ){
        sprite.setRegion(regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg));
        sprite.setPosition(x, y);
        if(sprite.getWidth() != w || sprite.getHeight() != h)
            sprite.setSize(w,h);
        sprite.setOriginCenter();
        sprite.setRotation(whoRotate);
        sprite.setAlpha(alph);
        sprite.draw(batch);
    }

    /**
     * Draws entry wg without rotation at full opacity; rotation is reset to 0 because an earlier
     * call may have left the shared sprite rotated.
     */
    public void draw(SpriteBatch batch,Integer wg,Integer x,Integer y,Integer w,Integer h){
        sprite.setRegion(regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg));
        sprite.setPosition(x, y);
        if(sprite.getWidth() != w || sprite.getHeight() != h)
            sprite.setSize(w,h);
        sprite.setAlpha(1f);
        sprite.setRotation(0);
        sprite.draw(batch);
    }

    /**
     * Draws without rotation at opacity alph; MainControl's buttons reach this overload because
     * their float alpha boxes to Float.
     */
    public void draw(SpriteBatch batch,Integer wg,Integer x,Integer y,Integer w,Integer h,Float alph ){
        sprite.setRegion(regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg));
        sprite.setPosition(x, y);
        if(sprite.getWidth() != w || sprite.getHeight() != h)
            sprite.setSize(w,h);
        sprite.setAlpha(alph);
        sprite.setRotation(0);
        sprite.draw(batch);
    }

    /**
     * Rotates about the point x1, y1, measured from the sprite's lower-left corner instead of its
     * centre; only x and y move the sprite.
     */
    public void draw(SpriteBatch batch,Integer wg,Integer whoRotate,Float x1,Float y1,Integer x,Integer y,Integer w,Integer h ){
        sprite.setRegion(regionXs.get(wg), regionYs.get(wg), regionWidths.get(wg), regionHeights.get(wg));
        sprite.setPosition(x, y);
        if(sprite.getWidth() != w || sprite.getHeight() != h)
            sprite.setSize(w,h);
        sprite.setAlpha(1f);
        sprite.setOrigin(x1, y1);
        sprite.setRotation(whoRotate);
        sprite.draw(batch);
    }

}
