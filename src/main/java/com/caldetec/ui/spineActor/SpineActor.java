/*
 * Shows a Spine skeleton as a scene2d actor: act advances the AnimationState and applies it to the
 * Skeleton, and draw places the skeleton at the actor's x and y, updates its world transform and
 * renders it with additive blending, optionally scissor-clipped. Per-bone clicks work in two
 * steps: hit tests the touch point against the region box of each registered bone and stores the
 * matching index in focusBoneIndex, then the internal ClickListener forwards touch events to the
 * listener at that index. The bone-name and listener lists are kept in step so one index serves
 * both.
 */
package com.caldetec.ui.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.util.ArrayList;
import java.util.HashMap;

public class SpineActor extends Actor {

	protected Skeleton skeleton;
	protected AnimationState state;
	protected SkeletonRenderer renderer;
	/**
	 * Name and loop flag last passed to a setAnimation overload, read back by SpineGroup; they are
	 * not taken from the AnimationState, so changes made directly on the state are not reflected
	 * here.
	 */
	protected String animationName;
	protected boolean loop;
	protected boolean clip;
	/**
	 * Parallel to boneClick: the listener at index i belongs to the bone named at index i, and
	 * focusBoneIndex indexes both lists.
	 */
	private ArrayList<ClickListener> boneClickListeners = new ArrayList<ClickListener>();
	private ArrayList<String> boneClick = new ArrayList<String>();
	/**
	 * Filled only by the addBoneClickListener overload that takes a Vector2.
	 */
	private HashMap<String, Vector2> boneTouchScale = new HashMap<String, Vector2>();
	/**
	 * Scratch buffer for the four corners of a region attachment as x,y pairs, reused by every hit
	 * test.
	 */
	private float[] vertices = new float[8];
	private Rectangle boundBox = new Rectangle();
	/**
	 * Index of the bone whose box held the last hit point, or -1 when none did; written by hit and
	 * read by xClickListener.
	 */
	private int focusBoneIndex = -1;

