/*
 * Covers the group's own area, except one rectangle, with four translucent layer images, and draws
 * them clipped to the group's bounds. Unlike MaskGroup, which places its masks in viewport
 * coordinates, setEmptyArea here turns the hole's edges from parent coordinates into local ones by
 * subtracting getX and getY.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.caldetec.utils.LayerUtils;

public class HrdMaskGroup extends MaskGroup {
    public HrdMaskGroup() {
        mask = new Image[4];
        for (int i = 0; i < 4; i++) {
            mask[i] = LayerUtils.createLayer(45f / 255, 25f / 255, 11f / 255, 0.7f);
            mask[i].setSize(0, 0);
            addActor(mask[i]);
        }
        setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Flushing before clipBegin draws the sprites already batched without the scissor. The
        // second flush draws the masks while the clip is still active.
        batch.flush();
        if (clipBegin(getX(), getY(), getWidth(), getHeight())) {
            super.draw(batch, parentAlpha);
            batch.flush();
            clipEnd();
        }
    }

    public void setAlpha(float alpha) {
        getColor().a = alpha;
    }

    @Override
    public void setEmptyArea(float l, float t, float r, float b) {
        clearActions();
        mask[0].setSize(getWidth(), getTop() - t);
        mask[0].setPosition(0, t - getY());

        mask[1].setSize(l - getX(), t - b);
        mask[1].setPosition(0, b - getY());

        mask[2].setSize(getRight() - r, t - b);
        mask[2].setPosition(r - getX(), b - getY());

        mask[3].setSize(getWidth(), b - getY());
        mask[3].setPosition(0, 0);

        for (int i = 0; i < 4; i++) {
            if (mask[i].getWidth() == 0 || mask[i].getHeight() == 0) mask[i].setVisible(false);
            else mask[i].setVisible(true);
        }
        setVisible(true);
        toFront();
    }
}
