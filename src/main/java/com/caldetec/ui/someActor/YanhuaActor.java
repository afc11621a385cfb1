/*
 * Plays a repeating show made from two particle effects on a scene2d group: one actor rises from
 * the viewport bottom to a target point, lingers briefly and hides, then a second actor is reset,
 * placed and started as a burst that stays visible for a fixed time. The constructor loads both
 * effects, adds both actors hidden to the group, and works out the burst coordinates in endX and
 * endY from the viewport top and the caller's top. Each showAnimation method attaches one looping
 * action chain to the rising actor, and run steps inside that chain drive the burst actor. dispose
 * clears those loops before releasing the actors.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caldetec.NPuzzleGame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Not itself a scene2d actor: it is placed and layered only through the two actors it adds to the
 * caller's group, and it must outlive any loop started on them.
 */
public class YanhuaActor {
    /**
     * Rising effect. Every show method attaches its whole looping chain to this actor, so its
     * action list drives both actors until dispose clears it.
     */
    ParticleEffectActor feiParticleEffectActor;
    /**
     * Burst effect, shared by every step of a loop. Each step resets, moves and restarts this one
     * actor, so at most one burst is on screen at a time.
     */
    ParticleEffectActor yanhuaParticleEffectActor;
    /**
     * Burst and target x values. Indexes 0 to 3 hold 270, 450, 320 and 400, and the show methods
     * read only those four.
     */
    float[] endX;
    /**
     * Burst and target y values. Before the constructor's adjustments, index 0 is the lowest
     * evenly spaced slot and index 3 the highest; index 4 is derived from index 3.
     */
    float[] endY;

    /**
     * Seconds each burst stays visible before it is hidden. It is read when a show method builds
     * its chain, so changing it later does not affect a loop that is already running.
     */
    float animationDelayTime = 2.3f;
    /**
     * Seconds the rising actor takes to move from its start at the viewport bottom to its target.
     * Like animationDelayTime, it is copied into the actions when the chain is built.
     */
    float moveUpActionTime = 0.4f;


    /**
     * top is a y value measured against the viewport top; it becomes endY[0] before that slot's
     * extra offset. Both effect files are loaded here, so a missing file makes ParticleEffect.load
     * throw at construction rather than during playback.
     */
    public YanhuaActor(String yanhuaName, Group group, float top) {
        ParticleEffect feiEffect = new ParticleEffect();
        // The rising effect's file is the burst name with "f1" appended. Both effects take their
        // images from the same particleData/yanhua directory.
        feiEffect.load(Gdx.files.internal("particleData/yanhua/"+ yanhuaName +"f1"), Gdx.files.internal("particleData/yanhua"));
        feiParticleEffectActor = new ParticleEffectActor(feiEffect);
        // Added before the burst actor, so unless setZIndex is called later the group draws it
        // beneath the burst.
        group.addActor(feiParticleEffectActor);
        // Stays hidden until a show step runs visible(true) after moving it to its start point.
        feiParticleEffectActor.setVisible(false);

        ParticleEffect effect = new ParticleEffect();
        // Burst effect, loaded from the file named exactly yanhuaName.
        effect.load(Gdx.files.internal("particleData/yanhua/"+ yanhuaName), Gdx.files.internal("particleData/yanhua"));
        yanhuaParticleEffectActor = new ParticleEffectActor(effect);
        group.addActor(yanhuaParticleEffectActor);
        // Hidden until a show step has reset, positioned and started it.
        yanhuaParticleEffectActor.setVisible(false);



        endX = new float[5];
        endX[0] = 270;
        endX[1] = 450;
        endX[2] = 320;
        endX[3] = 400;

        // Five slots; the first four are filled by the loop below and the fifth is set last from
        // endY[3].
        endY = new float[5];

        // burst heights spread evenly between the viewport top and the given top
        float space = (NPuzzleGame.getShipeiExtendViewport().getTop() - top + 20) / 4;
        // Fills the slots from index 3 down to 0, so index 3 gets the highest value. Example with
        // viewport top 1280 and top 880: space = (1280 - 880 + 20) / 4 = 105, which gives endY[3]
        // = 1280 - 105 + 20 = 1195, endY[2] = 1090, endY[1] = 985 and endY[0] = 880. If top is 20
        // above the viewport top, space is 0 and all four slots are equal. If top is higher than
        // that, space turns negative and the order reverses.
        for (int i = 0; i < 4; i++) {
            // i + 1 runs from 1 to 4, so the lowest slot sits four spaces below the viewport top.
            // That equals viewportTop - (viewportTop - top + 20), which is top - 20.
            endY[3-i] = NPuzzleGame.getShipeiExtendViewport().getTop() - (i+1) * space;
            // Adds 20 to every slot. For endY[0] this cancels the 20 in space's numerator, so that
            // slot lands exactly on top.
            endY[3-i] += 20;
        }



        // The fixed offsets below break the even spacing. In the example, endY[1] goes from 985 to
        // 1005.
        endY[1] += 20;
        // In the example, endY[0] goes from 880 to 930, which is 50 above the caller's top.
        endY[0] += 50;
        // In the example, endY[3] goes from 1195 to 1175, which is now 85 above endY[2] instead of
        // 105.
        endY[3] -= 20;

        // Set after the adjustment to endY[3], so it is 40 above that slot's final value. In the
        // example it is 1215, the highest of the five.
        endY[4] = endY[3] + 40;

    }

