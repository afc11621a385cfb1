/*
 * getDependencies makes the AssetManager load the atlas first, so the atlas is ready to fetch by
 * the time loadSync runs. All parsing happens in loadSync, and loadAsync does nothing.
 */
package com.caldetec.loader.commonLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads a spine skeleton from name.json with the atlas name.atlas beside it.
 */
public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonDataParameter> {

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Swaps the part after the last dot: "spine/hero.json" gives "spine/hero.atlas". The name
     * needs a dot, because lastIndexOf gives -1 without one and substring then throws.
     */
    private static String atlasPath(String fileName) {
        return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkeletonDataParameter parameter) {
    }

    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, SkeletonDataParameter parameter) {
        // The atlas supplies the regions the skeleton's attachments name; manager.get finds it
        // because it was listed as a dependency.
        TextureAtlas atlas = manager.get(atlasPath(fileName), TextureAtlas.class);
        return new SkeletonJson(atlas).readSkeletonData(file);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        dependencies.add(new AssetDescriptor<>(atlasPath(fileName), TextureAtlas.class));
        return dependencies;
    }

    /**
     * Empty; it only fills the loader's parameter type.
     */
    public static class SkeletonDataParameter extends AssetLoaderParameters<SkeletonData> {
    }
}
