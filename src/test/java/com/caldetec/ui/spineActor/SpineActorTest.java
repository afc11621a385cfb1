/*
 * Checks three behaviours of SpineActor on the target skeleton: bone touch areas, clipping, and
 * clearing an animation. Setup starts the game so its assets and skeleton renderer exist. It then
 * puts the actor at (30, 40) inside a group at (300, 300) on the current screen's stage and draws
 * it once.
 */
package com.caldetec.ui.spineActor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.caldetec.GameHarness;
import com.caldetec.NPuzzleGame;
import com.caldetec.assets.Assets;
import com.esotericsoftware.spine.SkeletonData;

import org.junit.Before;
import org.junit.Test;

public class SpineActorTest {

    private SpineActor actor;

    /** The target skeleton: a 200x200 shape on bone "body", drawn at (30, 40) in a group at (300, 300). */
    @Before
    public void actor() throws Exception {
        GameHarness.clearPreferences();
        NPuzzleGame game = GameHarness.start();
        // The skeleton is taken from the asset manager, so it must already be loaded when
        // GameHarness.start returns.
        actor = new SpineActor(NPuzzleGame.getSkeletonRenderer(), Assets.instance.assetManager.get("spineData/target/target.json", SkeletonData.class));
        Group group = new Group();
        group.setPosition(300, 300);
        GameHarness.screen(game).getStage().addActor(group);
        group.addActor(actor);
        actor.setPosition(30, 40);
        draw();
    }

    private void draw() {
        Batch batch = NPuzzleGame.getBatch();
        batch.begin();
        actor.draw(batch, 1);
        batch.end();
    }

    @Test
    public void boneTakesTouchesOnItsShapeWhileTheActorIsTouchable() {
        actor.addBoneClickListener("body", new ClickListener());
        // Left of and below the actor's own box, inside the shape centred on its origin.
        assertSame(actor, actor.hit(-90, -90, true));
        assertNull(actor.hit(-110, -90, true));
        actor.setTouchable(Touchable.disabled);
        // Once touch is disabled, a point on the shape no longer hits the bone either.
        assertNull(actor.hit(-90, -90, true));
    }

    @Test
    public void clippedOutsideTheScissorsDrawsNothingAndLeavesThemAsTheyWere() {
        Rectangle outer = new Rectangle(0, 0, 1, 1);
        // This is a 1x1 scissor area at the origin, which the actor lies outside.
        ScissorStack.pushScissors(outer);
        actor.setClip(true);
        draw();
        // The same rectangle still on top means the clipped draw left the stack as it found it;
        // the pop below leaves the static stack empty for later tests.
        assertSame(outer, ScissorStack.peekScissors());
        ScissorStack.popScissors();
    }

    @Test
    public void clearedAnimationIsNotPlaying() {
        actor.setAnimation("animation");
        actor.clearAnimation();
        assertFalse(actor.isAnimationPlaying());
    }
}
