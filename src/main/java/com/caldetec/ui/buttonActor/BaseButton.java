/*
 * Wraps a scene2d group taken from a layout and gives it button behavior. The wrapper takes over
 * the group's position and size and re-parents the group at (0,0). It then works through the
 * group's child "btn", which receives listeners, scale and fade actions, and image tinting.
 * Graying is gated by canSetGray: setBtnDiGray shows an optional "grayDi" overlay and then tints
 * btn's images through setGray. The showAppearAction methods scale the wrapper itself rather than
 * btn, and keep it untouchable until the pop finishes.
 */
package com.caldetec.ui.buttonActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class BaseButton extends Group {

    /**
     * The layout group this wrapper adopts as its child; its original position becomes the
     * wrapper's.
     */
    Group group;
    Group btn;
    Image bg;

    /**
     * Optional overlay found under btn, hidden at construction and shown only while setBtnDiGray
     * grays the button.
     */
    Image grayDi;
    /**
     * Gate for setGray and setBtnDiGray: both do nothing while it is false, which is the default
     * until setCanSetGray(true).
     */
    protected boolean canSetGray = false;

    public BaseButton(Group group) {
        this.group = group;
        addActor(group);
        // The layout position is copied onto the wrapper before the child's is zeroed, so the
        // child is drawn where it was placed, now relative to the wrapper.
        setPosition(group.getX(), group.getY());
        group.setPosition(0, 0);
        setSize(group.getWidth(), group.getHeight());
        // A centered origin makes the scale actions in showAppearAction grow from the middle
        // instead of the lower-left corner.
        setOrigin(Align.center);

        btn = group.findActor("btn");
        btn.setOrigin(Align.center);
        btn.setTouchable(Touchable.enabled);

        // Group.findActor searches descendants recursively, so "bg" may sit anywhere under the
        // adopted group, including inside btn.
        bg = findActor("bg");

        if (btn != null) {
            grayDi = btn.findActor("grayDi");
            if (grayDi != null) {
                grayDi.setVisible(false);
            }
        }
    }

    @Override
    public boolean addListener(EventListener listener) {
        // Listeners go to btn instead of the wrapper, so only touches on btn reach them and any
        // touch effects apply to btn.
        return btn.addListener(listener);
    }

    /**
     * Starts btn at scale s1 and alpha 0.3, then after delay eases both to 1 over 0.3 s; returns
     * the end time, e.g. a delay of 0.2 returns 0.5.
     */
    public float fadeIn(float s1, float s2, float delay) {

        // setBtnScale also clears btn's actions, so a new fade replaces one that is still running.
        setBtnScale(s1);
        btn.getColor().a = 0.3f;

        btn.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.parallel(
                        Actions.alpha(1, 0.3f),
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.fastSlow))
        ));

        return delay + 0.3f;
    }

    /**
     * A short pop after delay: btn grows to 1.03 over 0.25 s, then settles back to 1 over 0.3 s.
     */
    public void fadeIn1(float delay) {

        setBtnScale(1);

        btn.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.scaleTo(1.03f, 1.03f, 0.25f, Interpolation.circleOut),
                Actions.scaleTo(1, 1, 0.3f, Interpolation.fade)
        ));
    }


    public boolean getCanSetGray() {
        return canSetGray;
    }

    /**
     * When graying, the overlay is shown before the 0.95 tint, which is lighter than setGray's
     * default 0.85; un-graying hides it and restores white.
     */
    public void setBtnDiGray(boolean dis) {

        if (canSetGray) {
            if (dis) {
                if (grayDi != null) {
                    grayDi.setVisible(true);
                }

                setGray(dis, 0.95f);
            } else {
                if (grayDi != null) {
                    grayDi.setVisible(false);
                }

                setGray(dis, 0.95f);
            }
        }
    }

    public void setBtnScale(float s) {
        // Clearing first keeps a running scale action from overwriting the scale set on the next
        // line.
        btn.clearActions();
        btn.setScale(s, s);
    }

    public void setCanSetGray(boolean can) {
        canSetGray = can;
    }


    public void setGray(boolean dis) {
        setGray(dis, 0.85f);
    }

    /**
     * Sets the RGB of each Image directly under btn to col, with alpha 1; images nested in child
     * groups are not touched. Un-graying resets those images to white, which replaces any tint
     * they had before.
     */
    public void setGray(boolean dis, float col) {

        if (canSetGray) {
            if (dis) {
                if (btn != null) {
                    for (Actor actor : btn.getChildren()) {
                        if (actor instanceof Image) {
                            actor.setColor(col, col, col, 1);
                        }
                    }
                }
            } else {
                if (btn != null) {
                    for (Actor actor : btn.getChildren()) {
                        if (actor instanceof Image) {
                            actor.setColor(1, 1, 1, 1);
                        }
                    }
                }
            }
        }
    }


    public void fadeIn() {
        fadeIn(1.03f);
    }

    /**
     * Restarts btn at scale 0.9 and eases it to 1 over 0.3 s; s1 does not change the animation.
     */
    public void fadeIn(float s1) {

        setBtnScale(0.9f);
        btn.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.3f, Interpolation.fastSlow)
        ));
    }

    /**
     * Pops the whole wrapper from scale 0 to 1.03 over 0.25 s, then settles at 1 over 0.3 s. Touch
     * stays disabled for those 0.55 s, and clearActions drops any earlier sequence that would
     * otherwise re-enable it early.
     */
    public void showAppearAction() {
        setScale(0);
        setVisible(true);
        clearActions();
        setTouchable(Touchable.disabled);
        addAction(
                Actions.sequence(Actions.scaleTo(1.03f, 1.03f, 0.25f, Interpolation.circleOut),
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setTouchable(Touchable.enabled);
                            }
                        }))
        );
    }

    /**
     * Same pop as showAppearAction(), but the wrapper waits startTime seconds at scale 0 before it
     * starts.
     */
    public void showAppearAction(float startTime) {
        setScale(0);
        setVisible(true);
        clearActions();
        setTouchable(Touchable.disabled);
        addAction(Actions.sequence(Actions.delay(startTime), Actions.scaleTo(1.03f, 1.03f, 0.25f, Interpolation.circleOut),
                Actions.scaleTo(1, 1, 0.3f, Interpolation.fade),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTouchable(Touchable.enabled);
                    }
                }))
        );
    }
}