	/**
	 * Attached by every constructor except the empty one, so an actor built with no arguments
	 * forwards no bone clicks.
	 */
	private ClickListener xClickListener = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true only when a bone is focused claims the touch, so touchUp and clicked
			// follow for this pointer; otherwise the event passes on.
			if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
				ClickListener clickListener = boneClickListeners.get(focusBoneIndex);
				if (clickListener != null)
					clickListener.touchDown(event, x, y, pointer, button);
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
				ClickListener clickListener = boneClickListeners.get(focusBoneIndex);
				if (clickListener != null)
					clickListener.touchUp(event, x, y, pointer, button);
			}
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
				ClickListener clickListener = boneClickListeners.get(focusBoneIndex);
				if (clickListener != null)
					clickListener.clicked(event, x, y);
			}
		}
	};

	/**
	 * Leaves skeleton, state and renderer null until the setters supply them.
	 */
	public SpineActor() {

	}

	public SpineActor(SkeletonRenderer skeletonRenderer, SkeletonData skeletonData) {
		renderer = skeletonRenderer;
		// A fresh skeleton and state per actor, so this actor's pose is independent of other
		// actors built from the same SkeletonData.
		skeleton = new Skeleton(skeletonData);
		state = new AnimationState(new AnimationStateData(skeletonData));
		addListener(xClickListener);
	}

	public SpineActor(SkeletonRenderer skeletonRenderer, Skeleton skeleton, AnimationState animationState) {
		renderer = skeletonRenderer;
		// The given skeleton and state are used as they are, so any other holder of them sees the
		// same pose and tracks.
		this.skeleton = skeleton;
		this.state = animationState;
		addListener(xClickListener);
	}

	public SpineActor(SkeletonRenderer skeletonRenderer, SkeletonData skeletonData, AnimationState.AnimationStateListener listener) {
		renderer = skeletonRenderer;
		skeleton = new Skeleton(skeletonData);
		state = new AnimationState(new AnimationStateData(skeletonData));
		addListener(xClickListener);
		// Added after the state is built, so the listener receives events from the first animation
		// set.
		state.addListener(listener);
	}

	public SpineActor(SkeletonRenderer skeletonRenderer, SpineStatus spineStatus) {
		renderer = skeletonRenderer;
		// Takes the pair held by the SpineStatus; actors built from the same status share one pose
		// and one set of tracks.
		skeleton = spineStatus.skeleton;
		state = spineStatus.animationState;
		addListener(xClickListener);
	}

	public void clearAnimation() {
		// Resets the pose and empties track 0 only; animations on higher tracks keep playing.
		skeleton.setToSetupPose();
		state.clearTrack(0);
	}

	public void clearBoneClickListeners() {
		// Only the name and listener lists are emptied; boneTouchScale keeps its entries.
		boneClick.clear();
		boneClickListeners.clear();
	}

	/**
	 * Needs an even-length array of at least two values. Example: 0,0, 4,1, 2,5, -1,3 gives left
	 * -1, bottom 0, right 4, top 5, so x -1, y 0, width 5, height 5.
	 */
	public static void getBoundingRectangle(float[] xyArray, Rectangle output) {
		float left, bottom;
		float topx, topy;
		topx = left = xyArray[0];
		topy = bottom = xyArray[1];
		for (int i = 2, len = xyArray.length; i < len; i += 2) {
			if (left > xyArray[i])
				left = xyArray[i];
			if (bottom > xyArray[i + 1])
				bottom = xyArray[i + 1];
			if (topx < xyArray[i])
				topx = xyArray[i];
			if (topy < xyArray[i + 1])
				topy = xyArray[i + 1];
		}
		output.x = left;
		output.y = bottom;
		output.width = topx - left;
		output.height = topy - bottom;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Invisible actors skip the update, so their animations pause rather than advance.
		if (!isVisible())
			return;
		// Needs a bone named root in the data. Its data scale is multiplied by the actor's scale
		// around update and apply, then restored, so the stored values are unchanged after act.
		float scaleX = skeleton.getData().findBone("root").getScaleX();
		float scaleY = skeleton.getData().findBone("root").getScaleY();
		skeleton.getData().findBone("root").setScale(getScaleX() * scaleX, getScaleY() * scaleY);
		// update advances track time by delta times the state's time scale; apply then writes the
		// resulting poses to the skeleton.
		state.update(delta);
		state.apply(skeleton);
		skeleton.getData().findBone("root").setScale(scaleX, scaleY);
	}

	/**
	 * A name already registered is ignored, touch scale included, so the first registration wins.
	 */
	public void addBoneClickListener(String boneName, Vector2 touchScale, ClickListener clickListener) {
		boolean flag = true;
		for (int i = 0; i < boneClick.size(); i++) {
			if (boneClick.get(i).equals(boneName))
				flag = false;
		}
		if (flag) {
			boneTouchScale.put(boneName, touchScale);
			boneClick.add(boneName);
			boneClickListeners.add(clickListener);
		}
	}

	/**
	 * Same duplicate rule as the other overload, but stores no touch scale.
	 */
	public void addBoneClickListener(String boneName, ClickListener clickListener) {
		boolean flag = true;
		for (int i = 0; i < boneClick.size(); i++) {
			if (boneClick.get(i).equals(boneName))
				flag = false;
		}
		if (flag) {
			boneClick.add(boneName);
			boneClickListeners.add(clickListener);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// color is the skeleton's own Color object, so the multiply below changes it and the last
		// line restores it. Example: alpha 0.8 with parentAlpha 0.5 draws at 0.4, then goes back
		// to 0.8.
		Color color = skeleton.getColor();
		float oldAlpha = color.a;
		skeleton.getColor().a *= parentAlpha;
		int oldBlendDst = batch.getBlendDstFunc();
		int oldBlendSrc = batch.getBlendSrcFunc();
		// Additive blending; the batch's previous factors are saved above and restored at the end
		// so later actors draw with their usual blending.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		// Position and world transform are set at draw time, so the pose follows the actor even if
		// it moved after act.
		skeleton.setPosition(getX(), getY());
		skeleton.updateWorldTransform();
		if (clip) {
			// Flushing first keeps earlier batched sprites out of the clip; the flush before
			// clipEnd draws the skeleton while the scissor is still active.
			batch.flush();
			// An empty clip area pushes no scissor, so nothing is drawn and nothing is popped.
			if (clipBegin()) {
				if (batch instanceof PolygonSpriteBatch)
					renderer.draw((PolygonSpriteBatch) batch, skeleton);
				else
					renderer.draw(batch, skeleton);
				batch.flush();
				clipEnd();
			}
		}
		else {
			if (batch instanceof PolygonSpriteBatch)
				renderer.draw((PolygonSpriteBatch) batch, skeleton);
			else
				renderer.draw(batch, skeleton);
		}

		batch.setBlendFunction(oldBlendSrc, oldBlendDst);
		color.a = oldAlpha;
	}

	/**
	 * findAnimation gives null for an unknown name, and the call then fails.
	 */
	public float getAnimationDuration(String animationName) {
		return skeleton.getData().findAnimation(animationName).getDuration();
	}

	public Array<String> getAnimationNameArray() {
		// A new array on each call, in the order the skeleton data lists its animations.
		Array<String> animations = new Array<String>();

		for (Animation a : this.skeleton.getData().getAnimations())
			animations.add(a.getName());
		return animations;
	}

	public AnimationState getAnimationState() {
		return state;
	}

	@Override
	public float getHeight() {
		// Width and height come from the skeleton data, not from setSize, so resizing the actor
		// does not change what these report.
		return skeleton.getData().getHeight();
	}

	public SkeletonRenderer getRenderer() {
		return renderer;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	@Override
	public float getWidth() {
		return skeleton.getData().getWidth();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Returning here skips the reset below, so focusBoneIndex keeps its previous value.
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		Array<Slot> slots = skeleton.getSlots();
		// Reset before testing so a miss clears the previously focused bone.
		focusBoneIndex = -1;
		for (int i = 0; i < boneClick.size(); i++) {
			String boneName = boneClick.get(i);
			// Bones are tested in registration order and the first box holding the point wins, so
			// earlier registrations take priority where boxes overlap.
			Bone bone = skeleton.findBone(boneName);
			RegionAttachment attachment = null;
			// only the first attached slot of the bone is considered
			for (int j = 0; j < slots.size; j++) {
				Slot slot = slots.get(j);
				if (slot.getBone() != bone || slot.getAttachment() == null)
					continue;
				// A non-region attachment in that first slot leaves attachment null, and the bone
				// is skipped.
				if (slot.getAttachment() instanceof RegionAttachment)
					attachment = (RegionAttachment) slot.getAttachment();
				break;
			}
			if (attachment != null) {
				attachment.computeWorldVertices(bone, vertices, 0, 2);
				// Example: corners spanning world x 10 to 30 and y 5 to 25 with the actor at 10,5
				// give a box at 0,0 sized 20 by 20.
				getBoundingRectangle(vertices, boundBox);
				boundBox.x -= getX();
				boundBox.y -= getY();
				// The box and the point are both in this actor's coordinates. touchTemp is reused so
				// hit testing does not allocate.
				Vector2 vt = touchTemp.set(x, y);

				if (boneTouchScale.containsKey(boneName)) {
					// the touch scale is read but not applied to the bounds
					Vector2 v = boneTouchScale.get(boneName);
					float scale = v.x;
				}

				if (boundBox.contains(vt)) {
					focusBoneIndex = i;
					return this;
				}
			}
		}
		// No bone box matched, so the default Actor bounds test decides.
		return super.hit(x, y, touchable);
	}

	/**
	 * True while any track holds an entry that has not completed; with no tracks it returns false.
	 */
	public boolean isAnimationPlaying() {
		for (AnimationState.TrackEntry t : state.getTracks()) {
			// A cleared track leaves a null entry.
			if (t != null && !t.isComplete())
				return true;
		}
		return false;
	}

	/**
	 * Loops by default and uses track 0, replacing whatever track 0 was playing.
	 */
	public void setAnimation(String animationName) {
		this.animationName = animationName;
		loop = true;
		setAnimation(animationName, loop, 0);
	}

	public void setAnimation(String animationName, boolean loop) {
		this.animationName = animationName;
		this.loop = loop;
		setAnimation(animationName, loop, 0);
	}

	public void setAnimation(String animationName, boolean loop, int trackIndex) {
		this.animationName = animationName;
		this.loop = loop;
		state.setAnimation(trackIndex, animationName, loop);
	}

	/**
	 * Only the reference changes; clearAnimation, act and isAnimationPlaying then work on the new
	 * state.
	 */
	public void setAnimationState(AnimationState animationState) {
		this.state = animationState;
	}

	public void setClip(boolean b) {
		clip = b;
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		// Also tints the skeleton, because draw uses the skeleton's color rather than the actor's.
		skeleton.setColor(color);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		skeleton.setColor(new Color(r, g, b, a));
	}

	public void setRenderer(SkeletonRenderer renderer) {
		this.renderer = renderer;
	}

	public void setSkeleton(Skeleton skeleton) {
		this.skeleton = skeleton;
	}

	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
	}

	/**
	 * The time scale multiplies delta on each update: 2 plays twice as fast, 0 freezes the
	 * animation.
	 */
	public void setSpeedRatio(float s) {
		state.setTimeScale(s);
	}

	public void setToSetupPose() {
		skeleton.setToSetupPose();
	}

	/**
	 * Overwritten on every hit test, so callers must not keep a reference to it.
	 */
	public Vector2 touchTemp = new Vector2();

}
