/*
 * Stage that puts ordinary content into a group the size of the viewport's minimum world and keeps
 * that group centred in the actual, possibly larger, world. addActor() and getRoot() are
 * redirected to this group. addExactlyActor() and getExactlyRoot() reach the stage's real root,
 * for actors that must span the whole world. The constructor also stores the scale and offset
 * between the two worlds for getModScale(), getModX() and getModY().
 */
package com.caldetec.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

public class ShipeiStage extends Stage
{

    private final Group shipeigroup = new Group();
    ShipeiExtendViewport shipeiExtendViewport;

    public ShipeiStage(float viewportWidth, float viewportHeight, Batch batch)
    {
        this(new ShipeiExtendViewport(viewportWidth, viewportHeight), batch);
    }

    @Override
    public void addActor(Actor actor)
    {
        // The group itself goes to the real root; every other actor goes inside it, so callers lay
        // out content in minimum-world coordinates.
        if (actor == shipeigroup) {
            super.addActor(shipeigroup);
        } else {
            shipeigroup.addActor(actor);
        }
    }

    public void addExactlyActor(Actor actor)
    {
        super.addActor(actor);
    }

    @Override
    public Group getRoot()
    {
        return shipeigroup;
    }

    public Group getExactlyRoot()
    {
        return super.getRoot();
    }

    public ShipeiStage(ShipeiExtendViewport shipeiExtendViewport, Batch batch)
    {
        super(shipeiExtendViewport, batch);
        this.shipeiExtendViewport = shipeiExtendViewport;
        float worldWidth = shipeiExtendViewport.getWorldWidth();
        float worldHeight = shipeiExtendViewport.getWorldHeight();

        float minWorldWidth = shipeiExtendViewport.getMinWorldWidth();
        float minWorldHeight = shipeiExtendViewport.getMinWorldHeight();
        // Example: a 900×1600 world over a 720×1280 minimum gives a scale of max(1.25, 1.25) =
        // 1.25. It also gives modX = 360 − 450 = −90 and modY = 640 − 800 = −160, each minus half
        // the size difference.
        modScale = Math.max(worldWidth / minWorldWidth, worldHeight / minWorldHeight);
        modX = minWorldWidth / 2 - worldWidth / 2;
        modY = minWorldHeight / 2 - worldHeight / 2;

        shipeiExtendViewport.setStage(this);
        shipeigroup.setSize(shipeiExtendViewport.getMinWorldWidth(), shipeiExtendViewport.getMinWorldHeight());
        // Centred once its size is set.
        update(worldWidth, worldHeight);
        super.addActor(shipeigroup);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // Touches from any pointer but the first are dropped, so only single-touch input reaches
        // actors.
        if (pointer != 0) return false;
        return super.touchDown(screenX, screenY, pointer, button);
    }

    public void update(float width, float height)
    {
        // Puts the group's centre at the world centre, for example (450, 800) for a 900×1600
        // world.
        shipeigroup.setPosition(width / 2f, height / 2f, Align.center);
    }

    /** Larger of the ratios between the world size and the minimum world size. */
    private float modScale;

    private float modX;

    private float modY;

    public float getModScale()
    {
        return modScale;
    }

    public float getModX()
    {
        return modX;
    }

    public float getModY()
    {
        return modY;
    }
}
