/*
 * One card in a guide list, numbered by index 0 to 5, built around a layout group. Each card is
 * either unlocked, showing the enter button, or locked, showing the video button, masks and the
 * lock icon. updateState picks the state from the settings unlock flags, and index 0 is always
 * unlocked. Taps on either button or on the card itself do nothing until bindAllSwitchGroup is
 * called, and are skipped while that pager reports a drag. Otherwise unlocked cards store index in
 * game data and open "hrdGuideGameDialog", while locked cards request the rewarded video for their
 * index or show the not-ready animation.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.utils.listeners.SoundButtonListener;

public class GuideGroup extends Group {

    BaseScreen screen;

    AllSwitchGroup allSwitchGroup;

    /**
     * Background pair swapped by watchBtn's gray state: watchGrayBg is shown only while the button
     * is grayed.
     */
    Actor watchBg;
    Actor watchGrayBg;

    Label guideTitleLbl;

    BaseButton watchBtn;
    BaseButton1 enterBtn;

    /**
     * Masks and the "suo" image, shown only while the card is locked.
     */
    Image mask1;
    Image mask0;
    Image suo;

    int index;

    /**
     * True while locked; it chooses the card tap's path and the button that getShowBtn returns.
     */
    private boolean isVideo;

    public GuideGroup(final BaseScreen screen, Group group, final int index) {

        this.screen = screen;
        this.index = index;

        // Size is set before the origin because Align.center is computed from the current width
        // and height.
        setSize(group.getWidth(), group.getHeight());

        setOrigin(Align.center);

        setPosition(group.getX(), group.getY());
        // As in BaseButton, the card takes the layout position and draws the group at (0,0) inside
        // itself.
        group.setPosition(0, 0);
        addActor(group);

        mask0 = group.findActor("mask0");
        mask1 = group.findActor("mask1");
        suo = group.findActor("suo");

        guideTitleLbl = group.findActor("guideTitleLbl");

        watchBg = group.findActor("watchBg");
        watchGrayBg = group.findActor("watchGrayBg");
        // watchBtn is optional; without it, setWatchState skips every watch-button part.
        Actor actor = group.findActor("watchBtn");
        if (actor != null) {
            watchBtn = new BaseButton((Group) actor);
            watchBtn.setCanSetGray(true);
            addActor(watchBtn);
            watchBtn.addListener(new SoundButtonListener() {
                @Override
                public void setGray(boolean dis) {
                    watchBtn.setBtnDiGray(dis);
                    if (dis) {
                        watchBg.setVisible(false);
                        watchGrayBg.setVisible(true);
                    } else {
                        watchBg.setVisible(true);
                        watchGrayBg.setVisible(false);
                    }
                }

                @Override
                public void touchUpEffect() {
                    super.touchUpEffect();
                    // Taps do nothing until a pager is bound, and are skipped while it reports a
                    // drag, so ending a swipe on the button does not trigger it.
                    if (allSwitchGroup != null && !allSwitchGroup.isDrag()) {
                        PlatformManager platformManager = PlatformManager.instance;
                        if (platformManager.isRewaedVideoReady()) {
                            // Indexes 1 to 5 each log a button event and request their own
                            // rewarded video; any other index does nothing here.
                            if (index == 1) {
                                platformManager.outPut("Button", "Other_Button", "4UP");
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo1);
                            } else if (index == 2) {
                                platformManager.outPut("Button", "Other_Button", "4DP");
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo2);
                            } else if (index == 3) {
                                platformManager.outPut("Button", "Other_Button", "PR");
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo3);
                            } else if (index == 4) {
                                platformManager.outPut("Button", "Other_Button", "BR4");
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo4);
                            } else if (index == 5) {
                                platformManager.outPut("Button", "Other_Button", "BR7");
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo5);
                            }
                        } else {
                            // With no video ready the screen plays its not-ready animation
                            // instead.
                            screen.showVideoNotReadyAnimation();
                        }
                    }
                }

                @Override
                public void touched(InputEvent event) {
                    super.touched(event, 0.97f, 0.97f);
                    // Cancelling stops the event from propagating, so the card's own listener does
                    // not react to the same touch.
                    event.cancel();
                }
            });
        }

        // enterBtn, unlike watchBtn, must exist in the layout and must be a Group, since the
        // result is cast and wrapped directly.
        enterBtn = new BaseButton1((Group) group.findActor("enterBtn"));
        enterBtn.setCanSetGray(true);
        addActor(enterBtn);
        enterBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean dis) {
                enterBtn.setBtnDiGray(dis);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                if (allSwitchGroup != null && !allSwitchGroup.isDrag()) {
                    // guideIndex is written before the dialog is shown, and each index from 0 to 5
                    // logs its own button event.
                    Configuration.gameData.guideIndex = index;
                    if (index == 0) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "Basic_Moves");
                    } else if (index == 1) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "4UP");
                    } else if (index == 2) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "4DP");
                    } else if (index == 3) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "PR");
                    } else if (index == 4) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "BR4");
                    } else if (index == 5) {
                        PlatformManager.instance.outPut("Button", "Other_Button", "BR7");
                    }

                    screen.showDialog("hrdGuideGameDialog");
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.97f, 0.97f);
                event.cancel();
            }
        });

        // Runs only after both buttons exist, because setWatchState changes the visibility of
        // enterBtn and watchBtn.
        updateState();

        // Handles taps on the card outside the two buttons. It follows the same paths as the
        // buttons but logs no events, and passes scale 1, 1 to touched.
        addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                if (allSwitchGroup != null && !allSwitchGroup.isDrag()) {
                    if (isVideo) {
                        PlatformManager platformManager = PlatformManager.instance;
                        if (platformManager.isRewaedVideoReady()) {
                            if (index == 1) {
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo1);
                            } else if (index == 2) {
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo2);
                            } else if (index == 3) {
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo3);
                            } else if (index == 4) {
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo4);
                            } else if (index == 5) {
                                platformManager.showRewardedVideoAds(RewardVideoState.guideVideo5);
                            }
                        } else {
                            screen.showVideoNotReadyAnimation();
                        }
                    } else {
                        Configuration.gameData.guideIndex = index;
                        screen.showDialog("hrdGuideGameDialog");
                    }
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 1, 1);
            }
        });
    }

    public void bindAllSwitchGroup(AllSwitchGroup allSwitchGroup) {
        this.allSwitchGroup = allSwitchGroup;
    }

    /**
     * Returns the button for the current state; while locked this is null if the layout had no
     * watchBtn.
     */
    public BaseButton getShowBtn() {
        if (isVideo) {
            return watchBtn;
        } else {
            return enterBtn;
        }
    }

    public void setWatchState(boolean enter) {
        // enter true unlocks the card. isVideo and each locked-only part take the opposite value.
        isVideo = !enter;
        enterBtn.setVisible(enter);
        boolean watch = !enter;
        if (watchBtn != null) {

            watchBtn.setVisible(watch);
            watchBg.setVisible(watch);
            // The gray background is always hidden here, so a grayed look left from an earlier
            // press does not survive the state change.
            watchGrayBg.setVisible(false);

        }

        if (mask0 != null) {
            mask0.setVisible(watch);
        }

        if (mask1 != null) {
            mask1.setVisible(watch);
        }

        if (suo != null) {
            suo.setVisible(watch);
        }

        if (guideTitleLbl != null) {
            if (enter) {
                // Color(int) takes packed RGBA8888, so each title color is fully opaque.
                guideTitleLbl.setColor(new Color(0x5a2a0fff));
                if (index != 0) {
                    // setX with Align.center puts the label's center at the given x. An unlocked
                    // card 0 keeps its layout position, and other unlocked cards share 492.
                    guideTitleLbl.setX(492, Align.center);
                }
            } else {
                guideTitleLbl.setColor(new Color(0xdcb573ff));

                // Locked titles use a separate x for each index; indexes 4 and 5 share one.
                if (index == 1) {
                    guideTitleLbl.setX(472.14f, Align.center);
                } else if (index == 2) {
                    guideTitleLbl.setX(461.67f, Align.center);
                } else if (index == 3) {
                    guideTitleLbl.setX(481.67f, Align.center);
                } else if (index == 4) {
                    guideTitleLbl.setX(475.27f, Align.center);
                } else if (index == 5) {
                    guideTitleLbl.setX(475.27f, Align.center);
                }
            }
        }
    }

    /**
     * Reads the unlock flags, so call it again after unlocking to refresh the card. Indexes
     * outside 0 to 5 leave the card as loaded.
     */
    public void updateState() {
        if (index == 0) {
            setWatchState(true);
        } else if (index == 1) {
            setWatchState(Configuration.settingData.unlockGuideMethod1);
        } else if (index == 2) {
            setWatchState(Configuration.settingData.unlockGuideMethod2);
        } else if (index == 3) {
            setWatchState(Configuration.settingData.unlockGuideMethod3);
        } else if (index == 4) {
            setWatchState(Configuration.settingData.unlockGuideMethod4);
        } else if (index == 5) {
            setWatchState(Configuration.settingData.unlockGuideMethod5);
        }
    }
}
