/*
 * Builds a Skeleton and an AnimationState from one SkeletonData and keeps them together with the
 * state's data, so a SpineActor built from it reuses that pair and several actors given one
 * instance share pose and tracks.
 */
package com.caldetec.ui.spineActor;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class SpineStatus {
	public AnimationState animationState;
	public AnimationStateData animationStateData;
	public Skeleton skeleton;
	public SkeletonData skeletondata;

	public SpineStatus(SkeletonData skeletondata) {
		this.skeletondata = skeletondata;
		skeleton = new Skeleton(skeletondata);
		animationStateData = new AnimationStateData(skeletondata);
		animationState = new AnimationState(animationStateData);
	}
}
