/*
 * Keeps every asteroid of a level as one index shared by parallel lists (position, heading, spin,
 * speed, size, explosion, texture and two flags), spawns them away from the screen centre, and
 * each frame moves, wraps, draws and collides them. drawAsteroids is the per-frame entry point: it
 * runs the ship, UFO and bullet checks first, then for each asteroid either moves and tests it or
 * plays its explosion and finally removes it. A hit only marks an asteroid through deleteElmn;
 * scoring, particles and removal come later in drawAsteroids. Splitting into two smaller pieces
 * and dropping items happen at the moment of the hit in checkCollisionBlt. Once no asteroids
 * remain, nextLevel counts ticks and then raises Handler.NEXT_LEVEL.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.CollisionDetector;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.utils.DrawerLast;

import java.util.ArrayList;
import java.util.Random;

public class Asteroid {
    /**
     * Divisor of the screen height for the base spawn speed; with H = 900 the base is 900 / 45 =
     * 20.
     */
    public static int SPEED_VEL = 45;
    /**
     * Every per-asteroid list here and below must keep the same length and order, because index i
     * names one asteroid in all of them.
     */
    public ArrayList<Float> asterX = new ArrayList<>();
    public ArrayList<Float> asterY = new ArrayList<>();

    /**
     * Heading in degrees; movement turns it into a step of sin(360 - napr) on x and cos(360 -
     * napr) on y.
     */
    ArrayList<Integer> asterNapr = new ArrayList<>();
    /**
     * Current spin angle in degrees, starting at a random 0..359 and growing each unpaused frame.
     */
    public ArrayList<Integer> asterRtns = new ArrayList<>();
    ArrayList<Integer> asterSpeed = new ArrayList<>();
    ArrayList<Integer> asterSizes = new ArrayList<>();
    ArrayList<Explosion> asterExpls = new ArrayList<>();
    /**
     * Texture index passed to the atlas; spawns use 7 or 8, and fragments may also get 19, which
     * makes the piece drop items when destroyed.
     */
    ArrayList<Integer> asterCst = new ArrayList<>();

    /**
     * True once the asteroid was hit; from then on it only plays its explosion until it is
     * removed.
     */
    ArrayList<Boolean> asterWhodeletion = new ArrayList<> ();

    /**
     * False for a newly created asteroid, so it is neither moved nor drawn on its first frame in
     * drawAsteroids.
     */
    ArrayList<Boolean> asterTime = new ArrayList<> ();

    /**
     * Four size tiers in pixels, derived from W in the constructor; the chains of equals() checks
     * below tell asteroids apart only by these values.
     */
    public Integer asterS4 = 0;
    public Integer asterS3 = 0;
    public Integer asterS2 = 0;
    public Integer asterS1 = 0;
    /**
     * Frames counted by nextLevel once the field is empty; the level ends after it passes 50.
     */
    public int ticks = 0;
    Random rnd = new Random();
    Integer W, H;
    Float posX, posY;
    CollisionDetector colDet;
    /**
     * W sets the size tiers and H sets the speeds; the asteroids are created straight away, so
     * Main.WIDTH, Main.HEIGHT and Main.DGNL must already hold the screen values.
     */
    public Asteroid(float _X, float _Y, int _W, int _H, int countAsts){
        this.W = _W;
        this.H = _H;
        this.posX = _X;
        this.posY = _Y;
        colDet = new CollisionDetector();
        // With W = 40 the tiers are 100, 60, 40 and 30; if W is so small that two tiers come out
        // equal, for example W = 1 gives 2, 1, 1, 0, the first matching branch in each equals()
        // chain wins.
        asterS4 = (int)(1*this.W*2.5f);
        asterS3 = (int)(1*this.W*1.5f);
        asterS2 = this.W;
        asterS1 = (int)(1*this.W*0.75f);

        //произведём создание астероидов
        createAndPutAsteroids(countAsts);
    }

    //Делаем астероид "ждущим" уничтожения
    public void deleteElmn(int wh){
        // Only sets the flag; the lists keep their length until the explosion ends, so indexes
        // stay valid during the current frame's loops.
        asterWhodeletion.set(wh,true);
    }

    //Метод, отвечающий за появление и создание астероидов
    private void createAndPutAsteroids(int countAsts){
        int size;
        // Asteroids with i from 0 to 6 get the S3 tier and every later one gets the larger S4
        // tier, so a count of 9 gives seven S3 and two S4.
        for(int i = 0; i < countAsts; i++){
            if(i > 6){
                size = asterS4;
            }else {
                size = asterS3;
            }
            // Starting from null makes checkRass report true, so the while loop always picks at
            // least one random point.
            Integer xA = null,yA = null;//взначале обнуляем переменные
            // Draws a new random point until it lies more than twice DGNL/15 from the screen
            // centre; the bounds keep the whole asteroid square inside the screen.
            while (checkRass(xA,yA, Main.WIDTH / 2, Main.HEIGHT / 2)){
                //Случайные координаты на поле, пока астероид
                //слишком близко к центру экрана
                xA = rnd.nextInt(Main.WIDTH - size);
                yA = rnd.nextInt(Main.HEIGHT - size);
            }
            //Расчитываем центр экрана
            float x1 = Main.WIDTH/2;
            float y1 = Main.HEIGHT/2;
            //Расчитываем центр созданного астероида
            float x2 = xA;
            float y2 = yA;
            //С помощью возможностей Java расчитаем угол, куда ему надо лететь ^|
            int napr = (int)((float)(Math.atan2((y1-y2), (x1-x2))/Math.PI * (180)) + 90);
            //Расчитать скорость перемещения
            int baseSpeed = H / SPEED_VEL;
            // Random.nextInt needs a positive bound, so a zero base speed (H below 45) is raised
            // to 1 before it is used as one.
            if(baseSpeed == 0){
                baseSpeed = 1;
            }
            // The speed lies between baseSpeed and 2 * baseSpeed - 1, so H = 900 gives 20 to 39.
            int speed = baseSpeed+rnd.nextInt(baseSpeed);
            //Случайный индекс текстуры астероида
            int asterCst = rnd.nextInt(2) + 7;
            //И добавить данный астероид в остальные
            createAsteroid(xA,yA,napr,speed,size,asterCst);
        }
    }

    //Метод добавления нового астероида в списки
    private void createAsteroid(float _x, float _y,int _napr,int _speed,int _size,int _asterCst){
        // Appends one entry to each parallel list, in no fixed order among them, so the lists stay
        // the same length; the spin starts at a random angle and both flags start false.
        asterX.add(_x);
        asterY.add(_y);
        asterNapr.add(_napr);
        asterRtns.add(rnd.nextInt(360));
        asterExpls.add(new Explosion());
        asterSpeed.add(_speed);
        asterWhodeletion.add(false);
        asterTime.add(false);
        asterSizes.add(_size);
        asterCst.add(_asterCst);
    }

    /**
     * Tests the ship's rotated box against the asteroid's square; on contact the asteroid is
     * marked and the ship explodes.
     */
    private void checkCollisionShp(int i,Ship ship, SpriteBatch batch){
        colDet.set1Params(Ship.W, Ship.H,true);
        colDet.set2Params(asterSizes.get(i), asterSizes.get(i));
        if(colDet.overDetect((int)Ship.posX,(int)Ship.posY,ship.rotation, asterX.get(i).intValue(), asterY.get(i).intValue(), asterRtns.get(i),batch)) {
            deleteElmn(i);
            ship.boomShip();
        }
    }
    /**
     * Only bullets whose special parameter is 1 are tested against the ship; a hit explodes the
     * ship and removes that bullet.
     */
    private void checkCollisionUfobulletAndShip(Bullet bullet,Ship ship, SpriteBatch batch) {
        for (int bi = 0; bi < bullet.bulletX.size(); bi++) {
            colDet.set1Params(Ship.W, Ship.H, true);
            colDet.set2Params(bullet.Wbu.get(bi).intValue(), bullet.Hbu.get(bi).intValue());
            //проверить коллизию кораблей если спец параметр равен 1
            if(bullet.bulletsSpParams.get(bi) == 1){
                if(colDet.overDetect((int)Ship.posX,(int)Ship.posY,ship.rotation, bullet.bulletX.get(bi).intValue(), bullet.bulletY.get(bi).intValue(), bullet.bulletR.get(bi).intValue(),batch)) {
                    ship.boomShip();
                    bullet.deleteBltt(bi);
                }
            }
        }
    }

    //Метод, отвечающий за коллизию Тарелки и Корабля
    private void checkCollisionUfoAndShip(UFO ufo, Ship ship, SpriteBatch batch){
        // The UFO and the ship are tested as rotated boxes; on contact both are destroyed.
        colDet.set1Params(Ship.W, Ship.H,true);
        colDet.set2Params(UFO.W, UFO.H);
        if(colDet.overDetect((int)Ship.posX,(int)Ship.posY,ship.rotation, UFO.X.intValue(),UFO.Y.intValue(),ufo.povrt.intValue(),batch)){
            ufo.destroy(true);
            ship.boomShip();
        }
    }

    //Метод, отвечающий за коолизию Тарелки и Снаряда Корабля
    private void checkCollisionUfoAndBullet(UFO ufo,Bullet bullet, Ship ship, SpriteBatch batch) {
        // Ship bullets against the UFO: only the first bullet that hits counts, because of the
        // break below.
        for (int bi = 0; bi < bullet.bulletX.size(); bi++) {
            // Bullets whose type flag is true are ignored while the ship is exploding.
            if(bullet.bulletsTypes.get(bi) && ship.boomShipq){
                //Скипаем итерацию
            }else {
                colDet.set1Params(bullet.Wbu.get(bi).intValue(), bullet.Hbu.get(bi).intValue(), false);
                colDet.set2Params(UFO.W, UFO.H);
                // Special parameter 0 marks the bullets that may hit the UFO, the counterpart of
                // the value 1 checked against the ship.
                if(bullet.bulletsSpParams.get(bi) == 0) {
                    if (colDet.overDetect(bullet.bulletX.get(bi).intValue(), bullet.bulletY.get(bi).intValue(), bullet.bulletR.get(bi).intValue(), UFO.X.intValue(), UFO.Y.intValue(), ufo.povrt.intValue(), batch)) {
                        ufo.destroy(false);
                        // A coin flip picks the reward: 1 drops five boxes of kind 1, 0 drops a
                        // single box of kind 0, all from the UFO's centre in random directions.
                        int who_add = rnd.nextInt(2);
                        int col_vo;
                        if (who_add == 1) {
                            col_vo = 5;
                        } else {
                            col_vo = 1;
                        }
                        for (int i = 0; i < col_vo; i++) {
                            int xx = UFO.X.intValue() + UFO.W.intValue() / 2;
                            int yy = UFO.Y.intValue() + UFO.H.intValue() / 2;
                            ExtraBox.dropBox(xx, yy,rnd.nextInt(360),who_add);
                        }
                        // Bullets with a true type flag pass through the UFO; other bullets are
                        // used up by the hit.
                        if (!bullet.bulletsTypes.get(bi)) {
                            bullet.deleteBltt(bi);
                        }
                        break;
                    }
                }
            }
        }
    }

    //Метод, отвечающий за коллизию метеорита с снарядом ( всех типов )
    private void checkCollisionBlt(int i,Bullet bullet, UFO ufo, Ship ship, SpriteBatch batch) {
        int astSq;
        float explOffset;
        int col_vo;
        int
                ufoIter = 0;
        //Лишняя итерация для проверки столкновения с "тарелкой"
        if (!UFO.destr && ufo.showUfo) ufoIter = 1;
        // One extra pass past the last bullet tests the UFO itself against this asteroid when it
        // is alive and shown; in that pass bi equals bulletX.size().
        for (int bi = 0; bi < bullet.bulletX.size() + ufoIter; bi++) {
            int x1prm = 0,y1prm = 0,rt1prm = 0;
            boolean bType = false;
            if (bi < bullet.bulletX.size()) {
                colDet.set1Params(bullet.Wbu.get(bi).intValue(), bullet.Hbu.get(bi).intValue(), false);
                x1prm = bullet.bulletX.get(bi).intValue();
                y1prm = bullet.bulletY.get(bi).intValue();
                rt1prm = bullet.bulletR.get(bi).intValue();
                bType = bullet.bulletsTypes.get(bi);
            }else
            {
                if(!UFO.destr) {
                    bType = false;
                    colDet.set1Params(UFO.W, UFO.H, false);
                    x1prm = UFO.X.intValue();
                    y1prm = UFO.Y.intValue();
                    rt1prm = ufo.povrt.intValue();
                }
            }
            // The asteroid is always the second shape, a square of its tier size, whichever first
            // shape was loaded above.
            colDet.set2Params(asterSizes.get(i), asterSizes.get(i));
            // As in the UFO check, bullets with a true type flag do nothing while the ship is
            // exploding.
            if (bType && ship.boomShipq) {
                //Скипаем итерацию
            } else {
                if (colDet.overDetect(x1prm,y1prm,rt1prm,asterX.get(i).intValue(),asterY.get(i).intValue(),asterRtns.get(i),batch)) {
                    // A UFO that flies into an asteroid is destroyed too.
                    if (!UFO.destr && bi == bullet.bulletX.size()) ufo.destroy(true);

                    //Рассчётчики для координат взрыва
                    //Если мы имеем дело с "тарелкой" или со снарядами особого типа,
                    //то взрыв центрируется на астероиде
                    astSq = (int) (1 * asterSizes.get(i) * 1.5f);
                    // The explosion sprite is 1.5 times the asteroid; with size 60 it is 90 wide
                    // and shifted back by 15 on both axes, so it sits centred on the asteroid.
                    if (ufo.showUfo && bi == bullet.bulletX.size() || bullet.bulletsTypes.get(bi)) {
                        int astS = (int) (1 * asterSizes.get(i) * 1.5f);
                        explOffset = (astS - asterSizes.get(i)) / 2;
                        int astX = asterX.get(i).intValue() - (int) explOffset;
                        int astY = asterY.get(i).intValue() - (int) explOffset;
                        asterExpls.get(i).setExplosionCoords(astX,astY);
                    } else {
                        //Иначе взрыв в точке попадания снаряда
                        int xxx = (int) ((bullet.Wbu.get(bi) - astSq) / 2f + x1prm + (Math.sin(Math.toRadians(180 - rt1prm + 180)) * bullet.Hbu.get(bi)));
                        int yyy = (int) ((bullet.Hbu.get(bi) - astSq) / 2f + y1prm + (Math.cos(Math.toRadians(180 - rt1prm + 180)) * bullet.Hbu.get(bi)));
                        asterExpls.get(i).setExplosionCoords(xxx,yyy);
                        //ПРОВОДИМ ДОС.РАБОТЫ ПО АЧИВКЕ Нубо-1
                        if (Handler.WEAPON.equals(0) && !bullet.bulletsTypes.get(bi) && !Main.O_F_ACH1) {
                            // Counts asteroids destroyed by regular bullets of weapon 0; at 30 the
                            // achievement is stored, and setting O_F_ACH1 first stops any later
                            // increment on the counter once it becomes null.
                            Main.ACH1CNT++;
                            if (Main.ACH1CNT == 30) {
                                Handler.achivementS.setAll(1);
                                Main.O_F_ACH1 = true;
                                Main.ACH1CNT = null;
                                PrefsEditor.putBool(PrefsEditor.KeyAch1, true);
                            }
                        }
                    }

                    // A hit asteroid splits into two pieces of the next tier down (S4 to S3, S3 to
                    // S2, S2 to S1); S1 pieces leave nothing behind.
                    if (asterSizes.get(i).equals(asterS4)) {
                        int wA = asterX.get(i).intValue();
                        int hA = asterY.get(i).intValue();
                        // Fragment speed is H/20 plus a random part below H/20, so H = 900 gives
                        // 45 to 89; H must be at least 20, since nextInt needs a positive bound.
                        int speed = H / 20 + (rnd.nextInt(H / 20));
                        int size = asterS3;
                        int asterCst;
                        if(rnd.nextBoolean()){
                            asterCst = rnd.nextInt(2) + 7;
                        }else{
                            asterCst = 19;
                        }
                        int napr;
                        // Fragments from a UFO impact fly at fixed headings of -45 and -135
                        // degrees.
                        if(bi == bullet.bulletX.size()){
                            napr = -45;
                        }else {
                            // From a bullet hit the first fragment heads 45 to 74 degrees off the
                            // bullet's angle; with rt1prm = 10 and a roll of 15 that is 70.
                            napr = rt1prm + 45 + rnd.nextInt(30);
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                        if(bi == bullet.bulletX.size()){
                            napr = -135;
                        }else {
                            // The second fragment turns back by 61 to 90 degrees from the first;
                            // continuing the example, 70 - (90 - 5) = -15.
                            napr = napr - (90 - rnd.nextInt(30));
                        }
                        if (rnd.nextBoolean()) {
                            asterCst = rnd.nextInt(2) + 7;
                        } else {
                            asterCst = 19;
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                    }else
                    if (asterSizes.get(i).equals(asterS3)) {
                        int wA = asterX.get(i).intValue();
                        int hA = asterY.get(i).intValue();
                        int speed = H / 20 + (rnd.nextInt(H / 20));
                        int size = asterS2;
                        int asterCst;
                        if(rnd.nextBoolean()){
                            asterCst = rnd.nextInt(2) + 7;
                        }else{
                            asterCst = 19;
                        }
                        int napr;
                        if(bi == bullet.bulletX.size()){
                            napr = -45;
                        }else {
                            napr = rt1prm + 45 + rnd.nextInt(30);
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                        if(bi == bullet.bulletX.size()){
                            napr = -135;
                        }else {
                            napr = napr - (90 - rnd.nextInt(30));
                        }
                        if (rnd.nextBoolean()) {
                            asterCst = rnd.nextInt(2) + 7;
                        } else {
                            asterCst = 19;
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                    }else
                    if (asterSizes.get(i).equals(asterS2)) {
                        int wA = asterX.get(i).intValue();
                        int hA = asterY.get(i).intValue();
                        int speed = H / 20 + (rnd.nextInt(H / 20));
                        int size = asterS1;
                        int asterCst;
                        if(rnd.nextBoolean()){
                            asterCst = rnd.nextInt(2) + 7;
                        }else{
                            asterCst = 19;
                        }
                        int napr;
                        if(bi == bullet.bulletX.size()){
                            napr = -45;
                        }else {
                            napr = rt1prm + 45 + rnd.nextInt(30);
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                        if(bi == bullet.bulletX.size()){
                            napr = -135;
                        }else {
                            napr = napr - (90 - rnd.nextInt(30));
                        }
                        if (rnd.nextBoolean()) {
                            asterCst = rnd.nextInt(2) + 7;
                        } else {
                            asterCst = 19;
                        }
                        createAsteroid(wA, hA, napr, speed, size,asterCst);
                    }
                    // Number of items a texture-19 asteroid drops, by tier: 10, 5, 3 or 1;
                    // fragments are appended at the end of the lists, so asterSizes.get(i) still
                    // reads the hit asteroid here.
                    if (asterSizes.get(i).equals(asterS4)) {
                        col_vo = 10;
                    }else
                    if (asterSizes.get(i).equals(asterS3)) {
                        col_vo = 5;
                    }else
                    if (asterSizes.get(i).equals(asterS2)) {
                        col_vo = 3;
                    }else{
                        col_vo = 1;
                    }
                    //Астероид с текстурой 19 выбрасывает предметы,
                    //их количество зависит от размера
                    if(asterCst.get(i) == 19){
                        // Each item starts at the asteroid's centre with its own random direction.
                        for (int drop = 0; drop < col_vo; drop++) {
                            int dropX = asterX.get(i).intValue() + asterSizes.get(i) / 2;
                            int dropY = asterY.get(i).intValue() + asterSizes.get(i) / 2;

                            //Выбираем направление вылетевших предметов
                            int dropRs = rnd.nextInt(360);
                            ExtraBox.dropBox(dropX,dropY,dropRs,1);
                        }
                    }

                    //Помечаем астероид на удаление
                    deleteElmn(i);
                    //Если мы имеем дело с пулями для корабля - то уничтожим таковые
                    if (bi < bullet.bulletX.size() && !bullet.bulletsTypes.get(bi)) {
                        // Regular bullets are used up by the hit, while bullets with a true type
                        // flag keep flying through.
                        if (bi < bullet.bulletX.size()) {
                            bullet.deleteBltt(bi);
                        }
                    }
                    // Once this asteroid is marked, the remaining bullets and the UFO pass are not
                    // tested against it in this call.
                    break;
                }
            }
        }
    }

    //Метод для отрисовки спрайта в реальном времени
    private void drawAndMoveAster(int i, Atalas atls, SpriteBatch batch){
        // Position and spin change only when not paused, scaled by Main.mdT, but wrapping and
        // drawing still run each frame.
        int sped = asterSpeed.get(i);
        if(!Main.PAUSE) {
            asterX.set(i, asterX.get(i) + (float) Math.sin(Math.toRadians(180 - asterNapr.get(i) + 180)) * sped * Main.mdT);
            asterY.set(i, asterY.get(i) + (float) Math.cos(Math.toRadians(180 - asterNapr.get(i) + 180)) * sped * Main.mdT);
        }
        // Screen wrap: an asteroid leaving one edge comes back just outside the opposite edge, for
        // example past WIDTH it restarts at -size.
        if (asterX.get(i) > Main.WIDTH) asterX.set(i, (float) -asterSizes.get(i));
        if (asterX.get(i) < -asterSizes.get(i)) asterX.set(i, (float) Main.WIDTH);
        if (asterY.get(i) > Main.HEIGHT) asterY.set(i, (float) -asterSizes.get(i));
        if (asterY.get(i) < -asterSizes.get(i)) asterY.set(i, Float.valueOf(Main.HEIGHT));
        if(!Main.PAUSE) {
            // Spin grows by the speed times mdT, cut to an int, so faster asteroids also turn
            // faster.
            asterRtns.set(i,asterRtns.get(i) + (int) (sped * Main.mdT));
        }
        // Main.sSX and Main.sSY are added only when drawing, so they never change the stored
        // positions used for collisions.
        atls.draw(batch, asterCst.get(i), asterRtns.get(i), asterX.get(i).intValue() + Main.sSX, asterY.get(i).intValue() + Main.sSY, asterSizes.get(i), asterSizes.get(i));
    }

    //Возвращает true, если точка ещё не задана или слишком близко к (x2, y2)
    private boolean checkRass(Integer x1, Integer y1, Integer x2, Integer y2) {
        // A null x counts as too close, so the spawn loop keeps drawing points; only x1 is checked
        // for null.
        boolean z = true;
        if (x1 == null) {
            return z;
        }
        int dl = (int) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        // The threshold is (int)(DGNL / 15) doubled; with DGNL = 1500 a point must be more than
        // 200 pixels from the centre.
        if (dl > (int)(1*Main.DGNL / 15f) * 2) {
            z = false;
        }
        return z;
    }

    //Метод, который отслеживает уничтожение ВСЕХ метеоритов и переходит на уровень выше
    public void nextLevel(UFO ufo, Ship ship){
        // Ticks accrue only when no UFO is shown, no items remain on the field, the game is not
        // paused and the ship is not exploding.
        if(!ufo.showUfo && ExtraBox.pssX.size() == 0 && Main.PAUSE != true && !ship.boomShipq) {
            // mdT is cut to an int before adding, so only its whole part counts toward the 50-tick
            // limit.
            ticks+=(int)(1*Main.mdT);
        }
        if(ticks > 50){
            Handler.NEXT_LEVEL = true;
        }
    }

    //ГЛАВНЫЙ метод класса, отрисовывающий всё что связанно со своим классом
    public void drawAsteroids(Atalas atls,Atalas atls3, SpriteBatch batch,Ship ship, Bullet bullet,UFO ufo, Particles particles, DrawerLast drawerLast){
        // nextLevel is reached only when every asteroid, explosions included, has already been
        // removed from the lists.
        if(asterX.size() == 0) nextLevel(ufo,ship);
        if(!ship.boomShipq) checkCollisionUfobulletAndShip(bullet,ship,batch);
        if(!ship.boomShipq && !UFO.destr && ufo.showUfo) checkCollisionUfoAndShip(ufo,ship,batch);
        if(!UFO.destr) {
            if(ufo.showUfo) {
                checkCollisionUfoAndBullet(ufo, bullet, ship, batch);
            }
        }
        // The loop reads asterX.size() on every pass, so fragments appended by checkCollisionBlt
        // during this loop are visited in the same frame.
        for (int i = 0; i < asterX.size(); i++) {
            //проверяем ждёт ли нж этого нас или нет...
            if(!asterWhodeletion.get(i)) {//не ждёт
                // A fragment on its first visit is only flagged here, so it is not moved or drawn
                // until the next frame, yet it is still tested against bullets below.
                if(asterTime.get(i)) {
                    drawAndMoveAster(i, atls, batch);
                    if (!ship.boomShipq) checkCollisionShp(i, ship, batch);
                }else
                {
                    asterTime.set(i,true);
                }
                // Runs even on a first-frame asteroid; if this marks it, the explosion branch
                // takes over from the next visit onward.
                checkCollisionBlt(i, bullet, ufo, ship, batch);
            }else
            {
                int sizAt;
                //ждёт
                if(asterExpls.get(i).iters < 15){
                    // The explosion plays until its iters counter reaches 15; the setup inside
                    // runs once, while iters is still 0.
                    int astS = (int) (1 * asterSizes.get(i) * 1.5f);
                    if(asterExpls.get(i).iters == 0) {//инициализация взрыва
                        //Расчитываем количество баллов, будущего получения
                        if (asterSizes.get(i).equals(asterS4)) {
                            // Points by tier: 150, 50, 25 or 10.
                            Handler.SCORE+=150;
                        }else
                        if (asterSizes.get(i).equals(asterS3)) {
                            Handler.SCORE+=50;
                        }else
                        if (asterSizes.get(i).equals(asterS2)) {
                            Handler.SCORE+=25;
                        }else {
                            Handler.SCORE+=10;
                        }
                        // Recentres the 1.5-times explosion on the asteroid's current spot,
                        // replacing any impact-point coordinates set at the hit.
                        int astX = asterX.get(i).intValue() - (astS - asterSizes.get(i)) / 2;
                        int astY = asterY.get(i).intValue() - (astS - asterSizes.get(i)) / 2;
                        //Установка координат для этой небольшой анимации ^
                        asterExpls.get(i).setExplosionCoords(astX, astY);
                        // Ten type-0 particles burst from the explosion's centre in random
                        // directions, sized by the asteroid.
                        particles.setType(0);
                        for(int ip = 0; ip < 10; ip++){
                            particles.addPart(asterExpls.get(i).x + astS / 2, asterExpls.get(i).y + astS / 2,asterSizes.get(i),rnd.nextInt(360));
                        }
                    }
                    // sizAt maps the tier to 4, 3, 2 or 1 for drawExplosion.
                    if (asterSizes.get(i).equals(asterS4)) {
                        sizAt = 4;
                    }else
                    if (asterSizes.get(i).equals(asterS3)) {
                        sizAt = 3;
                    }else
                    if (asterSizes.get(i).equals(asterS2)) {
                        sizAt = 2;
                    }else {
                        sizAt = 1;
                    }
                    asterExpls.get(i).drawExplosion(batch,atls3, astS,asterRtns.get(i),false,drawerLast,sizAt);
                }else{
                    //иначе закончилась анимация
                    asterX.remove(i);
                    asterY.remove(i);
                    asterExpls.remove(i);
                    asterNapr.remove(i);
                    asterRtns.remove(i);
                    asterWhodeletion.remove(i);
                    asterSpeed.remove(i);
                    asterTime.remove(i);
                    asterSizes.remove(i);
                    asterCst.remove(i);
                    // Stepping i back makes the loop visit the asteroid that has just shifted into
                    // index i.
                    i--;
                }
            }
        }
    }

}
