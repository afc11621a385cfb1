/*
 * A click listener that tracks one active press in isTouched and exposes hooks around it.
 * touchDown calls touched and then touchDownEffect, touchUp calls touchUpEffect and then release,
 * and dragging off the target also calls release. The empty setGray and effect methods exist to be
 * overridden.
 */
package com.caldetec.utils.listeners;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LClickListener extends ClickListener {
    protected boolean isTouched;

    public LClickListener() {
        super();
    }

    public boolean isTouched() {
        return isTouched;
    }

    public void release(Event event) {
        if (!isTouched) {
            return;
        }
        isTouched = false;
    }

    public void setGray(boolean gray) {}
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A second pointer pressing during an active press gets false, so it receives no drag or
        // up events.
        if (isTouched) {
            return false;
        }
        if (!isTouched) {
            touched(event);
            touchDownEffect();
            return true;
        }

        return false;
    }

    public void touchDownEffect() {

    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // The press is released as soon as the drag point misses the target, so a later touch-up
        // skips touchUpEffect.
        if (!(event.getTarget().hit(x, y, true) != null)) {
            release(event);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if (isTouched) {
            touchUpEffect();
        }
        release(event);
    }

    public void touchUpEffect() {

    }

    public void touched(InputEvent event) {
        isTouched = true;
    }

    public void setGray(boolean b, float scale) {
    }
}
