/*
 * Builds full-screen tinted overlay images from a white texture, used to dim or color everything
 * behind them. Each method makes sure "white.png" is in the shared asset manager, loading it
 * synchronously on first use, and then wraps it in a nine-patch. The Image variants also size and
 * place it from the game's extend viewport and tint it through the actor color.
 */
package com.caldetec.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.caldetec.NPuzzleGame;
import com.caldetec.assets.Assets;

public class LayerUtils {
    public static Image createLayer() {
        // The default overlay is black at 75% opacity.
        return createLayer(0.75f);
    }

    public static com.badlogic.gdx.graphics.g2d.NinePatch createLayerNinePatch(float alpha) {
        // finishLoading blocks until every queued asset is loaded, not just this texture, so the
        // first call can stall a frame.
        if (!Assets.instance.assetManager.contains("white.png")) {
            Assets.instance.assetManager.load("white.png", Texture.class);
            Assets.instance.assetManager.finishLoading();
        }
        TextureRegion nodeAtlasCommon = new TextureRegion(Assets.instance.assetManager.get("white.png", Texture.class));
        // The 2-pixel border on each side keeps the texture's edges from stretching, so only the
        // center region scales.
        com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(nodeAtlasCommon, 2, 2, 2, 2);
        return patch;
    }

    public static Image createLayer(float alpha) {
        if (!Assets.instance.assetManager.contains("white.png")) {
            Assets.instance.assetManager.load("white.png", Texture.class);
            Assets.instance.assetManager.finishLoading();
        }
        TextureRegion nodeAtlasCommon = new TextureRegion(Assets.instance.assetManager.get("white.png", Texture.class));
        NinePatch patch = new NinePatch(nodeAtlasCommon, 2, 2, 2, 2);
        NinePatchDrawable drawable = new NinePatchDrawable(patch);
        Image layer = new Image(drawable);
        // The image extends 50 units past the world on each side (100 per axis in total). For
        // example, a 720x1280 world gives an 820x1380 image placed 50 units left of and below the
        // values returned by getLeft and getBottom.
        layer.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth() + 100, NPuzzleGame.getShipeiExtendViewport().getWorldHeight() + 100);
        layer.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft() - 50, NPuzzleGame.getShipeiExtendViewport().getBottom() - 50);
        // The white texture multiplied by this color gives a flat black fill at the given alpha.
        layer.setColor(0, 0, 0, alpha);
        return layer;
    }

    public static Image createLayer(float r, float g, float b, float alpha) {
        if (!Assets.instance.assetManager.contains("white.png")) {
            Assets.instance.assetManager.load("white.png", Texture.class);
            Assets.instance.assetManager.finishLoading();
        }
        TextureRegion nodeAtlasCommon = new TextureRegion(Assets.instance.assetManager.get("white.png", Texture.class));
        NinePatch patch = new NinePatch(nodeAtlasCommon, 2, 2, 2, 2);
        NinePatchDrawable drawable = new NinePatchDrawable(patch);
        Image layer = new Image(drawable);
        layer.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth() + 100, NPuzzleGame.getShipeiExtendViewport().getWorldHeight() + 100);
        layer.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft() - 50, NPuzzleGame.getShipeiExtendViewport().getBottom() - 50);
        // The construction is the same, but the tint is chosen by the caller, with each component
        // from 0 to 1 as for any scene2d color.
        layer.setColor(r, g, b, alpha);
        return layer;
    }
}
