/*
 * Holds the game's shared static state: saved settings, runtime game data and the preferences
 * store both go through. prepare must run before saveData and before Assets is used.
 */
package com.caldetec.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.caldetec.PlatformManager;
import com.caldetec.utils.mylibgdx.MyGame;

// 统一管理游戏开始加载的三个数据
public class Configuration {

    public static float adjustScreenHeight = 1280;

    public static float adjustScreenWidth = 720;

    public static SettingData settingData;

    public static GameData gameData;

    private static Preferences preferences;


    public static void prepare() {
        preferences = Gdx.app.getPreferences("npuzzle");
        settingData = MyGame.instance.loadSettingData(preferences, SettingData.class);
        gameData = new GameData();
        // gameData is created first because initABTest writes Configuration.gameData.isBVersion.
        settingData.initABTest();
        PlatformManager.instance.showLog(settingData.gameVersion);
    }

    public static void saveData() {
        MyGame.instance.saveData(preferences, settingData);
    }


}
