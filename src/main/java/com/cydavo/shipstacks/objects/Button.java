/*
 * Draws a touch button for a libGDX screen and turns a press into a global game command. Each
 * frame the caller passes the button rectangle to drawButton. It hit-tests the current touch,
 * draws the normal or pressed background, then puts an atlas icon, plain text or a Stroke label on
 * top. The press is latched in mouseInBtn, and the command fires on the first frame with no touch.
 * activizeAction does the firing: it maps the integer from setAction to static flags in Main, UI,
 * Handler and Upgrades, and to settings saved through PrefsEditor. dispose frees the two
 * nine-patch textures each button loads.
 */
package com.cydavo.shipstacks.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.cores.Atalas;
import com.cydavo.shipstacks.cores.Handler;
import com.cydavo.shipstacks.cores.PrefsEditor;
import com.cydavo.shipstacks.cores.UI;
import com.cydavo.shipstacks.cores.Upgrades;
import com.cydavo.shipstacks.utils.Palette;

public class Button {

    /**
     * Atlas holding the icon or full-size image; null when the button is built from a font.
     */
    Atalas atls2;
    /**
     * True only for the atlas constructor; when a background is drawn it selects the centered icon
     * instead of text.
     */
    boolean imgBtn;

    Main main;
    /**
     * Whether the touch was inside the button on the last touched frame; a release while this is
     * true fires the action.
     */
    boolean mouseInBtn = false;

    String text;
    /**
     * deactivate blocks both pressing and firing; zacher draws atlas frame 17 over the icon of an
     * icon button.
     */
    boolean deactivate = false, zacher = false;
    boolean background = true; //Если нет то отрисуется картинка вместо текстуры бэкграунда кнопки
    /**
     * inList adds a second hit test against the list bounds; textImg sends text to the Stroke
     * instead of the font.
     */
    boolean inList = false, textImg = false;

    /**
     * action -1 matches no case in activizeAction, so a button with no action does nothing;
     * plusSize widens the touch area on every side without changing what is drawn.
     */
    int action = -1, imageCnt, plusSize = 0, lbx, lby, lbw, lbh;

    BitmapFont btnText;
    GlyphLayout glyphLayout;
    /**
     * Palette color string, parsed with Color.valueOf each time the text is drawn.
     */
    String color = Palette.colorText;
    Stroke stroke;

    /**
     * Both nine-patches keep 13-pixel fixed borders on each side, so the corners keep their size
     * while the middle stretches to w by h.
     */
    NinePatch btn;
    NinePatch btnPress;

    public Button (BitmapFont bitmapFont) {
        glyphLayout = new GlyphLayout();
        btnText = bitmapFont;
        imgBtn = false;
        atls2 = null;
        stroke = new Stroke();
        stroke.setBtnText(true);
        btn = new NinePatch(new Texture(Gdx.files.internal("btn_nrml.9.png")), 13,13,13,13);
        btnPress = new NinePatch(new Texture(Gdx.files.internal("btn_press.9.png")), 13,13,13,13);
        // Button начиняется текстом или же Atlas'ом с текстурой.
    }

    /**
     * The font, layout and stroke stay null here, so the textImg and text paths of drawButton need
     * the font constructor instead.
     */
    public Button (Atalas _atls2) {
        glyphLayout = null;
        btnText = null;
        imgBtn = true;
        atls2 = _atls2;

        btn = new NinePatch(new Texture(Gdx.files.internal("btn_nrml.9.png")), 13,13,13,13);
        btnPress = new NinePatch(new Texture(Gdx.files.internal("btn_press.9.png")), 13,13,13,13);
    }

    /**
     * Routing depends on textImg at call time, so setTextImg and setTextColor must come first. In
     * stroke mode the text is not stored, and the size is Main.HEIGHT / 240, e.g. 3 at a height of
     * 720.
     */
    public void setText (String _text) {
        if (textImg) {
            stroke.setStroke(_text, Main.HEIGHT / 240, color);
        } else {
            text = _text;
        }
    }

    /**
     * Main is passed to Stroke.draw in the textImg path, so it must be set before such a button is
     * drawn.
     */
    public void setMain (Main _main) {
        main = _main;
    }

    public void setTextImg (boolean _txtImg) {
        textImg = _txtImg;
    }

    public void setImage (int _imageCnt) {
        imageCnt = _imageCnt;
    }

    public void setZacher (boolean _b) {
        zacher = _b;
    }

