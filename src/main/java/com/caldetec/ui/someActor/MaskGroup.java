/*
 * Darkens everything in the extended viewport except one rectangle, using four layer images above,
 * left of, right of and below it in world coordinates. setEmptyArea sizes the masks, hides any of
 * zero area, then shows the group above its siblings.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.caldetec.NPuzzleGame;
import com.caldetec.utils.LayerUtils;

public class MaskGroup extends Group {
    Image[] mask;

    public MaskGroup() {
        mask = new Image[4];
        for (int i = 0; i < 4; i++) {
            mask[i] = LayerUtils.createLayer();
            mask[i].setSize(0, 0);
            addActor(mask[i]);
        }
        setVisible(false);
    }

    /**
     * Ids run 0 to 3 in the order top, left, right, bottom; other ids throw
     * ArrayIndexOutOfBoundsException.
     */
    public Image getMask(int id) {
        return mask[id];
    }

    public void setEmptyArea(float l, float t, float r, float b) {
        // 顶
        mask[0].setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(),
                NPuzzleGame.getShipeiExtendViewport().getTop() - t);
        mask[0].setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), t);

        // 左
        mask[1].setSize(l - NPuzzleGame.getShipeiExtendViewport().getLeft(), t - b);
        mask[1].setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), b);

        // 右
        mask[2].setSize(NPuzzleGame.getShipeiExtendViewport().getRight() - r, t - b);
        mask[2].setPosition(r, b);

        // 底
        mask[3].setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(),
                b - NPuzzleGame.getShipeiExtendViewport().getBottom());
        mask[3].setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(),
                NPuzzleGame.getShipeiExtendViewport().getBottom());

        for (int i = 0; i < 4; i++) {
            // isZero also treats tiny float sizes as zero, such as when the hole touches a
            // viewport edge.
            if (MathUtils.isZero(mask[i].getWidth()) || MathUtils.isZero(mask[i].getHeight()))
                mask[i].setVisible(false);
            else mask[i].setVisible(true);
        }
        setVisible(true);
        toFront();
    }

    /**
     * x and y are the hole's top-left corner and the height runs downward, so x=10, y=80, w=30,
     * h=20 gives l=10, t=80, r=40, b=60.
     */
    public void setEmptyAreaInSize(float x, float y, float w, float h) {
        setEmptyArea(x, y, w+x, y-h);
    }
}
