/*
 * Shows a rating prompt with a spine animation that loops after its intro. The back button only
 * closes it. The rate button sets isRateBack, calls the platform rating action and closes.
 * Building the dialog marks the prompt as already shown. setAssets, layout and init then load,
 * place and start the spine in that order.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.ui.spineActor.SpineGroup;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;

public class RateDialog extends BaseDialog {

    BaseButton backBtn;
    BaseButton1 rateBtn;

    SpineGroup rateSpineGroup;

    public RateDialog(Group layer, BaseScreen screen, ManagerUIEditor editor) {
        super(layer, screen, editor, "rateDialog");

        // The flags change on construction, not on display or on a tap, so the check in
        // HrdWinDialog's Next button is false from here on, whichever button is used.
        Configuration.settingData.shouldShowRate = false;
        Configuration.settingData.hasShowRate = true;
    }

    /**
     * Same exit as the other dialogs: touch is disabled, the layer fades to 0.3 and is removed,
     * the group shrinks to zero over 0.2 seconds, and removeDialog runs at once.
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

    /**
     * Plays "1" once, and the complete listener set in layout then loops "2". layout must have
     * created rateSpineGroup before this runs.
     */
    @Override
    public void init() {
        super.init();

        rateSpineGroup.setAnimation("1", false);
    }

    @Override
    public void initButtons() {
        super.initButtons();

        backBtn = new BaseButton((Group) findActor("backBtn"));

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

        rateBtn = new BaseButton1((Group) findActor("rateBtn"));

        rateBtn.setCanSetGray(true);

        rateBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                // isRateBack is set before PlatformManager.rating() is called, and the dialog
                // closes afterwards.
                Configuration.gameData.isRateBack = true;
                PlatformManager.instance.rating();

                close();
            }

            @Override
            public void setGray(boolean isGray) {
                rateBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
            }
        });

        addActor(rateBtn);
    }

    @Override
    public void layout() {
        super.layout();

        rateSpineGroup = new SpineGroup(Assets.instance.assetManager.<SkeletonData>get("spineData/rate/rate.json"), new AnimationState.AnimationStateListener() {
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

            // Only the end of the one-shot "1" switches to the looping "2"; completions of "2"
            // match no branch and leave it running.
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (rateSpineGroup.getAnimationName().equals("1")) {
                    rateSpineGroup.setAnimation("2", true);
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }
        });

        rateSpineGroup.setPosition(360, 740);

        addActor(rateSpineGroup);
    }

    @Override
    public void setAssets() {
        // load and finishLoading run only when the manager does not yet know the file. When it is
        // already known, nothing is loaded here.
        if (!Assets.instance.assetManager.contains("spineData/rate/rate.json")) {
            Assets.instance.assetManager.load("spineData/rate/rate.json", SkeletonData.class);
            Assets.instance.assetManager.finishLoading();
        }
    }

    /**
     * Same pop-in shape as the win dialog, with a 0.3 second settle. scaleTime is not set in this
     * class, so the timings use the value from BaseDialog.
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
                })
        ));

        layer.setColor(0, 0, 0, 0.4f);
        // The backdrop fade lasts scaleTime / 2, without the extra 0.1 seconds the other dialogs
        // add.
        layer.addAction(Actions.alpha(0.75f, scaleTime / 2));
    }
}