    public void setBackground (boolean _b) {
        background = _b;
    }

    public void setDeactivate (boolean _b) {
        deactivate = _b;
    }
    public void setPlusSize (int _plusSize) {
        plusSize = _plusSize;
    }
    public void setTextColor (String _textColor) {
        color = _textColor;
    }
    public void setDefColor () {
        color = Palette.colorText;
    }

    public void setInList (boolean _inList) {
        inList = _inList;
    }

    /**
     * Rectangle of the enclosing list, in the same bottom-left coordinates as the button; with
     * inList set, a touch outside it never presses the button.
     */
    public void setListBounds (int x, int y, int w, int h) {
        lbx = x;
        lby = y;
        lbw = w;
        lbh = h;
    }

    //Прорисовка кнопки и различных её элементов.
    public void drawButton(SpriteBatch batch, int x, int y, int w, int h) {


        // A held touch only updates the pressed state; the else branch handles frames with no
        // touch, which is where a click completes.
        if (Gdx.input.isTouched() && !deactivate) {
            boolean mouseInList = true;

            if (inList) {
                // Touch Y grows downward, so it is flipped with Main.HEIGHT: at a height of 720 a
                // touch at Y 700 lies 20 units above the bottom edge.
                if (Gdx.input.getX() > lbx && Gdx.input.getX() < lbx + lbw && Main.HEIGHT - Gdx.input.getY() > lby &&
                        Main.HEIGHT - Gdx.input.getY() < lby + lbh)
                    mouseInList = true;
                else
                    mouseInList = false;
            }

            // Bounds are strict and padded by plusSize: with x 100, w 200 and plusSize 10, touch X
            // from 91 to 309 counts as inside.
            if (mouseInList && Gdx.input.getX() > x - plusSize && Gdx.input.getX() < x + w + plusSize
                    && Main.HEIGHT - Gdx.input.getY() > y - plusSize && Main.HEIGHT - Gdx.input.getY() < y + h + plusSize) {
                if (background) {
                    btnPress.draw(batch, x,y,w,h);
                } else {
                    atls2.draw(batch, imageCnt, x,y,w,h);
                }
                // playSound runs before mouseInBtn is updated, so it can compare the new state
                // with the old one.
                playSound(true);
                mouseInBtn = true;
            } else {
                if (background) {
                    btn.draw(batch, x,y,w,h);
                } else {
                    // When not pressed, the image is drawn with the extra 0.8 argument that the
                    // pressed branch leaves out.
                    atls2.draw(batch, imageCnt, x,y,w,h, 0.8F);
                }
                playSound(false);
                mouseInBtn = false;
            }
        } else {
            // The action fires once, on the first untouched frame after a frame where the touch
            // was inside. Dragging out before lifting clears mouseInBtn and cancels it.
            if (mouseInBtn) {
                if (!deactivate)
                    activizeAction();
                playSound(false);
                mouseInBtn = false;
            }

            if (background) {
                btn.draw(batch, x,y,w,h);
            } else {
                atls2.draw(batch, imageCnt, x,y,w,h, 0.8F);
            }
        }

        if (background) {
            // The icon is half the button size and centered: for w 200 it is 100 wide and starts
            // at x + 50.
            if (imgBtn) {
                atls2.draw(batch, imageCnt,
                        (int) (x + (w - w * 0.5F) / 2), (int) (y + (h - h * 0.5F) / 2), (int)(w * 0.5F), (int)(h * 0.5F));

                if (zacher) {
                    // The overlay uses the same rectangle, so it covers the icon exactly.
                    atls2.draw(batch, 17,
                            (int) (x + (w - w * 0.5F) / 2), (int) (y + (h - h * 0.5F) / 2), (int)(w * 0.5F), (int)(h * 0.5F));
                }
            } else
        if (!textImg) {
            // text must have been set, since equals is called on it; an empty string draws
            // nothing.
            if (!text.equals("")) {
                btnText.setColor(Color.valueOf(color));
                drawText(btnText, batch, text, x + w/2, y + h/2);
                // The font object comes from the caller and may be used elsewhere, so its color
                // goes back to the default after drawing.
                btnText.setColor(Color.valueOf(Palette.colorText));
            }
        } else {
            // The Y handed to the stroke works out to y + (h + height) / 2, e.g. y 100, h 60 and
            // height 20 give 120 + 20 = 140: half the label height above the button center.
            int posYs = y + stroke.getOrHeight();
            stroke.draw(main, x + w / 2, posYs + (h - stroke.getOrHeight()) / 2, 1F);
            btnText.setColor(Color.valueOf(Palette.colorText));
        }
        }
    }

