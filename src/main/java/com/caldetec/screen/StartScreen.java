/*
 * Main menu screen with new-game, continue, statistics and sound buttons, built from the
 * "startScreen5" JSON layout. show() loads the layout, then layout() places the background and the
 * shared icon and calls initButtons(), which wraps the layout's groups as buttons. fadeIn()
 * animates those buttons, so it relies on initButtons() having run first. The play and continue
 * buttons start a game by writing the board size and mode into Configuration.gameData before
 * switching to "hrdGameScreen5". The back key closes the top dialog or, with none open, needs two
 * presses to exit.
 */
package com.caldetec.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.ui.buttonActor.SwitchTypeButton;
import com.caldetec.ui.buttonActor.TextButton;
import com.caldetec.utils.StringUtil;
import com.caldetec.utils.listeners.SoundButtonListener;

public class StartScreen extends BaseScreen
{
    TextButton continueBtn;

    BaseButton1 playBtn;
    BaseButton1 dailyBtn;
    BaseButton1 statisticsBtn;
    SwitchTypeButton soundBtn;

    Group bottomUi;
    /**
     * Counts back presses made while no dialog is open; the second one exits the app.
     */
    int backExitCnt = 0;

    public StartScreen(final NPuzzleGame game)
    {
        super(game);
        TAG = "startScreen5";

        // gameData.isNewUser is set by LoadScreen on a first run; clearing it here means the guide
        // end is reported only once.
        if (Configuration.gameData.isNewUser) {
            Configuration.gameData.isNewUser = false;
            PlatformManager.instance.outPut("Guide", "Loading", "End");
        }
    }

    @Override
    public void fadeIn()
    {
        playBtn.fadeIn(1f);
        // A zero recentHrdLine means there is no unfinished game; in that case initButtons() never
        // adds or wires the continue button, so it is only hidden here.
        if (Configuration.settingData.recentHrdLine != 0) {
            continueBtn.fadeIn(1f);
        } else {
            continueBtn.setVisible(false);
        }
        statisticsBtn.fadeIn1(1f);
        soundBtn.fadeIn1(1f);
    }

