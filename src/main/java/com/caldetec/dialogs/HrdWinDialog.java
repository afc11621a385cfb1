/*
 * Shows the result of a finished line. It holds a spine text banner whose skin depends on how the
 * time compares with stored thresholds, an optional cup spine, the time, move count and best time,
 * and buttons to go on to the next grid or return home. setAssets loads the spine data, layout
 * finds the labels and builds the spine actors, and init fills them from Configuration. show and
 * showAnimation attach a particle actor owned by the game screen and stage the reveal. screen is
 * cast to HrdGameScreen in show and in the reset button, so the dialog depends on that screen
 * type.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;
import com.caldetec.audio.AudioManager;
import com.caldetec.screen.BaseScreen;
import com.caldetec.screen.HrdGameScreen;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.ui.someActor.ParticleEffectActor;
import com.caldetec.ui.spineActor.SpineGroup;
import com.caldetec.utils.StringUtil;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;

public class HrdWinDialog extends BaseDialog {

    /**
     * Banner spine. Its complete listener turns the one-shot animation "1" into a looping "2".
     */
    SpineGroup textSpineGroup;
    SpineGroup cupSpineGroup;
    /**
     * Particle actor borrowed from HrdGameScreen in show and detached again at the end of close.
     */
    ParticleEffectActor caiDaiParticleEffectActor;

    /**
     * Decided in init and read by showAnimation after the pop-in settles.
     */
    boolean showCupAnimation;

    Label timeLbl;
    Label moveLbl;
    Label bestTimeLbl;
    Actor cupDi;
    Actor bestTimeImg;

    public HrdWinDialog(Group layer, BaseScreen screen, ManagerUIEditor editor) {
        super(layer, screen, editor, "hrdWinDialog");
    }

    /**
     * Same exit as the other dialogs, except that the borrowed particle actor is removed together
     * with the group once the 0.2 second shrink ends, so it stays visible during the exit.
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
                        caiDaiParticleEffectActor.remove();
                    }
                })
        ));

        screen.removeDialog();
    }

    /**
     * Reads textSpineGroup, cupDi, bestTimeLbl, bestTimeImg and the labels, so layout must already
     * have run. In the guide branch the banner always shows congratulation without the cup or
     * best-time parts. Otherwise congratulation with the cup appears for a first game or a time
     * strictly below winDialogHrdBestTime, great for a time below winDialogHrdAverageTime, and
     * good for any other time. Example: with thresholds 60 and 90, a time of 60 is not below 60,
     * so it is tested against 90 and gets great with no cup.
     */
    @Override
    public void init() {
        super.init();

        // A count of exactly 1 takes the cup branch whatever the time was.
        int gameTimes = Configuration.settingData.getHrdGameNum(Configuration.gameData.hrdLine);

        if (Configuration.gameData.guideChangeToGame) {
            textSpineGroup.setSkin("congratulation");
            textSpineGroup.setAnimation("1", false);

            cupDi.setVisible(false);
            bestTimeLbl.setVisible(false);
            bestTimeImg.setVisible(false);

            showCupAnimation = false;
        } else {
            if (gameTimes == 1) {
                textSpineGroup.setSkin("congratulation");
                textSpineGroup.setAnimation("1", false);

                showCupAnimation = true;
            } else {

                if (Configuration.gameData.winGameTime < GameData.winDialogHrdBestTime) {
                    textSpineGroup.setSkin("congratulation");
                    textSpineGroup.setAnimation("1", false);

                    showCupAnimation = true;
                } else {
                    if (Configuration.gameData.winGameTime < GameData.winDialogHrdAverageTime) {
                        textSpineGroup.setSkin("great");
                        textSpineGroup.setAnimation("1", false);

                        showCupAnimation = false;
                    } else {
                        textSpineGroup.setSkin("good");
                        textSpineGroup.setAnimation("1", false);

                        showCupAnimation = false;
                    }
                }
            }
        }

        // The time is formatted by StringUtil.getHrdTime; the move count goes to setText
        // unformatted.
        timeLbl.setText(StringUtil.getHrdTime(Configuration.gameData.winGameTime));
        moveLbl.setText(Configuration.gameData.winGameMoveStepNum);

        // In a guide level no best time is read, so bestTimeLbl keeps whatever text it already
        // had.
        if (!Configuration.gameData.isGuideLevel) {
            bestTimeLbl.setText(StringUtil.getHrdTime(Configuration.settingData.getHrdBestTime(Configuration.gameData.hrdLine)));
        }

        // The sound is fetched with AssetManager.get, which throws if the file has not been
        // loaded.
        AudioManager.playSound(Assets.instance.assetManager.<Sound>get("audio/sfx/finish.ogg"));
    }

    @Override
    public void initButtons() {
        super.initButtons();

        final BaseButton1 resetBtn = new BaseButton1((Group) findActor("resetBtn"));

        resetBtn.setCanSetGray(true);

        resetBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                // Clears the win flag and sends the game screen's analytics before the Next button
                // event.
                Configuration.gameData.isHrdWin = false;

                ((HrdGameScreen) screen).outputFlurry();

                PlatformManager.instance.outPut("Button", "Main_Button", "Next");

                // These locals shadow the screen field with the same object: one is used for the
                // rate dialog request, the cast one for the next-grid animation.
                BaseScreen screen = HrdWinDialog.this.screen;
                HrdGameScreen gameScreen = (HrdGameScreen) screen;

                // This dialog closes before the rate dialog is requested.
                close();
                // Constructing RateDialog clears shouldShowRate and sets hasShowRate, so this test
                // is false from then on unless something else resets the flags.
                if (Configuration.settingData.shouldShowRate && !Configuration.settingData.hasShowRate) {
                    screen.showDialog("rateDialog");
                }
                gameScreen.showWinNextGridGroupAnimation();

                // The flag is cleared here, so the next win goes through the normal scoring branch
                // in init. Banner ads are shown only on this transition.
                if (Configuration.gameData.guideChangeToGame) {
                    Configuration.gameData.guideChangeToGame = false;

                    PlatformManager.instance.showBannerAds();
                }
            }

            @Override
            public void setGray(boolean isGray) {
                resetBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
            }
        });

        addActor(resetBtn);

        final BaseButton1 homeBtn = new BaseButton1((Group) findActor("homeBtn"));

        homeBtn.setCanSetGray(true);

        homeBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();


                // The flag is set before screen.end("startScreen5"), so it is already true when
                // the screen ends.
                Configuration.gameData.isHrdWinDialogHomeBtn = true;
                PlatformManager.instance.outPut("Button", "Main_Button", "Home");

                screen.end("startScreen5");
            }

            @Override
            public void setGray(boolean isGray) {
                homeBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
            }
        });

        addActor(homeBtn);
    }

    @Override
    public void layout() {
        super.layout();

        // Casts fail with ClassCastException if an actor with one of these names is not a Label.
        timeLbl = (Label) findActor("timeLbl");
        moveLbl = (Label) findActor("moveLbl");
        bestTimeLbl = (Label) findActor("bestTimeLbl");
        cupDi = findActor("cupDi");
        bestTimeImg = findActor("bestTimeImg");

        // In both spine groups only the complete callback acts: when the one-shot "1" finishes,
        // "2" starts looping. The skeleton data must already be loaded, which setAssets ensures.
        textSpineGroup = new SpineGroup(Assets.instance.assetManager.<SkeletonData>get("spineData/text/text.json"), new AnimationState.AnimationStateListener() {
            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void interrupt(AnimationState.TrackEntry entry) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void dispose(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (textSpineGroup.getAnimationName().equals("1")) {
                    textSpineGroup.setAnimation("2", true);
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }
        });

        textSpineGroup.setPosition(361.5f, 912);

        addActor(textSpineGroup);


        cupSpineGroup = new SpineGroup(Assets.instance.assetManager.<SkeletonData>get("spineData/cup/cup.json"), new AnimationState.AnimationStateListener() {
            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void interrupt(AnimationState.TrackEntry entry) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void dispose(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (cupSpineGroup.getAnimationName().equals("1")) {
                    cupSpineGroup.setAnimation("2", true);
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }
        });

        cupSpineGroup.setPosition(251, 613.5f);

        addActor(cupSpineGroup);

        // Stays hidden unless showAnimation finds showCupAnimation true, so no cup appears in the
        // other cases.
        cupSpineGroup.setVisible(false);
    }

    /**
     * A scaleTime of 0.8 / 3 is about 0.267 seconds, giving a 0.233 second scale-up and a 0.367
     * second backdrop fade. Each spine file is queued only if the manager does not already know
     * it. finishLoading then blocks until every queued asset is loaded, so layout can call get.
     */
    @Override
    public void setAssets() {
        scaleTime = 0.8f / 3;

        if (!Assets.instance.assetManager.contains("spineData/text/text.json")) {
            Assets.instance.assetManager.load("spineData/text/text.json", SkeletonData.class);
        }

        if (!Assets.instance.assetManager.contains("spineData/cup/cup.json")) {
            Assets.instance.assetManager.load("spineData/cup/cup.json", SkeletonData.class);
        }

        Assets.instance.assetManager.finishLoading();
    }

    /**
     * Adds the particle actor to the group passed in, then sets its z-index to the dialog layer's
     * z-index plus one.
     */
    @Override
    public void show(Group layer) {
        super.show(layer);


        caiDaiParticleEffectActor = ((HrdGameScreen) screen).getCaiDaiParticleEffectActor();
        layer.addActor(caiDaiParticleEffectActor);
        caiDaiParticleEffectActor.setZIndex(this.layer.getZIndex() + 1);
    }

    /**
     * Timeline: scale 0.3 to 1.03 in about 0.233 seconds, settle to 1 in 0.3 seconds, call
     * setInputProcessor(true), then wait 0.1 seconds. If showCupAnimation is set, it then hides
     * cupDi, shows the cup and starts its one-shot "1". The cup starts about 0.633 seconds after
     * the dialog appears.
     */
    @Override
    public void showAnimation() {
        group.setScale(0.3f, 0.3f);
        group.addAction(Actions.sequence(
                Actions.scaleTo(1.03f, 1.03f, 0.1f + scaleTime / 2, Interpolation.circleOut),
                Actions.scaleTo(1f, 1f, 0.3f, Interpolation.fade),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        screen.setInputProcessor(true);
                    }
                }),
                Actions.delay(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (showCupAnimation) {
                            cupDi.setVisible(false);
                            cupSpineGroup.setVisible(true);
                            cupSpineGroup.setAnimation("1", false);
                        }
                    }
                })
        ));

        // The backdrop starts fully transparent, unlike the 0.4 start in the other dialogs, and
        // reaches 0.75 in about 0.367 seconds.
        layer.setColor(0, 0, 0, 0f);
        layer.addAction(Actions.alpha(0.75f, 0.1f + scaleTime));
    }
}
