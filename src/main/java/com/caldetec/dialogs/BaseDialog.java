/*
 * Base for modal dialogs: wraps a prebuilt actor group from a ManagerUIEditor and a full-screen
 * layer from LayerUtils that sits behind it. The constructor calls overridable hooks in a fixed
 * order: initValue, setAssets, layer creation, layout, then initButtons. It also switches screen
 * input off, and the input stays off until showAnimation finishes. show adds the layer and then
 * the group to a parent and plays the opening animation. close removes both and tells the screen
 * to drop the dialog.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.caldetec.constants.Constants;
import com.caldetec.screen.BaseScreen;
import com.caldetec.utils.LayerUtils;
import com.qs.ui.ManagerUIEditor;

public class BaseDialog {
    protected Group group;
    protected BaseScreen screen;
    ManagerUIEditor managerUIEditor;
    protected float scaleTime = 0.1f;
    protected String TAG;
    protected Actor layer;

    /**
     * The hooks run inside this constructor, so subclass fields that have initializers are only
     * assigned after every hook has run; hooks must set what they need themselves.
     */
    public BaseDialog(Group group, BaseScreen screen, ManagerUIEditor managerUIEditor, String TAG) {
        this.group = group;
        this.screen = screen;
        this.managerUIEditor = managerUIEditor;
        this.TAG = TAG;
        initValue();

        setAssets();

        layer = LayerUtils.createLayer();
        layer.setName("layer");
        screen.setInputProcessor(false);
        layout();
        initButtons();
        layer.setVisible(true);
    }

    public void initAddActor() {
    }


    public void act(float delta) {
    }

    public void addActor(Actor group) {
        this.group.addActor(group);
    }

    /**
     * Touch is disabled before removal, so the dialog takes no further input while it is being
     * taken down.
     */
    public void close() {
        layer.setTouchable(Touchable.disabled);
        group.setTouchable(Touchable.disabled);

        layer.remove();
        group.remove();

        screen.removeDialog();
    }

    public void dispose() {
        managerUIEditor.dispose();
    }

    public Actor findActor(String actorName) {
        if (group != null) {
            return group.findActor(actorName);
        } else
            return null;
    }

    public String getTAG() {
        return TAG;
    }

    public void init() {
    }

    public void initButtons() {
    }


    public void initValue() {
    }

    /**
     * Setting the origin to the center makes the scale in showAnimation grow from the middle of
     * the screen.
     */
    public void layout() {
        group.setOrigin(Align.center);
        group.setPosition(Constants.BASE_WIDTH / 2, Constants.BASE_HEIGHT / 2, Align.center);
    }


    public void setAssets() {
    }

    public void setVisible(boolean isVisible) {
        group.setVisible(isVisible);
    }

    public void show(Group parent) {
        init();
        // The layer is added before the group, so it is drawn behind the dialog.
        parent.addActor(layer);
        parent.addActor(group);
        parent.toFront();
        showAnimation();
    }

    public void showAnimation() {
        // The dialog scales from 30% to full size over scaleTime seconds, and screen input comes
        // back only once the scaling ends.
        group.setScale(0.3f, 0.3f);
        group.setTouchable(Touchable.childrenOnly);
        group.addAction(Actions.sequence(
                Actions.scaleTo(1f, 1f, scaleTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        screen.setInputProcessor(true);
                    }
                })
        ));
    }

    public void update() {
    }

    /**
     * 查找actor并设置touchable
     */
    public Actor findActor(String actorName, Touchable touchable) {
        // Sets the touchability on the actor it finds, so callers get a button that is ready to
        // take input.
        if (group != null) {
            Actor actor = group.findActor(actorName);
            actor.setTouchable(touchable);
            return actor;
        } else
            return null;
    }

}
