/*
 * Puts a ParticleEffect into a scene2d stage. act keeps the effect centred on the actor's bounds
 * and advances it only while the actor is visible. draw renders it and then restores the batch's
 * blend function.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ParticleEffectActor extends Actor implements Disposable {

    public ParticleEffect particleEffect;

    /**
     * Leaves particleEffect unset, so it must be assigned before the actor acts, draws or is
     * disposed.
     */
    public ParticleEffectActor() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!isVisible()) {
            return;
        }
        particleEffect.setPosition(getX() + getWidth()/2, getY() + getHeight()/2);
        particleEffect.update(delta);
    }

    @Override
    public void dispose() {
        clear();
        particleEffect.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int dstFunc = batch.getBlendDstFunc();
        int srcFunc = batch.getBlendSrcFunc();
        // Emitters may change the batch blend function, so the saved source and destination
        // factors are put back afterwards.
        particleEffect.draw(batch);
        batch.setBlendFunction(srcFunc, dstFunc);
    }

    public void reset() {
        particleEffect.reset();
    }

    public ParticleEffectActor(ParticleEffect particleEffect) {
        this.particleEffect = particleEffect;
        this.particleEffect.start();
    }

    public ParticleEffectActor(ParticleEffect particleEffect, String emitterName) {
        this.particleEffect = particleEffect;
        ParticleEmitter emitter = particleEffect.findEmitter(emitterName);
        // The size comes from the named emitter's larger high X and Y scale values, so a highMin
        // of 50 and a highMax of 80 give a width of 80. The name must match an emitter in the
        // effect.
        float width = emitter.getXScale().getHighMax() > emitter.getXScale().getHighMin() ? emitter.getXScale().getHighMax() : emitter.getXScale().getHighMin();
        float height = emitter.getYScale().getHighMax() > emitter.getYScale().getHighMin() ? emitter.getYScale().getHighMax() : emitter.getYScale().getHighMin();
        height = height == 0 ? width : height; // 没有设置高度时高度与宽度相同
        setSize(width, height);
        this.particleEffect.start();
    }
}
