package com.caldetec;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a window, with no platform bridge.
 */
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("NPuzzle");
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new NPuzzleGame(null), config);
        // the audio thread does not end by itself; AndroidLauncher.onDestroy ends the process too
        System.exit(0);
    }
}
