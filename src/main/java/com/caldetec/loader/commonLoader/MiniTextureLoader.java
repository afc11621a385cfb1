/*
 * An AssetManager loader in two phases: loadAsync builds and prepares the scaled texture data and
 * parks it in a field, and loadSync turns it into a Texture and applies the parameter's filter and
 * wrap. The field ties the two calls together, so each loadSync must follow the loadAsync for the
 * same file.
 */
package com.caldetec.loader.commonLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

/**
 * Loads every texture through MiniFileTextureData, so its pixels are kept at scale times the file
 * size while the texture reports the file size.
 */
public class MiniTextureLoader extends AsynchronousAssetLoader<Texture, TextureParameter> {

    private final float scale;
    private TextureData data;

    public MiniTextureLoader(FileHandleResolver resolver, float scale) {
        super(resolver);
        this.scale = scale;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        boolean genMipMaps = parameter != null && parameter.genMipMaps;
        // With a null parameter there are no mipmaps and the format is null.
        data = new MiniFileTextureData(file, null, parameter == null ? null : parameter.format, genMipMaps, scale);
        // Preparing here reads the file on the loader's background thread; loadSync runs on the GL
        // thread, where the Texture is made.
        if (!data.isPrepared()) {
            data.prepare();
        }
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        Texture texture = new Texture(data);
        // Cleared so the loader holds no data once the texture owns it.
        data = null;
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.wrapU, parameter.wrapV);
        }
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureParameter parameter) {
        return null;
    }
}
