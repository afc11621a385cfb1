/*
 * Boots the game and drives the ad timing that runs around it. create sets the back key, prepares
 * Configuration, builds the viewport, loads the icon skeleton and load-screen assets, then shows
 * LoadScreen. The Batch, Json and SkeletonRenderer are shared static objects, each created the
 * first time its getter runs. render advances timers kept in Configuration.gameData: after an
 * interstitial request there is a two-second window, and when it closes the win dialog may be
 * scheduled. resume closes that window early and may request a back interstitial. pause and
 * setScreen save the hrdGameScreen5 screen and then Configuration.
 */
package com.caldetec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;
import com.caldetec.constants.Constants;
import com.caldetec.screen.BaseScreen;
import com.caldetec.screen.HrdGameScreen;
import com.caldetec.screen.LoadScreen;
import com.caldetec.stage.ShipeiExtendViewport;
import com.caldetec.ui.spineActor.SpineGroup;
import com.caldetec.utils.mylibgdx.MyGame;

import app.bridge.PlatformBridge;

public class NPuzzleGame extends MyGame
{
    /**
     * The constructor hands its bridge to PlatformManager instead of storing it in this field.
     */
    public static PlatformBridge doodleHelper;
    /**
     * Created on first getBatch call and reused by every caller.
     */
    private static Batch batch;
    private static FrameBuffer frameBuffer;
    private static ShapeRenderer shapeRenderer;
    /**
     * Null until create runs, so getShipeiExtendViewport returns null before then.
     */
    private static ShipeiExtendViewport viewport;
    private static Json json;
    private static SkeletonRenderer skeletonRenderer;
    public SpineGroup iconSpineGroup;

    /**
     * Registers the bridge and this game with PlatformManager before create runs, so the showLog
     * call in create can already reach the bridge.
     */
    public NPuzzleGame(PlatformBridge doodleHelper)
    {
        super();
        PlatformManager.instance.setDoodleHelper(doodleHelper);
        PlatformManager.game = this;
    }

    public static Batch getBatch()
    {
        if (batch == null)
        {
            batch = new PolygonSpriteBatch();
        }
        return batch;
    }

    /**
     * Output type json writes standard quoted JSON. Ignoring unknown and deprecated fields lets
     * data with extra fields still load instead of failing.
     */
    public static Json getJson()
    {
        if (json == null)
        {
            json = new Json();
            json.setOutputType(JsonWriter.OutputType.json);
            json.setIgnoreDeprecated(true);
            json.setIgnoreUnknownFields(true);
        }
        return json;
    }

    public static ShipeiExtendViewport getShipeiExtendViewport()
    {
        return viewport;
    }

    public static SkeletonRenderer getSkeletonRenderer()
    {
        if (skeletonRenderer == null)
        {
            skeletonRenderer = new SkeletonRenderer();
        }
        return skeletonRenderer;
    }

    @Override
    public void create()
    {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            Constants.BACK_KEY_CODE = Input.Keys.ESCAPE;
        }
        else
        {
            Constants.BACK_KEY_CODE = 4;
        }
        Configuration.prepare();
        PlatformManager.instance.showLog("create");
        // Starts the interstitial interval clock at launch, so resume measures its thresholds from
        // app start.
        GameData.instertitialJudgeTime = System.currentTimeMillis();
        viewport = new ShipeiExtendViewport(Constants.BASE_WIDTH, Constants.BASE_HEIGHT);
        // Lets the libGDX back key reach the screens instead of the platform's default handling.
        Gdx.input.setCatchBackKey(true);
        Assets.instance.assetManager.load("spineData/icon/icon.json", SkeletonData.class);
        Assets.instance.loadScreenAssets("ui/Json/Screen/loadScreen.json", true);
        // libGDX AssetManager.get throws if the asset is not loaded yet, so this line depends on
        // the skeleton queued above having finished loading by now.
        iconSpineGroup = new SpineGroup(Assets.instance.assetManager.get("spineData/icon/icon.json"), new AnimationState.AnimationStateListener()
        {
            @Override
            public void start(AnimationState.TrackEntry trackEntry)
            {

            }

            @Override
            public void interrupt(AnimationState.TrackEntry trackEntry)
            {

            }

            @Override
            public void end(AnimationState.TrackEntry trackEntry)
            {

            }

            @Override
            public void dispose(AnimationState.TrackEntry trackEntry)
            {

            }

            @Override
            public void complete(AnimationState.TrackEntry trackEntry)
            {
                if (iconSpineGroup.getAnimationName().equals("animation1"))
                {
                }
            }

            @Override
            public void event(AnimationState.TrackEntry trackEntry, Event event)
            {

            }
        });