    /**
     * Clears actions before disposing each actor. The forever loop from a show method never ends
     * on its own, so without clearing it, it would keep calling reset and start on effects that
     * are being released.
     */
    public void dispose() {
        // The looping chain lives on this actor, so clearing it here is what stops the show.
        feiParticleEffectActor.clearActions();
        feiParticleEffectActor.dispose();
        yanhuaParticleEffectActor.clearActions();
        yanhuaParticleEffectActor.dispose();
    }

    /**
     * Moves both actors to the same requested index, one after the other. scene2d reinserts an
     * actor at the given index, so the burst actor, set second, takes that index and the rising
     * actor ends up right next to it, above or below depending on where the burst actor was
     * before.
     */
    public void setZIndex(int zIndex) {
        feiParticleEffectActor.setZIndex(zIndex);
        yanhuaParticleEffectActor.setZIndex(zIndex);
    }

    /**
     * Waits normalTime seconds once, then repeats six rise-and-burst steps forever. With the
     * default fields, each step takes 0.4 + 0.2 + 2.3 = 2.9 seconds of timed actions, so one pass
     * lasts about 17.4 seconds. addAction adds rather than replaces, so a second call on the same
     * instance runs two loops that both drive the one burst actor. Call one show method once per
     * instance, or dispose first. This routine uses height slots 0, 1, 2 and 4.
     */
    public void showAnimation0(float normalTime) {

        // delay(normalTime) sits outside forever, so the offset applies only before the first
        // pass. Each start y comes from getBottom(), which is called once while the chain is
        // built, so later viewport changes do not move the start points. Only the timed moveTo and
        // the delays have a set duration; run, visible and the untimed moveTo steps take no set
        // time.
        feiParticleEffectActor.addAction(sequence(delay(normalTime),
                forever(sequence(
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Runs first in every pass while the actor is still hidden: by the
                                // constructor on the first pass, and by the previous step's
                                // visible(false) after that. The move back to the bottom therefore
                                // happens out of sight.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(225, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[3], endY[2], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Reset and placed while still hidden, before the rising actor's
                                // 0.2-second linger. The coordinates are read from the arrays each
                                // time this runs, unlike the rising target, which was fixed when
                                // the chain was built.
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[2]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Shown only after the rising actor has lingered 0.2 seconds at
                                // its target and been hidden, so the two effects are not visible
                                // together within a step.
                                yanhuaParticleEffectActor.setVisible(true);
                                // ParticleEffect.start restarts every emitter, so each step plays
                                // the burst from the beginning even though the same effect was
                                // used in the previous step.
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Hidden after animationDelayTime whether or not the effect has
                                // finished emitting. With the defaults, each burst is cut off at
                                // 2.3 seconds.
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Second step: starts at x 360, rises to (endX[1], endY[0]), and
                                // bursts at that same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[0], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[0]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Third step: starts at x 495 and rises to (endX[2], endY[1]), but
                                // the burst is placed at endX[0], so it appears 50 to the left of
                                // the target.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(495, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[2], endY[1], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                // Uses the same height slot as the rising target, so only x
                                // differs: 270 against 320.
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[1]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fourth step: starts at x 360 and rises to the highest slot,
                                // endY[4], with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[0], endY[4], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[4]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fifth step: repeats the third step's start and rising target,
                                // but places its burst at endX[1] (450) instead of endX[0] (270).
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(495, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[2], endY[1], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[1]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Sixth and last step: starts at x 360, rises to (endX[1],
                                // endY[2]) and bursts there.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[2], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[2]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // After this hide, forever restarts at the first step's reset. The
                                // only gap between passes is this burst's visible time.
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        })
                )))
        );
    }