    /**
     * Centers the string on (x, y). BitmapFont draws from the top-left, so half the layout width
     * is subtracted and half the height added; a width of 80 at center 200 starts at 160.
     */
    private void drawText(BitmapFont txt, SpriteBatch batch, String whotext, int x, int y) {
        glyphLayout.setText(txt, whotext);
        txt.draw(batch, whotext, x - glyphLayout.width / 2, y + glyphLayout.height/2);
    }

    /**
     * Plays only when the hover state changes: ct when the touch enters, cs when it leaves or is
     * released, both at volume 0.1. A held press therefore does not repeat the sound.
     */
    private void playSound(boolean _b) {
        if (Main.ENABLE_SOUND && _b != mouseInBtn) {
            if (_b)
                Main.ct.play(0.1F);
            else
                Main.cs.play(0.1F);
        }
    }

    public void setAction(int _action) {
        action = _action;
    }

    /**
     * The command takes effect only through the static fields written here; Main.PAUSE_DSPL
     * selects which pause or menu panel is shown.
     */
    public void activizeAction() { //Действие кнопки по её номеру action
        switch (action) {
            case 0: //Запуск игры
                UI.START_GAME = true;
                break;
            case 1: //Открыть строку для ввода
                UI.SHOW_WINDOW = true;
                break;
            case 2: //Закончить игру
                UI.END_GAME = true;
                break;
            case 3: //Закрыть строку для ввода
                UI.SHOW_WINDOW = false;
                break;
            case 4: //Открыть паузу
                Main.PAUSE = true;
                Main.PAUSE_DSPL = 3;
                break;
            case 5: //Закрыть паузу
                Main.PAUSE = false;
                Main.PAUSE_DSPL = 0;
                // Resumes the same six sounds that case 8 pauses; case 8 stops the engine and
                // laser sounds instead of pausing them, and they are not resumed here.
                Main.prepareLas.resume();
                Main.explosion.resume();
                Main.ct.resume();
                Main.cs.resume();
                Main.bls1.resume();
                Main.bls2.resume();
                break;
            case 6: //Включить/выключить звуки
                // Cases 6, 7, 17 and 18 flip a Main flag, then save it through PrefsEditor under
                // that setting's own key.
                if (Main.ENABLE_SOUND) {
                    Main.ENABLE_SOUND = false;
                } else {
                    Main.ENABLE_SOUND = true;
                }
                PrefsEditor.putBool(PrefsEditor.KeySound, Main.ENABLE_SOUND);
                break;
            case 7: //Включить/выключить музыку
                if (Main.ENABLE_MUSIC) {
                    Main.ENABLE_MUSIC = false;
                    // Main.GAME selects whether the in-game or the menu track is paused or played.
                    if (Main.GAME)
                        Main.gameS.pause();
                    else
                        Main.menuS.pause();
                } else {
                    Main.ENABLE_MUSIC = true;
                    if (Main.GAME)
                        Main.gameS.play();
                    else
                        Main.menuS.play();
                }
                PrefsEditor.putBool(PrefsEditor.KeyMusic, Main.ENABLE_MUSIC);
                break;
            case 8: //Поставить на паузу
                Main.PAUSE = true;
                Main.PAUSE_DSPL = 0;
                Main.prepareLas.pause();
                Main.explosion.pause();
                Main.ct.pause();
                Main.cs.pause();
                Main.bls1.pause();
                Main.bls2.pause();
                Main.engineS.stop();
                Main.slaser.stop();


                break;
            case 9: //В меню паузы
                Main.PAUSE_DSPL = 1;
                break;
            case 10: //Рестарт сессии
                Main.PAUSE_DSPL = 4;
                Handler.RESTART_SESSION = true;
                break;
            case 11: //В меню настроек
                Main.PAUSE_DSPL = 2;
                break;
            case 12: //Завершить сессию
                Main.PAUSE_DSPL = 4;
                Handler.END_SESSION = true;
                break;
            case 13: //Переход в таблицу лидеров
                Main.PAUSE_DSPL = 5;
                break;
            case 14: //Переход в меню Пользователь(Авторизация)
                Main.shareListener.loginVk();
                break;
            case 15: //Выйти из игры
                Main.PAUSE = true;
                Main.PAUSE_DSPL = 7;
                break;
            case 16: //Перейти на страничку группы
                Gdx.net.openURI("https://community.example/studio-page");
                break;
            case 17: //Включить/выключить тряску экрана
                if (Main.ENABLE_SHAKE)
                    Main.ENABLE_SHAKE = false;
                else
                    Main.ENABLE_SHAKE = true;

                PrefsEditor.putBool(PrefsEditor.KeyShake, Main.ENABLE_SHAKE);
                break;
            case 18: //Включить/выключить вибрацию при взрыве
                if (Main.ENABLE_VIBR)
                    Main.ENABLE_VIBR = false;
                else {
                    // Vibrates for 100 ms only when turning vibration on; turning it off gives no
                    // feedback.
                    Gdx.input.vibrate(100);
                    Main.ENABLE_VIBR = true;
                }

                PrefsEditor.putBool(PrefsEditor.KeyVibr, Main.ENABLE_VIBR);
                break;
            case 19: //Переслать меню автора
                Main.PAUSE_DSPL = 8;
                break;
            case 20: //Перейти из меню автора в меню настроек(к переключателям)
                Main.PAUSE_DSPL = 9;
                break;
            case 21:
                Main.PAUSE_DSPL = 10;
                break;
            case 22: //Перейти из меню помощи в меню настроек(к переключателям)
                Main.PAUSE_DSPL = 11;
                break;
            case 23: //Перейти в диалоговое окно выбора авторизации
                Main.PAUSE = true;
                Main.PAUSE_DSPL = 12;
                break;
            case 24:
                // With a count of 0, screen 3 is shown instead of the weapon tab.
                if (Upgrades.COUNT_URANS != 0)
                    Upgrades.UPGRD_DISPL = 1; //Открыть вкладку нового оружия;
                else
                    Upgrades.UPGRD_DISPL = 3; //Отразить информацию о том что урансов 0.
                break;
            case 25:
                Upgrades.UPGRD_DISPL = 0; //Выйти из экрана Улучшения.
                break;
            case 26:
                Upgrades.UPGRD_SHINFO = true;
                Upgrades.SELECTED_SCR_DB = 0;
                break;
            case 27:
                Upgrades.UPGRD_SHINFO = false;
                break;
            case 28:
                Upgrades.UPGRD_DISPL = 2;
                break;
            case 29:
                Upgrades.upgradeItm();
                break;
            case 30:
                Upgrades.UPGRD_DISPL = 6; //Экран с купЭками общие сведения
                break;
            case 31:
                // Cases 26 and 31 to 33 open the info panel and record the selected entry in
                // SELECTED_SCR_DB, which case 38 reads later.
                Upgrades.UPGRD_SHINFO = true;
                Upgrades.SELECTED_SCR_DB = 2;
                break;
            case 32:
                Upgrades.UPGRD_SHINFO = true;
                Upgrades.SELECTED_SCR_DB = 3;
                break;
            case 33:
                Upgrades.UPGRD_SHINFO = true;
                Upgrades.SELECTED_SCR_DB = 4;
                break;
            case 34:
                Upgrades.UPGRD_DISPL = 6;
                break;
            case 35:
                Upgrades.UPGRD_DISPL = 6;
                break;
            case 36:
                Upgrades.UPGRD_DISPL = 6;
                break;
            case 37:
                Upgrades.UPGRD_DISPL = 5;
                break;
            case 38:
                // Maps selected entries 2, 3 and 4 to weapons 0, 1 and 2 and saves the choice; any
                // other value, such as 0 from case 26, changes nothing.
                switch (Upgrades.SELECTED_SCR_DB) {
                    case 2:
                        Handler.WEAPON = 0;
                        PrefsEditor.putInt(PrefsEditor.KeySelectWp, 0);
                        break;
                    case 3:
                        Handler.WEAPON = 1;
                        PrefsEditor.putInt(PrefsEditor.KeySelectWp, 1);
                        break;
                    case 4:
                        Handler.WEAPON = 2;
                        PrefsEditor.putInt(PrefsEditor.KeySelectWp, 2);
                        break;
                }
        }
    }

    /**
     * Each constructor loads two textures of its own, so every Button needs this call to free
     * them; drawing afterwards would use freed textures.
     */
    public void dispose() {
        btn.getTexture().dispose();
        btnPress.getTexture().dispose();
    }

}
