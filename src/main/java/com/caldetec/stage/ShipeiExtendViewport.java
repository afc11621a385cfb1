package com.caldetec.stage;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * ExtendViewport whose edges are given in the coordinates of ShipeiStage's centered group: the
 * design area runs from 0 to the minimum world size, and the extra world lies beyond it on each
 * side.
 */
public class ShipeiExtendViewport extends ExtendViewport
{
    private ShipeiStage stage;

    public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight)
    {
        super(minWorldWidth, minWorldHeight);
        // Stages made before the first resize see the design size as the world.
        setWorldSize(minWorldWidth, minWorldHeight);
    }

    public void setStage(ShipeiStage stage)
    {
        this.stage = stage;
    }

    /**
     * Also re-centers the stage's group in the new world.
     */
    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera)
    {
        super.update(screenWidth, screenHeight, centerCamera);
        if (stage != null)
        {
            stage.update(getWorldWidth(), getWorldHeight());
        }
    }

    /** Extra world width on each side of the design area. */
    public float getXmore()
    {
        return (getWorldWidth() - getMinWorldWidth()) / 2;
    }

    /** Extra world height above and below the design area. */
    public float getYmore()
    {
        return (getWorldHeight() - getMinWorldHeight()) / 2;
    }

    public float getLeft()
    {
        return -getXmore();
    }

    public float getRight()
    {
        return getMinWorldWidth() + getXmore();
    }

    public float getBottom()
    {
        return -getYmore();
    }

    public float getTop()
    {
        return getMinWorldHeight() + getYmore();
    }
}
