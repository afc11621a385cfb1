/*
 * Shows the loading screen while assets load and moves on to the start screen once loading has
 * finished and a minimum load time has passed. The constructor flags a first-time user and calls
 * Assets.prepare(). show() builds the scene from its JSON layout and calls layout(), which starts
 * the icon and dot animations. render() polls loading each frame. show() also sets isLoadScreenIn,
 * which StartScreen reads to animate the icon on from where this screen left it.
 */
package com.caldetec.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.constants.Constants;

public class LoadScreen extends BaseScreen
{
    Image point;
    Image[] pointDi;
    int pointIndex = 0;

    float loadTime = 0;

    public LoadScreen(final NPuzzleGame game)
    {
        super(game);
        TAG = "loadScreen";
        // A first-time user is marked as no longer new in the settings but as new in gameData,
        // which StartScreen's constructor reads to report the end of the guide loading step.
        if (Configuration.settingData.isNewUser) {
            PlatformManager.instance.outPut("Guide", "Loading", "Star");
            Configuration.settingData.isNewUser = false;
            Configuration.gameData.isNewUser = true;
        }
        Assets.prepare();
    }

    @Override
    public void layout()
    {
        super.layout();
        Actor bg = findActor("bg");
        bg.setSize(NPuzzleGame.getShipeiExtendViewport()
                               .getWorldWidth(),
                   NPuzzleGame.getShipeiExtendViewport()
                              .getWorldHeight());
        bg.setPosition(NPuzzleGame.getShipeiExtendViewport()
                                  .getLeft(),
                       NPuzzleGame.getShipeiExtendViewport()
                                  .getBottom());
        game.getIconSpineGroup()
            .setPosition(376, 900);
        scene.addActor(game.getIconSpineGroup());
        game.getIconSpineGroup()
            .setAnimation("animation1", false);

        point = (Image)findActor("point");
        pointDi = new Image[6];
        for (int j = 0; j < 6; j++) {
            pointDi[j] = (Image)findActor("pointDi" + j);
        }

        // Steps the point marker through the six slots, one every 0.4 seconds
        final MoveToAction moveToAction = new MoveToAction();
        point.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run()
            {
                // reset() clears the action's actor along with its state, so setActor below is
                // needed for the reused action to move the point again on every pass.
                moveToAction.reset();
                moveToAction.setPosition(pointDi[pointIndex].getX() + 3,
                                         pointDi[pointIndex].getY() + 4);
                moveToAction.setDuration(0);
                moveToAction.setActor(point);
                // Wraps the slot index: after slot 5, (++5) % 6 gives 0.
                pointIndex = (++pointIndex) % 6;
            }
        }), moveToAction, Actions.delay(0.4f))));
    }

    boolean gotoNewScreenFlag = false;

    @Override
    public void render(float delta)
    {
        // Frames of 0.3 s or longer are not counted, so a single long stall cannot use up the
        // minimum load time by itself.
        if (delta < 0.3f) {
            loadTime += delta;
        }
        // update() is tested first, so it runs every frame and keeps loading going; the flag makes
        // end() fire only once.
        if (Assets.instance.assetManager.update() && !gotoNewScreenFlag && loadTime >= Constants.FAKE_LOAD_TIME) {
            gotoNewScreenFlag = true;
            end("startScreen5");
        }
        super.render(delta);
    }

    @Override
    public void show()
    {
        setState(ScreenState.show);

        loadFromJson(TAG);
        if (scene != null)
            stage.addActor(scene);
        layout();
        fadeIn();
        initSomeActors();
        init();
        Configuration.gameData.isLoadScreenIn = true;
    }

}