    /**
     * Same structure and call rules as showAnimation0, but with seven steps, so one pass lasts
     * about 7 × 2.9 = 20.3 seconds with the default fields. Only height slots 0, 1 and 3 are used,
     * and endY[3] appears in three of the seven steps.
     */
    public void showAnimation1(float normalTime) {
        // normalTime delays only the first pass; after that the seven steps repeat back to back
        // until the actions are cleared.
        feiParticleEffectActor.addAction(sequence(delay(normalTime),
                forever(sequence(
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // First step: starts at x 495 and rises to (endX[2], endY[3]); the
                                // burst is then placed at endX[0] at that height.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(495, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[2], endY[3], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                // The burst x is 270, while the rising actor stopped at 320.
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[3]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Second step: starts at x 400 and rises to (endX[0], endY[1]),
                                // with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(400, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[0], endY[1], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[1]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Third step: starts at x 225 and rises to (endX[3], endY[3]); the
                                // burst goes to endX[1] at that height.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(225, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[3], endY[3], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[3]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fourth step: starts at x 360 and rises to (endX[1], endY[3]),
                                // the same burst point as the third step.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[3], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[3]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fifth step: starts at x 382 and rises to (endX[1], endY[1]),
                                // with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(382, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[1], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[1]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Sixth step: starts at x 320 and rises to the lowest slot,
                                // (endX[0], endY[0]), which is 50 above the constructor's top
                                // argument.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(320, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[0], endY[0], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[0]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Seventh step: also starts at x 320 and stays at the endY[0]
                                // height, but its target and burst are at endX[1].
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(320, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[0], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[0]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Last hide of the pass; forever then goes back to the first
                                // step's reset.
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        })
                )))
        );
    }

    /**
     * Same structure and call rules as showAnimation0: six steps, about 17.4 seconds per pass with
     * the default fields. Only height slots 0, 2 and 4 are used, and endY[4], the highest slot in
     * the constructor example, appears in two steps.
     */
    public void showAnimation2(float normalTime) {
        // normalTime delays only the first pass. Start x values here range from 200 to 610, wider
        // than in the other two routines.
        feiParticleEffectActor.addAction(sequence(delay(normalTime),
                forever(sequence(
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // First step: starts at x 200 and rises to (endX[3], endY[2]); the
                                // burst is placed at endX[1] at that height.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(200, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[3], endY[2], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[2]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Second step: starts at x 360 and rises to (endX[1], endY[4]),
                                // with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[4], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[4]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Third step: starts at x 240 and rises to (endX[0], endY[2]),
                                // with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(240, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[0], endY[2], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[2]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fourth step: repeats the second step's start, target and burst
                                // point exactly.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[4], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[4]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Fifth step: starts at x 610 and rises to (endX[2], endY[0]); the
                                // burst is placed at endX[0] at that height, 50 to the left of the
                                // target.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(610, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[2], endY[0], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[0], endY[0]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        }),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Sixth step: starts at x 360 and rises to (endX[1], endY[2]),
                                // with the burst at the same point.
                                feiParticleEffectActor.reset();
                            }
                        }),
                        moveTo(360, NPuzzleGame.getShipeiExtendViewport().getBottom()),
                        visible(true),
                        moveTo(endX[1], endY[2], moveUpActionTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.reset();
                                yanhuaParticleEffectActor.setPosition(endX[1], endY[2]);
                            }
                        }),
                        delay(0.2f),
                        visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                yanhuaParticleEffectActor.setVisible(true);
                                yanhuaParticleEffectActor.particleEffect.start();
                            }
                        }),
                        delay(animationDelayTime),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Last hide of the pass; forever then goes back to the first
                                // step's reset, with no extra pause.
                                yanhuaParticleEffectActor.setVisible(false);
                            }
                        })
                )))
        );
    }
}
