/*
 * A button whose named children under btn can be fetched, moved, or given new text.
 */
package com.caldetec.ui.buttonActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextButton extends BaseButton1 {

    public TextButton(Group group) {
        super(group);
    }

    public Actor getActorPosition(String name){
        return btn.findActor(name);
    }

    public void setChildPosition(String name, float x, float y){
        btn.findActor(name).setPosition(x, y);
    }

    /**
     * The named child must be a Label under btn, otherwise the cast throws.
     */
    public void setText(String name, String text){
        ((Label)btn.findActor(name)).setText(text);
    }
}
