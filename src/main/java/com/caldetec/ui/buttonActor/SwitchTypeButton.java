/*
 * A button with two images, "type0" and "type1", under btn; the one shown matches the type field.
 * setTypeWithoutActions switches at once, and setType switches after 0.05 s. The no-argument
 * setType toggles between 0 and 1.
 */
package com.caldetec.ui.buttonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SwitchTypeButton extends BaseButton1 {

    Image[] typeImg;
    int type;

    public SwitchTypeButton(Group group) {
        super(group);

        typeImg = new Image[2];
        typeImg[0] = btn.findActor("type0");
        typeImg[1] = btn.findActor("type1");

        // Starts in state 0 without the delay, so the first frame already shows one image.
        setTypeWithoutActions(0);
    }

    public void setType(final int type) {
        // clearActions cancels a switch that is still pending, so after rapid calls only the last
        // one takes effect. The field updates at once, so a toggle counts from it even before the
        // images change.
        clearActions();
        this.type = type;
        addAction(Actions.sequence(
                Actions.delay(0.05f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Any type other than 0 shows type1, both here and in
                        // setTypeWithoutActions.
                        if (type == 0) {
                            typeImg[0].setVisible(true);
                            typeImg[1].setVisible(false);
                        } else {
                            typeImg[1].setVisible(true);
                            typeImg[0].setVisible(false);
                        }
                    }
                })
        ));
    }

    public void setTypeWithoutActions(int type) {
        this.type = type;

        if (type == 0) {
            typeImg[0].setVisible(true);
            typeImg[1].setVisible(false);
        } else {
            typeImg[1].setVisible(true);
            typeImg[0].setVisible(false);
        }
    }

    public void setType() {
        // Toggles 0 to 1 and 1 to 0; a value of 2 would also become 1.
        type = (type + 1) % 2;
        setType(type);
    }
}
