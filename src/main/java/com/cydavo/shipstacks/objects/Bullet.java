/*
 * Keeps every live shot, player or UFO, ordinary bullet or laser, as one index shared across
 * parallel lists. addBullet_s spawns shots and plays their sound. handleBullets runs once per
 * frame: it moves or re-anchors each shot, steers homing shots, wraps bullets around the screen
 * and draws them. Through boom it detects expiry, then fades the shot out and removes it from all
 * lists. Lasers share the static ticksLaser lifetime, and the ship position comes from the static
 * Ship.posX/posY.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.Upgrades;

import java.util.ArrayList;
import java.util.Random;

public class Bullet {


    /**
     * Remaining frames of laser life, shared by every laser; set on spawn from the upgrade table
     * and counted down in boom.
     */
    public static int ticksLaser = 0;

    /**
     * Last target rotation computed by chgNaprBullet, already mapped to the bullet's 0–360
     * rotation convention.
     */
    public int targetDel;

    /**
     * Every list below must keep the same length and order, because index i in each of them
     * describes the same shot; any add or remove must touch all of them.
     */
    public ArrayList<Float> bulletX = new ArrayList<Float>();//координаты пуль
    public ArrayList<Float> bulletY = new ArrayList<Float>();//координаты пуль
    public ArrayList<Integer> bulletR = new ArrayList<Integer>();//угол пуль
    public ArrayList<Float> bulletsAlphas = new ArrayList<Float>();//прозрачность пуль

    /**
     * Set to the spawn point and not changed by movement.
     */
    public ArrayList<Float> bulletsX = new ArrayList<Float>();//координаты пуль для пропадления
    public ArrayList<Float> bulletsY = new ArrayList<Float>();//координаты пуль для пропадлени
    public ArrayList<Integer> bulletsSpParams = new ArrayList<Integer>();//0-игрока 1-НЛО
    public ArrayList<Boolean> bulletsTypes = new ArrayList<Boolean>();//если true-лазер;если false-пуля
    public ArrayList<Boolean> bulletsSamoNavod = new ArrayList<Boolean>();//наведение
    /**
     * Grows by Main.mdT per unpaused frame, not by pixels moved, so it and bulletsDISTMAX measure
     * time-weighted frames.
     */
    public ArrayList<Float> bulletsDIST = new ArrayList<Float>();//пройденная дистанция
    public ArrayList<Float> bulletsDISTMAX = new ArrayList<Float>();//максимальная дистанция
    public ArrayList<Integer> Wbu = new ArrayList<Integer>();//ширина пуль
    public ArrayList<Integer> Hbu = new ArrayList<Integer>();//длина пуль


    /**
     * Player ship size; it scales spawn offsets, bullet sprites and speed.
     */
    Integer W;
    Integer H;
    /**
     * Static but assigned in the constructor, so playSound(false) needs a Bullet to have been
     * built first.
     */
    static Random rnd;

    public Bullet(int shipWidth, int shipHeight) {


        rnd = new Random();
        this.W = shipWidth;
        this.H = shipHeight;
    }

    private void moveAndDrawBullet(int i, Atalas atls, SpriteBatch batch, Ship ship, Asteroid asteroid) {

        // Integer division: with H = 90 the speed is 22 units per mdT.
        int bulletSpeed = H / 4;//скорость пули


        // While paused, shots keep their positions but are still wrapped, steered and drawn below.
        if (!Main.PAUSE) {
            if (bulletsTypes.get(i))
            {
                float shirkaLaser;
                // At laser upgrade level 4 the beam is twice as long (see addStandartBullet), so
                // its centre is pushed further ahead of the ship.
                if (Upgrades.blst3PRCKS == 4) {
                    shirkaLaser = H * 2.4f;
                } else {
                    shirkaLaser = H * 1.4f;
                }
                // A laser does not travel; each frame it is re-centred on the ship's box and
                // pushed shirkaLaser along the current ship rotation.
                bulletX.set(i,
                        (float) ((W - Wbu.get(i)) / 2f + Ship.posX + Math.sin(Math.toRadians(180 - ship.rotation + 180)) * shirkaLaser));
                bulletY.set(i,
                        (float) ((H - Hbu.get(i)) / 2f + Ship.posY + Math.cos(Math.toRadians(180 - ship.rotation + 180)) * shirkaLaser));
                bulletR.set(i, ship.rotation);
            } else {
                // sin(360 − r) = −sin r and cos(360 − r) = cos r, so rotation 0 moves straight up
                // (+y) and 90 moves left (−x).
                bulletX.set(i, bulletX.get(i) + (float) Math.sin(Math.toRadians(180 - bulletR.get(i) + 180)) * bulletSpeed * Main.mdT);
                bulletY.set(i, bulletY.get(i) + (float) Math.cos(Math.toRadians(180 - bulletR.get(i) + 180)) * bulletSpeed * Main.mdT);
            }
        }
        // Wrap with the sprite's size as margin: passing x > WIDTH jumps to −Wbu, so the bullet
        // re-enters from fully off-screen.
        if (!bulletsTypes.get(i)) {//телепорт пуль (не лазеров)
            if (bulletX.get(i) > Main.WIDTH) {
                bulletX.set(i, (float) (Wbu.get(i) * (-1)));
            }
            if (bulletX.get(i) < Wbu.get(i) * (-1)) {
                bulletX.set(i, (float) (Main.WIDTH));
            }
            if (bulletY.get(i) > Main.HEIGHT) {
                bulletY.set(i, (float) (Hbu.get(i) * (-1)));
            }
            if (bulletY.get(i) < Hbu.get(i) * (-1)) {
                bulletY.set(i, (float) (Main.HEIGHT));
            }
        }
        // Steering runs when there are asteroids, or, for player shots only, when the UFO is not
        // destroyed.
        if ((bulletsSamoNavod.get(i) && asteroid.asterX.size() != 0) || (bulletsSamoNavod.get(i) && !UFO.getDestr() && bulletsSpParams.get(i) == 0)) {
                chgNaprBullet(i, asteroid, ship);

        }


        // Lasers use atlas frame 13 and are hidden while the ship is exploding; bullets use frame
        // 6.
        if (bulletsTypes.get(i)) {
            if (!ship.boomShipq) {

                atls.draw(batch, 13, bulletR.get(i), bulletX.get(i).intValue(), bulletY.get(i).intValue(), Wbu.get(i), Hbu.get(i), bulletsAlphas.get(i));
            }
        } else {

            atls.draw(batch, 6, bulletR.get(i), bulletX.get(i).intValue(), bulletY.get(i).intValue(), Wbu.get(i), Hbu.get(i), bulletsAlphas.get(i));

        }
    }

    /**
     * Turns the bullet 10 degrees per call toward the target picked by getNaprForBlizAster.
     */
    private void chgNaprBullet(int whoBullet, Asteroid asteroid, Ship ship) {
        targetDel = getNaprForBlizAster(bulletX.get(whoBullet).intValue(), bulletY.get(whoBullet).intValue(), asteroid, ship);
        // Maps the atan2 degrees (−180..180) to (t + 90) mod 360, the rotation whose movement
        // vector points from the bullet to the target; e.g. t = −135 gives 360 − 45 = 315.
        if (targetDel >= -90 && targetDel <= 180) {
            targetDel += 90;
        } else {
            targetDel = 360 - Math.abs(targetDel + 90);
        }
        // Takes the shorter way round: with target 350 and rotation 10 the gap is 340, so it turns
        // down to 0 and on across the wrap instead of up through 180.
        if (Math.abs(targetDel - bulletR.get(whoBullet)) < 180) {
            if (targetDel > bulletR.get(whoBullet)) {
                bulletR.set(whoBullet, bulletR.get(whoBullet) + 10);
            } else {
                bulletR.set(whoBullet, bulletR.get(whoBullet) - 10);
            }
        } else {
            if (targetDel < bulletR.get(whoBullet)) {
                bulletR.set(whoBullet, bulletR.get(whoBullet) + 10);
            } else {
                bulletR.set(whoBullet, bulletR.get(whoBullet) - 10);
            }
        }
        stabilizeRtn(whoBullet);
    }

    /**
     * Keeps rotation in 0..360 after a single ±10 step; exactly 360 is left as is.
     */
    private void stabilizeRtn(int whoBullet) {
        if (bulletR.get(whoBullet) > 360) {
            bulletR.set(whoBullet, bulletR.get(whoBullet) - 360);
        }
        if (bulletR.get(whoBullet) < 0) {
            bulletR.set(whoBullet, bulletR.get(whoBullet) + 360);
        }
    }

    private Integer getNaprForBlizAster(int koordX, int koordY, Asteroid asteroid, Ship ship) {
        {
            // The target is the one nearest the ship, not the bullet; the strict < keeps the
            // earlier index on ties.
            int minDist = 10000;
            int aster = 0;

            // ищем ближайшую к кораблю цель; индекс после последнего астероида - НЛО
            for (int i = 0; i < asteroid.asterX.size() + 1; i++) {
                int asterXX;
                int asterYY;
                // Index size() stands for the UFO, so with no asteroids the UFO is the only
                // candidate and aster stays 0 = size().
                if (i == asteroid.asterX.size()) {
                    asterXX = UFO.getX().intValue();
                    asterYY = UFO.getY().intValue();
                } else {
                    asterXX = asteroid.asterX.get(i).intValue();
                    asterYY = asteroid.asterY.get(i).intValue();
                }
                int rast = (int) Math.sqrt(Math.pow(Ship.posX - asterXX, 2) + Math.pow(Ship.posY - asterYY, 2));

                if (rast < minDist) {
                    minDist = rast;
                    aster = i;
                }
            }
            int xAst;
            int yAst;
            if (aster == asteroid.asterX.size()) {
                xAst = UFO.getX().intValue();
                yAst = UFO.getY().intValue();
            } else {
                xAst = asteroid.asterX.get(aster).intValue();
                yAst = asteroid.asterY.get(aster).intValue();
            }
            // Angle in degrees of the vector from the target to the bullet, truncated to int.
            return (int) ((Math.atan2(koordY - yAst, koordX - xAst) / Math.PI) * 180 );
        }
    }

    /**
     * Spawns three bullets with the same angle; only their spawn offsets differ, selected by the
     * first argument.
     */
    private void addTripleBullet(int angle, float coordX, float coordY, int whoWeapon, boolean samoNavod) {
        int rastMezhBul = 0;
        addStandartBullet(0, angle, coordX, coordY, rastMezhBul, whoWeapon, samoNavod);
        addStandartBullet(1, angle, coordX, coordY, rastMezhBul, whoWeapon, samoNavod);
        addStandartBullet(2, angle, coordX, coordY, rastMezhBul, whoWeapon, samoNavod);
    }

    private void addLaserBullet(int angle, float coordX, float coordY, int whoWeapon) {
        int rastMezhBul = 0;
        addStandartBullet(3, angle, coordX, coordY, rastMezhBul, whoWeapon,false);
        // Laser lifetime in frames comes from the current laser upgrade level.
        ticksLaser = Upgrades.blst3WRK[Upgrades.blst3PRCKS];
    }

    /**
     * whoWeapon picks the shape and spawn offset (1 and 2 side barrels, 3 laser, others centre);
     * whoWeapon2 is the owner (0 player, otherwise UFO).
     */
    private void addStandartBullet(int whoWeapon, int angle, float coordX, float coordY, int rastMezhBul, int whoWeapon2, boolean samoNavod) {

        bulletR.add(angle + rastMezhBul);//запоминаем угол пули

        bulletsAlphas.add(1f);

        int beStabBulletXX = 140;

        bulletsDIST.add(0f);

        // Player range is looked up by the upgrade level of Handler.WEAPON 0 or 1, falling back to
        // level 0, always in the blst1DIST table.
        if (whoWeapon2 == 0) {//player

            int bltPrkch = 0;
            switch (Handler.WEAPON) {
                case 0:
                    bltPrkch = Upgrades.blst1PRCKS;
                    break;
                case 1:
                    bltPrkch = Upgrades.blst2PRCKS;
                    break;
                default:
                    break;
            }


            bulletsSamoNavod.add(samoNavod);
            bulletsDISTMAX.add((float) Upgrades.blst1DIST[bltPrkch]);

        } else {//UFO

            bulletsSamoNavod.add(false);
            // UFO shots never home and expire after Ship.H / 5 time units.
            bulletsDISTMAX.add(Ship.H / 5f);
        }
        if (whoWeapon == 3) {
            if (Upgrades.blst3PRCKS == 4) {
                Hbu.add(Ship.H * 4);
            } else {
                Hbu.add(Ship.H * 2);
            }
            Wbu.add((int) (Ship.H * 0.3f));

            bulletsTypes.add(true);

        } else {
            bulletsTypes.add(false);
            // With W = 100 a bullet is 10 wide and 60 long.
            Wbu.add(W / 10);
            Hbu.add(((W / 10) * 6));
        }

        float bX = 0;
        float bY = 0;
        // Index of the shot being built; Wbu and Hbu already hold its size, while bulletX/bulletY
        // are appended only at the end.
        int sp = bulletsTypes.size() - 1;
        // Side barrels start at angle ±140 on a circle of radius H / 2.2 around the box centre;
        // only barrel 1 uses the UFO's size when the UFO fires.
        if (whoWeapon == 1) {
            if (whoWeapon2 == 0) {
                bX = (float) ((W - Wbu.get(sp)) / 2f + coordX + Math.sin(Math.toRadians(180 - (angle + beStabBulletXX) + 180)) * (H / 2.2f));
                bY = (float) ((H - Hbu.get(sp)) / 2f + coordY + Math.cos(Math.toRadians(180 - (angle + beStabBulletXX) + 180)) * (H / 2.2f));
            } else {
                bX = (float) ((UFO.W - Wbu.get(sp)) / 2f + coordX + Math.sin(Math.toRadians(180 - (angle + beStabBulletXX) + 180)) * (UFO.H / 2.2f));
                bY = (float) ((UFO.H - Hbu.get(sp)) / 2f + coordY + Math.cos(Math.toRadians(180 - (angle + beStabBulletXX) + 180)) * (UFO.H / 2.2f));
            }
        } else {
            if (whoWeapon == 2) {
                bX = (float) ((W - Wbu.get(sp)) / 2f + coordX + Math.sin(Math.toRadians(180 - (angle - beStabBulletXX) + 180)) * (H / 2.2f));
                bY = (float) ((H - Hbu.get(sp)) / 2f + coordY + Math.cos(Math.toRadians(180 - (angle - beStabBulletXX) + 180)) * (H / 2.2f));
            } else {
                bX = (float) ((W - Wbu.get(sp)) / 2f + coordX + Math.sin(Math.toRadians(180 - (angle) + 180)) * (H / 2 - Hbu.get(sp)));
                bY = (float) ((H - Hbu.get(sp)) / 2f + coordY + Math.cos(Math.toRadians(180 - (angle) + 180)) * (H / 2 - Hbu.get(sp)));
            }
        }


        bulletX.add(bX);
        bulletY.add(bY);
        bulletsSpParams.add(whoWeapon2);
        bulletsX.add(bX);
        bulletsY.add(bY);


    }

    /**
     * Reports expiry but removes nothing; handleBullets does the fade and removal. The position
     * arguments are not read.
     */
    private Boolean boom(int i, float shipX, float shipY, float bulX, float bulY) {
        Boolean virvzriv = false;

        if (bulletsTypes.get(i)) {//лазера
            if (!Main.PAUSE) {
                ticksLaser--;
            }
            // Exact equality, so the shared counter triggers expiry on the single frame it reaches
            // 0.
            if (ticksLaser == 0) {
                virvzriv = true;
            }
        } else {
            if (!Main.PAUSE) {
                // With mdT = 1 and DISTMAX 60, the bullet expires on its 61st unpaused frame.
                bulletsDIST.set(i, bulletsDIST.get(i) + 1f * Main.mdT);
            }
            if (bulletsDIST.get(i) > bulletsDISTMAX.get(i)) {
                virvzriv = true;
            }
        }
        return virvzriv;
    }

    /**
     * A laser cuts the charging sound and plays the beam at full volume; a bullet plays one of two
     * shots chosen at random, at volume 0.3.
     */
    public static void playSound(boolean type) {
        if (Main.ENABLE_SOUND) {
            if (type) {
                Main.prepareLas.stop();
                Main.slaser.setVolume(1f);
                Main.slaser.play();
            } else {
                if (rnd.nextBoolean()) {
                    Main.bls1.play(0.3f);
                } else {
                    Main.bls2.play(0.3f);
                }
            }

        }
    }

    /**
     * 0 fires one bullet and 1 fires three, both homing per Handler.SAM_NAV_TRIP; 2 fires a
     * non-homing laser. Other values do nothing.
     */
    public void addBullet_s(int whoWeapon, int angle, float coordX, float coordY, int whoWeapon2) {
        switch (whoWeapon) {
            case 0:
                playSound(false);
                addStandartBullet(0, angle, coordX, coordY, 0, whoWeapon2, Handler.SAM_NAV_TRIP);
                break;

            case 1:
                playSound(false);
                playSound(false);
                playSound(false);
                addTripleBullet(angle, coordX, coordY, whoWeapon2, Handler.SAM_NAV_TRIP);
                break;

            case 2:
                playSound(true);
                addLaserBullet(angle, coordX, coordY, whoWeapon2);
                break;

            default:
                break;
        }
    }

    /**
     * Alpha 1 means alive; any other alpha means fading. Once expiry starts the fade, it continues
     * even if boom no longer reports expiry.
     */
    public void handleBullets(Atalas atls, SpriteBatch batch, Ship ship, Asteroid asteroid) {
        for (int i = 0; i < bulletX.size(); i++) {


            if (boom(i, bulletsX.get(i), bulletsY.get(i), bulletX.get(i), bulletY.get(i)) || bulletsAlphas.get(i) != 1) {
                // The first expired frame only marks the fade with 0.9, then draws.
                if (bulletsAlphas.get(i) == 1) {
                    bulletsAlphas.set(i, 0.9f);
                    moveAndDrawBullet(i, atls, batch, ship, asteroid);
                } else {

                    if (bulletsAlphas.get(i) > 0.1f) {
                        if (bulletsTypes.get(i)) {
                            Main.slaser.setVolume(bulletsAlphas.get(i) * 0.3f);
                        }
                        if (!Main.PAUSE) {
                            // Drops 0.15 per unpaused frame (0.9, 0.75, 0.6 …), and laser volume
                            // follows alpha.
                            bulletsAlphas.set(i, bulletsAlphas.get(i) - 0.15f);
                        }
                        moveAndDrawBullet(i, atls, batch, ship, asteroid);
                    } else {
                        if (bulletsTypes.get(i)) {
                            Main.slaser.stop();
                        }

                        bulletX.remove(i);
                        bulletY.remove(i);
                        bulletsX.remove(i);
                        bulletsY.remove(i);
                        bulletsAlphas.remove(i);
                        // Runs after other lists lost index i but before bulletsSpParams does, so
                        // it still reads this shot's owner; a player shot that fades out resets
                        // the counter.
                        if (bulletsSpParams.get(i).equals(0) && !Main.O_F_ACH1) {
                            Main.ACH1CNT = 0;
                        }
                        bulletsSpParams.remove(i);
                        bulletsTypes.remove(i);
                        bulletsSamoNavod.remove(i);
                        bulletsDIST.remove(i);
                        bulletsDISTMAX.remove(i);
                        Wbu.remove(i);
                        Hbu.remove(i);
                        bulletR.remove(i);
                        // Steps back so the element shifted into slot i is not skipped.
                        i--;
                    }
                }
            } else {
                moveAndDrawBullet(i, atls, batch, ship, asteroid);
            }
        }
    }

    public void dispose() {
    }

    /**
     * Removes shot i from every parallel list without the fade, sound stop or counter reset of
     * handleBullets; a caller looping forward must step its index back.
     */
    public void deleteBltt(int i) {

        bulletX.remove(i);
        bulletY.remove(i);
        bulletsX.remove(i);
        bulletsY.remove(i);
        bulletsAlphas.remove(i);
        bulletsSpParams.remove(i);
        bulletsSamoNavod.remove(i);
        bulletsDIST.remove(i);
        bulletsDISTMAX.remove(i);
        bulletsTypes.remove(i);
        Wbu.remove(i);
        Hbu.remove(i);
        bulletR.remove(i);

    }


}
