/*
 * Gives press feedback for scene2d buttons: the actor shrinks when touched and gets its recorded
 * scale back on release. The affected actor is activeActor if one was given, otherwise the actor
 * the listener is attached to. The inherited isTouched flag makes press and release alternate, so
 * the saved scale is put back exactly once.
 */
package com.caldetec.utils.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ButtonListener extends LClickListener {
    /**
     * Scale captured at press time and restored on release.
     */
    float scaleOriginX;
    float scaleOriginY;
    private Actor activeActor;

    public ButtonListener() {
        super();
    }

    @Override
    public void release(Event event) {
        // With no active press there is nothing to restore, so a drag-out followed by touch-up
        // restores the scale only once.
        if (!isTouched) {
            return;
        }
        if (activeActor != null) {
            activeActor.setScale(scaleOriginX, scaleOriginY);
            setGray(false);
        } else {
            event.getListenerActor().setScale(scaleOriginX, scaleOriginY);
            setGray(false);
        }
        isTouched = false;
    }

    @Override
    public void touched(InputEvent event) {
        isTouched = true;
        if (activeActor != null) {
            // Running actions are cleared first so an in-progress scale animation cannot overwrite
            // the shrunk scale.
            activeActor.clearActions();
            scaleOriginX = activeActor.getScaleX();
            scaleOriginY = activeActor.getScaleY();
            activeActor.setScale(scaleOriginX * 0.9f, scaleOriginY * 0.9f);
            setGray(true);
        } else {
            event.getListenerActor().clearActions();
            scaleOriginX = event.getListenerActor().getScaleX();
            scaleOriginY = event.getListenerActor().getScaleY();
            event.getListenerActor().setScale(scaleOriginX * 0.9f, scaleOriginY * 0.9f);
            setGray(true);
        }
    }

    public ButtonListener(Actor activeActor) {
        super();
        this.activeActor = activeActor;
    }

    /**
     * Works like the one-argument form but takes separate x and y factors, and it does not clear
     * running actions.
     */
    public void touched(InputEvent event, float per1, float per2) {
        isTouched = true;
        if (activeActor != null) {
            scaleOriginX = activeActor.getScaleX();
            scaleOriginY = activeActor.getScaleY();
            activeActor.setScale(scaleOriginX * per1, scaleOriginY * per2);
            setGray(true);
        } else {
            scaleOriginX = event.getListenerActor().getScaleX();
            scaleOriginY = event.getListenerActor().getScaleY();
            event.getListenerActor().setScale(scaleOriginX * per1, scaleOriginY * per2);
            setGray(true);
        }
    }

}