        // The icon animation is display only and never receives touch input.
        iconSpineGroup.setTouchable(Touchable.disabled);
        setScreen(new LoadScreen(this));
    }

    public SpineGroup getIconSpineGroup()
    {
        return iconSpineGroup;
    }

    @Override
    public void pause()
    {
        super.pause();
        // The cast assumes a screen is set and that it is a BaseScreen.
        BaseScreen baseScreen = (BaseScreen) (getScreen());
        if (baseScreen.getTAG().equals("hrdGameScreen5"))
        {
            // An unfinished hrdGameScreen5 puzzle is saved, but a won one is not. setScreen, by
            // contrast, saves it regardless of the win flag.
            if (!Configuration.gameData.isHrdWin)
            {
                HrdGameScreen hrdGameScreen = (HrdGameScreen) (baseScreen);
                hrdGameScreen.saveData();
            }
        }
        Configuration.saveData();
    }

    @Override
    public void render()
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
        float dt = Gdx.graphics.getDeltaTime();
        GameData gameData = Configuration.gameData;
        // Wraps the timer instead of letting it grow. Once past 2 it drops to 0.5. At 60 fps (dt ≈
        // 0.0167) it takes about 90 frames to climb from 0.5 back past 2.
        gameData.clickWatchVideoTime += dt;
        if (gameData.clickWatchVideoTime > 2)
        {
            gameData.clickWatchVideoTime = 0.5f;
        }
        // Consumes the flag set by PlatformManager.showInterstitialAd, which also zeroes this
        // timer.
        if (gameData.showInstertitialAd)
        {
            gameData.readyToShowInterstitialAdTime += dt;
            // Two seconds after the request, the pending interstitial is treated as finished.
            if (gameData.readyToShowInterstitialAdTime > 2)
            {
                gameData.showInstertitialAd = false;
                gameData.readyToShowInterstitialAdTime = 0;
                // Only a win interstitial on hrdGameScreen5 leads to the win dialog. The 0.2 s
                // stage delay runs the dialog on the screen's own action loop.
                if (PlatformManager.interstitialState == InterstitialState.winGameInterstitial && PlatformManager.baseScreen.getTAG().equals("hrdGameScreen5"))
                {
                    PlatformManager.baseScreen.getStage().addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            PlatformManager.baseScreen.showDialog("hrdWinDialog");
                        }
                    })));
                }
                // Reset even when no dialog is scheduled, so a back interstitial never carries
                // over.
                PlatformManager.interstitialState = InterstitialState.none;
            }
        }
    }

    @Override
    public void resume()
    {
        super.resume();
        GameData gameData = Configuration.gameData;
        // A pending interstitial is closed here with the same win-dialog rule as render. The judge
        // time is restarted, so the elapsed-time checks further down start again from this moment.
        if (gameData.showInstertitialAd)
        {
            gameData.readyToShowInterstitialAdTime = 0;
            gameData.showInstertitialAd = false;
            GameData.instertitialJudgeTime = System.currentTimeMillis();
            if (PlatformManager.interstitialState == InterstitialState.winGameInterstitial && PlatformManager.baseScreen.getTAG().equals("hrdGameScreen5"))
            {
                if (PlatformManager.interstitialState == InterstitialState.winGameInterstitial && PlatformManager.baseScreen.getTAG().equals("hrdGameScreen5"))
                {
                    PlatformManager.baseScreen.getStage().addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            PlatformManager.baseScreen.showDialog("hrdWinDialog");
                        }
                    })));
                }
            }
            PlatformManager.interstitialState = InterstitialState.none;
        }
        gameData = Configuration.gameData;
        // No back interstitial is shown when returning from rating, while another interstitial is
        // pending, or after a video. Those flags are only cleared further down, so this check sees
        // their values from before this resume.
        if (!gameData.isRateBack && !gameData.showInstertitialAd && !gameData.hasShowVideo)
        {
            if (PlatformManager.instance.isInterstitialReady())
            {
                // The first back interstitial waits NOVICEINTERSTITIAL_TIME and then clears the
                // novice flag. Later ones use INTERSTITIAL_TIME.
                if (Configuration.settingData.isNoviceProtect)
                {
                    if (System.currentTimeMillis() - GameData.instertitialJudgeTime >= Constants.NOVICEINTERSTITIAL_TIME)
                    {
                        Configuration.settingData.isNoviceProtect = false;
                        GameData.instertitialJudgeTime = System.currentTimeMillis();
                        PlatformManager.instance.showInterstitialAd(InterstitialState.backInterstitial);
                    }
                }
                else
                {
                    if (System.currentTimeMillis() - GameData.instertitialJudgeTime >= Constants.INTERSTITIAL_TIME)
                    {
                        GameData.instertitialJudgeTime = System.currentTimeMillis();
                        PlatformManager.instance.showInterstitialAd(InterstitialState.backInterstitial);
                    }
                }
            }
        }

        Configuration.gameData.isRateBack = false;
        // Video time is added to the judge time, so watching does not count toward the interval.
        // Example: judge 100000 ms, video started 130000, resume at 160000 gives judge 130000, so
        // elapsed is 30000 rather than 60000.
        if (Configuration.gameData.hasShowVideo)
        {
            Configuration.gameData.hasShowVideo = false;
            GameData.instertitialJudgeTime += System.currentTimeMillis() - GameData.videoStartTime;
        }
    }

    @Override
    public void setScreen(Screen screen)
    {
        // Null on the first call from create, so no save is attempted then.
        Screen currentScreen = getScreen();
        if (null != currentScreen)
        {
            BaseScreen baseScreen = (BaseScreen) currentScreen;
            // The outgoing hrdGameScreen5 saves its state before the parent setScreen switches
            // away from it.
            if (baseScreen.getTAG().equals("hrdGameScreen5"))
            {
                HrdGameScreen hrdGameScreen = (HrdGameScreen) (currentScreen);
                hrdGameScreen.saveData();
            }
        }
        super.setScreen(screen);
        // Runs after the switch, so it follows the save made by the outgoing screen.
        Configuration.saveData();
    }
}
