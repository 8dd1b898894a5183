/*
 * Starts the game on desktop: an LWJGL3 window titled ShipStacks at 1280x720, capped at 60 frames
 * per second in the foreground, running Main with a share listener whose VK hooks do nothing.
 */
package com.cydavo.shipstacks.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cydavo.shipstacks.Main;
import com.cydavo.shipstacks.controls.MainControl;
import com.cydavo.shipstacks.utils.ShareListener;

public class DesktopLauncher {
    //На компьютере нет клиента ВК: поделиться можно только на Android
    public static final ShareListener shareListener = new ShareListener() {
        @Override
        public void loginVk() {
        }

        @Override
        public void openGroupVK() {
        }
    };

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("ShipStacks");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        // Assigned before Main is constructed, so the flag is already true when the application
        // starts.
        MainControl.keys = true;
        new Lwjgl3Application(new Main(shareListener), config);
    }
}
