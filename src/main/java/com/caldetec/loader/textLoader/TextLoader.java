/*
 * Plugs Text into libGDX's AssetManager as an asynchronous loader. loadAsync reads and decodes the
 * file off the render thread and keeps the result in the text field. loadSync then hands that
 * object over and clears the field. For any one asset the two calls must run in that order,
 * because the field holds only one pending result at a time.
 */
package com.caldetec.loader.textLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class TextLoader extends AsynchronousAssetLoader<Text, TextLoader.TextParameter> {

    Text text;
    public TextLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextParameter parameter) {
        return null;
    }

    public void loadAsync (AssetManager manager, String fileName, FileHandle file, TextParameter parameter) {
        text = null;
        // With no parameter, or a parameter whose charset is null, the file is decoded with the
        // platform default charset.
        if(parameter != null && parameter.charset != null) {
            text = new Text(file, parameter.charset);
        }else{
            text = new Text(file);
        }
    }

    public Text loadSync (AssetManager manager, String fileName, FileHandle file, TextParameter parameter) {
        Text text = this.text;
        this.text = null;
        return text;
    }

    static public class TextParameter extends AssetLoaderParameters<Text> {
        String charset;
        public TextParameter(String charset) {
            this.charset = charset;
        }
    }
}