    @Override
    public void initButtons()
    {
        super.initButtons();
        playBtn = new BaseButton1((Group)findActor("playBtn"));
        playBtn.setCanSetGray(true);
        playBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray)
            {
                playBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect()
            {
                super.touchUpEffect();
                PlatformManager.instance.outPut("Button", "Main_Button", "New_Game");
                // Until the guide has been shown, New Game skips the size dialog and starts a
                // fresh 3×3 game directly as the first guide step.
                if (Configuration.settingData.hasShowGuide) {
                    showDialog("hrdSelectDialog");
                } else {
                    PlatformManager.instance.outPut("Guide", "Guide_Step", "Step1");

                    Configuration.gameData.isContinueHrd = false;
                    Configuration.gameData.hrdLine = 3;
                    Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;
                    end("hrdGameScreen5");
                }
            }

            @Override
            public void touched(InputEvent event)
            {
                super.touched(event, 0.97f, 0.97f);
            }
        });
        addSceneActor(playBtn);
        playBtn.setY(570);

        continueBtn = new TextButton((Group)findActor("continueBtn"));
        continueBtn.setCanSetGray(true);
        // Lays the button's text out left to right: the saved time label, then the heng actor 8 px
        // after the label's preferred width, then the "N×N" size label 8 px after heng's right
        // edge. For example, a time label at x 10 with width 60 puts heng at 78. The text group is
        // then made as wide as the span from the time actor to the end of the size label and is
        // centred on x 203.
        if (Configuration.settingData.recentHrdLine != 0) {
            Label label = continueBtn.findActor("timeLbl");
            label.setText(StringUtil.getHrdTime(Configuration.settingData.getHrdNotCompleteTime(Configuration.settingData.recentHrdLine)));
            Actor heng = continueBtn.findActor("heng");
            heng.setX(label.getX() + label.getPrefWidth() + 8);
            label = continueBtn.findActor("lineLbl");
            label.setText(Configuration.settingData.recentHrdLine + "\u00D7" + Configuration.settingData.recentHrdLine);
            label.setX(heng.getRight() + 8);
            Group textGroup = continueBtn.findActor("textGroup");
            textGroup.setWidth(label.getX() + label.getPrefWidth() - textGroup.findActor("time")
                                                                               .getX());
            textGroup.setX(203, Align.center);
            addSceneActor(continueBtn);
            continueBtn.addListener(new SoundButtonListener() {
                @Override
                public void setGray(boolean isGray)
                {
                    continueBtn.setBtnDiGray(isGray);
                }

                @Override
                public void touchUpEffect()
                {
                    super.touchUpEffect();
                    PlatformManager.instance.outPut("Button", "Main_Button", "Continue_Game");
                    // Marks the game as a continuation and uses the saved board size as hrdLine
                    // before switching screens.
                    Configuration.gameData.isContinueHrd = true;
                    Configuration.gameData.hrdLine = Configuration.settingData.recentHrdLine;
                    Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;
                    end("hrdGameScreen5");
                }

                @Override
                public void touched(InputEvent event)
                {
                    super.touched(event, 0.97f, 0.97f);
                }
            });
        }

        statisticsBtn = new BaseButton1((Group)findActor("statisticsBtn"));
        statisticsBtn.setCanSetGray(true);
        statisticsBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray)
            {
                statisticsBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect()
            {
                super.touchUpEffect();
                PlatformManager.instance.outPut("Button", "Main_Button", "Statistics");
                showDialog("statisticsDialog");
            }

            @Override
            public void touched(InputEvent event)
            {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        // bottomUi is looked up in layout() just before this method is called.
        bottomUi.addActor(statisticsBtn);

        soundBtn = new SwitchTypeButton((Group)findActor("soundBtn"));
        soundBtn.setCanSetGray(true);
        // Type 0 stands for sound on and type 1 for off; the initial state is set without the
        // switch animation.
        if (Configuration.settingData.sound) {
            soundBtn.setTypeWithoutActions(0);
        } else {
            soundBtn.setTypeWithoutActions(1);
        }
        soundBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray)
            {
                soundBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect()
            {
                super.touchUpEffect();
                // The assignment flips the setting and the if tests the new value, so turning
                // sound on gives type 0, matching the initial state above.
                if (Configuration.settingData.sound = !Configuration.settingData.sound) {
                    soundBtn.setType(0);
                } else {
                    soundBtn.setType(1);
                }
            }

            @Override
            public void touched(InputEvent event)
            {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(soundBtn);
    }

    @Override
    public void layout()
    {
        Actor bg = findActor("bg");
        bg.setSize(NPuzzleGame.getShipeiExtendViewport()
                              .getWorldWidth(),
                   NPuzzleGame.getShipeiExtendViewport()
                              .getWorldHeight());
        bg.setPosition(NPuzzleGame.getShipeiExtendViewport()
                                  .getLeft(),
                       NPuzzleGame.getShipeiExtendViewport()
                                  .getBottom());
        // isLoadScreenIn is set by LoadScreen.show(). Only on that first arrival does the icon
        // start at y 900, where LoadScreen placed it, and slide up to 985 over 0.3 s. Otherwise it
        // is put at 985 at once.
        if (Configuration.gameData.isLoadScreenIn) {
            Configuration.gameData.isLoadScreenIn = false;
            game.getIconSpineGroup()
                .setPosition(376, 900);
            scene.addActor(game.getIconSpineGroup());
            game.getIconSpineGroup()
                .clearAnimation();
            game.getIconSpineGroup()
                .addAction(Actions.sequence(Actions.moveTo(376, 985, 0.3f)));
        } else {
            game.getIconSpineGroup()
                .setPosition(376, 985);
            scene.addActor(game.getIconSpineGroup());
            game.getIconSpineGroup()
                .clearAnimation();
        }
        game.getIconSpineGroup()
            .setAnimation("animation2", true);
        bottomUi = (Group) findActor("bottomUi");
        // Keeps the bottom bar at the visible bottom edge but no lower than -80: a viewport bottom
        // of -150 gives -80, and one of 0 gives 0.
        bottomUi.setY(Math.max(-80, NPuzzleGame.getShipeiExtendViewport()
                                               .getBottom()));
        // initButtons() runs only after bottomUi is set above, because it adds the statistics and
        // sound buttons to that group.
        initButtons();
    }

    @Override
    public void show()
    {
        PlatformManager.instance.closeBannerAds();
        setState(ScreenState.show);

        loadFromJson(TAG);

        if (scene != null)
            stage.addActor(scene);

        layout();
        fadeIn();
        initSomeActors();
        init();

        // The rate dialog appears on entry only while it is wanted and has not been shown before.
        if (Configuration.settingData.shouldShowRate && !Configuration.settingData.hasShowRate) {
            showDialog("rateDialog");
        }
    }

    @Override
    public boolean onBack()
    {
        // When the top dialog is non-null, back closes it and returns false; every other path
        // returns true.
        if (dialogs.size() > 0) {
            BaseDialog d = dialogs.peek();
            if (d != null) {
                d.close();
                return false;
            }
        } else {
            // The first press with no dialog open only shows a toast; any later press exits.
            if (backExitCnt == 0) {
                backExitCnt++;
                PlatformManager.instance.showToast("Press BACK again to exit!");
            } else {
                Gdx.app.exit();
            }
        }
        return true;
    }

    @Override
    public void render(float deltaTime)
    {
        super.render(deltaTime);
    }
}
