/*
 * Draws its children with additive blending so they brighten whatever is behind them. It then
 * restores the batch's previous blend function for the actors drawn after it.
 */
package com.caldetec.utils.mylibgdx;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MyGroupAdd extends Group {
    @Override
    public void draw(Batch batch, float parentAlpha) {
        int src = batch.getBlendSrcFunc();
        int dst = batch.getBlendDstFunc();
        // additive blending for children
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        super.draw(batch, parentAlpha);
        batch.setBlendFunction(src, dst);
    }

}
