/*
 * Adds a "grayBg" background that takes the place of "bg" while the button is grayed, and tints
 * with 0.9 instead of the base's 0.95.
 */
package com.caldetec.ui.buttonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BaseButton1 extends BaseButton {

    Image grayBg;

    public BaseButton1(Group group) {
        super(group);

        // grayBg is searched for anywhere under the wrapper and hidden, so the normal bg shows
        // first.
        grayBg = findActor("grayBg");
        grayBg.setVisible(false);
    }

    /**
     * Uses the same canSetGray gate as the base. The bg/grayBg pair is swapped only when grayBg
     * exists, then btn's direct images are tinted to 0.9, or reset to white when un-graying.
     */
    @Override
    public void setBtnDiGray(boolean dis) {
        if (canSetGray) {

            if (dis) {

                if (grayDi != null) {
                    grayDi.setVisible(true);
                }

                if (grayBg != null) {
                    bg.setVisible(false);
                    grayBg.setVisible(true);
                }

                setGray(dis, 0.9f);
            } else {
                if (grayDi != null) {
                    grayDi.setVisible(false);
                }

                if (grayBg != null) {
                    bg.setVisible(true);
                    grayBg.setVisible(false);
                }

                setGray(dis, 0.9f);
            }
        }
    }
}
