/*
 * Wraps one SpineActor in a scene2d Group and forwards animation, skin, speed and pose calls to
 * it. Each constructor adds the actor as the child and sizes the group to the skeleton data's
 * width and height, so the group's bounds serve layout and hit tests while the skeleton draws
 * inside it. The constructors without a renderer take it from NPuzzleGame.getSkeletonRenderer().
 */
package com.caldetec.ui.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.caldetec.NPuzzleGame;

public class SpineGroup extends Group {
	/**
	 * Public and assignable; replacing it neither removes the old child nor adds the new one.
	 */
	public SpineActor spineActor;

	public SpineGroup(SkeletonData skeletonData) {
		addActor(spineActor = new SpineActor(NPuzzleGame.getSkeletonRenderer(), skeletonData));
		// The size is read once here and does not follow later changes to the actor.
		setSize(spineActor.getWidth(), spineActor.getHeight());
	}

	public SpineGroup(SkeletonData skeletonData, AnimationState.AnimationStateListener listener) {
		addActor(spineActor = new SpineActor(NPuzzleGame.getSkeletonRenderer(), skeletonData, listener));
		setSize(spineActor.getWidth(), spineActor.getHeight());
	}

	public SpineGroup(SkeletonRenderer renderer, SkeletonData skeletonData) {
		addActor(spineActor = new SpineActor(renderer, skeletonData));
		setSize(spineActor.getWidth(), spineActor.getHeight());
	}

	public SpineGroup(SkeletonRenderer renderer, SkeletonData skeletonData, AnimationState.AnimationStateListener listener) {
		addActor(spineActor = new SpineActor(renderer, skeletonData, listener));
		setSize(spineActor.getWidth(), spineActor.getHeight());
	}

	public void clearAnimation() {
		spineActor.clearAnimation();
	}

	public float getAnimationDuration(String animationName) {
		return spineActor.getAnimationDuration(animationName);
	}

	/**
	 * The name last recorded by the actor's setAnimation, or null if none has been set.
	 */
	public String getAnimationName() {
		return spineActor.animationName;
	}

	public Array<String> getAnimationNameArray() {
		return spineActor.getAnimationNameArray();
	}

	public boolean getLoop() {
		return spineActor.loop;
	}

	public SpineActor getSpineActor() {
		return spineActor;
	}

	public boolean isAnimationPlaying() {
		return spineActor.isAnimationPlaying();
	}

	public void setAnimation(String animationName) {
		// The three-argument form records the name and loop flag that getAnimationName and getLoop
		// return.
		spineActor.setAnimation(animationName, true, 0);
	}

	public void setAnimation(String animationName, boolean loop) {
		spineActor.setAnimation(animationName, loop, 0);
	}

	@Override
	public void setColor(Color color) {
		// Unlike SpineActor, only the group's own color changes; the skeleton's color is not set.
		super.setColor(color);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
	}

	public void setSkin(String skinName) {
		spineActor.setSkin(skinName);
	}

	public void setSpeedRatio(float s) {
		spineActor.setSpeedRatio(s);
	}

	public void setToSetupPose() {
		spineActor.setToSetupPose();
	}

}
