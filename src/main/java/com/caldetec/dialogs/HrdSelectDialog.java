package com.caldetec.dialogs;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;

public class HrdSelectDialog extends BaseDialog {


    /**
     * Six slots: indices 0 to 3 hold the Btn3 to Btn6 buttons, index 4 holds Btn7 and index 5
     * holds Btn8.
     */
    BaseButton1[] btn;
    /**
     * Markers found inside Btn7 and Btn8. Each is shown while its line's unlock flag is false.
     */
    Actor video7;
    Actor video8;

    public HrdSelectDialog(Group layer, BaseScreen screen, ManagerUIEditor editor) {
        super(layer, screen, editor, "hrdSelectDialog");

        // Read by showAnimation: with 0.3 the scale-up and the backdrop fade each take 0.1 + 0.3 /
        // 2 = 0.25 seconds.
        scaleTime = 0.3f;
    }

    /**
     * Disables touch on both the layer and the group first, so no button fires during the exit.
     * The layer fades to alpha 0.3, hides and detaches, while the group shrinks to zero over 0.2
     * seconds and detaches. screen.removeDialog is called at once, not after the animations
     * finish.
     */
    @Override
    public void close() {
        layer.setTouchable(Touchable.disabled);
        group.setTouchable(Touchable.disabled);
        layer.addAction(Actions.sequence(
                Actions.alpha(0.3f, 0.2f),
                Actions.visible(false),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        layer.remove();
                    }
                })
        ));

        group.addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f, 0.2f, Interpolation.pow2In),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        group.remove();
                    }
                })
        ));

        screen.removeDialog();
    }

    @Override
    public void initButtons() {
        super.initButtons();

        // The back button is a plain BaseButton with no touched override, unlike the 0.97 factor
        // passed by the line buttons.
        final BaseButton backBtn = new BaseButton((Group) findActor("backBtn"));

        backBtn.setCanSetGray(true);

        backBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                close();
            }

            @Override
            public void setGray(boolean isGray) {
                backBtn.setBtnDiGray(isGray);
            }
        });

        addActor(backBtn);

        btn = new BaseButton1[6];

        for (int i = 0; i < 4; i++) {
            final int line = i + 3;
            btn[i] = new BaseButton1((Group) findActor("Btn" + line));

            btn[i].setCanSetGray(true);

            // A final copy of i lets each anonymous listener reach its own array slot in setGray,
            // because the loop variable cannot be captured.
            final int index = i;

            btn[i].addListener(new SoundButtonListener() {
                @Override
                public void touchUpEffect() {
                    super.touchUpEffect();


                    // When the guide-level check for 3 is true, a Guide / Game_Pass / Fail event
                    // goes out before the button event.
                    if (Configuration.settingData.getHrdNotCompleteIsGuideLevel(3)) {
                        PlatformManager.instance.outPut("Guide", "Game_Pass", "Fail");
                    }
                    PlatformManager.instance.outPut("Button", "Main_Button", line + "_Jie");
                    // All three gameData fields are written before screen.end is called, so they
                    // are already set when the screen ends.
                    Configuration.gameData.isContinueHrd = false;
                    Configuration.gameData.hrdLine = line;
                    Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;

                    screen.end("hrdGameScreen5");
                }

                @Override
                public void setGray(boolean isGray) {
                    btn[index].setBtnDiGray(isGray);
                }

                // Passes a 0.97 by 0.97 factor to the base touched handler, the same as the other
                // line buttons.
                @Override
                public void touched(InputEvent event) {
                    super.touched(event, 0.97f, 0.97f);
                }
            });

            addActor(btn[i]);
        }

        btn[4] = new BaseButton1((Group) findActor("Btn7"));

        btn[4].setCanSetGray(true);

        btn[4].addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                PlatformManager.instance.outPut("Button", "Main_Button", "7_Jie");

                if (Configuration.settingData.unlockHrd7) {
                    if (Configuration.settingData.getHrdNotCompleteIsGuideLevel(3)) {
                        PlatformManager.instance.outPut("Guide", "Game_Pass", "Fail");
                    }
                    Configuration.gameData.isContinueHrd = false;
                    Configuration.gameData.hrdLine = 7;
                    Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;

                    screen.end("hrdGameScreen5");
                } else {
                    if (PlatformManager.instance.isRewaedVideoReady()) {
                        PlatformManager.instance.showRewardedVideoAds(RewardVideoState.unlockHrd7);
                    } else {
                        screen.showVideoNotReadyAnimation();
                    }
                }
            }

            @Override
            public void setGray(boolean isGray) {
                btn[4].setBtnDiGray(isGray);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
            }
        });

        addActor(btn[4]);

        btn[5] = new BaseButton1((Group) findActor("Btn8"));

        btn[5].setCanSetGray(true);

        btn[5].addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                PlatformManager.instance.outPut("Button", "Main_Button", "8_Jie");

                if (Configuration.settingData.unlockHrd8) {
                    if (Configuration.settingData.getHrdNotCompleteIsGuideLevel(3)) {
                        PlatformManager.instance.outPut("Guide", "Game_Pass", "Fail");
                    }
                    Configuration.gameData.isContinueHrd = false;
                    Configuration.gameData.hrdLine = 8;
                    Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;

                    screen.end("hrdGameScreen5");
                } else {
                    if (PlatformManager.instance.isRewaedVideoReady()) {
                        PlatformManager.instance.showRewardedVideoAds(RewardVideoState.unlockHrd8);
                    } else {
                        screen.showVideoNotReadyAnimation();
                    }
                }
            }

            @Override
            public void setGray(boolean isGray) {
                btn[5].setBtnDiGray(isGray);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
            }
        });

        addActor(btn[5]);

        // Each "video" child is looked up inside its button. Its visibility is set once here from
        // the unlock flags, so it matches the flags as they stand when initButtons runs.
        video7 = btn[4].findActor("video");
        video8 = btn[5].findActor("video");

        if (Configuration.settingData.unlockHrd7) {
            video7.setVisible(false);
        } else {
            video7.setVisible(true);
        }

        if (Configuration.settingData.unlockHrd8) {
            video8.setVisible(false);
        } else {
            video8.setVisible(true);
        }
    }

    @Override
    public void showAnimation() {
        // Timeline: the group starts at scale 0.3, overshoots to 1.03 with circleOut, settles to 1
        // over 0.15 seconds, and only then calls setInputProcessor(true).
        group.setScale(0.3f, 0.3f);
        group.addAction(Actions.sequence(
                Actions.scaleTo(1.03f, 1.03f, 0.1f + scaleTime / 2, Interpolation.circleOut),
                Actions.scaleTo(1f, 1f, 0.15f, Interpolation.fade),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        screen.setInputProcessor(true);
                    }
                })
        ));

        // The backdrop starts black at alpha 0.4 and fades to 0.75 alongside the scale-up.
        layer.setColor(0, 0, 0, 0.4f);
        layer.addAction(Actions.alpha(0.75f, 0.1f + scaleTime / 2));
    }
}
