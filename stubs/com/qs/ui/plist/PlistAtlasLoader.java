// Stand-in for the UI editor library's plist loader. A plist here is the plainest one:
// <plist><dict><key>texture</key><string>file.png</string><key>frames</key><dict>
// <key>name</key><string>x,y,width,height</string>...</dict></dict></plist>, the texture beside it.
package com.qs.ui.plist;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.qs.ui.loader.ManagerUILoader;

public class PlistAtlasLoader extends AsynchronousAssetLoader<PlistAtlas, AssetLoaderParameters<PlistAtlas>> {

    public PlistAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static XmlReader.Element dict(FileHandle file) {
        return new XmlReader().parse(file).getChildByName("dict");
    }

    /** The value element that follows the key of that name in a dict. */
    private static XmlReader.Element value(XmlReader.Element dict, String key) {
        for (int i = 0; i < dict.getChildCount() - 1; i++) {
            XmlReader.Element child = dict.getChild(i);
            if (child.getName().equals("key") && key.equals(child.getText())) {
                return dict.getChild(i + 1);
            }
        }
        return null;
    }

    private static String texturePath(FileHandle file, XmlReader.Element dict) {
        return file.sibling(value(dict, "texture").getText()).path();
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<PlistAtlas> parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        dependencies.add(new AssetDescriptor<>(texturePath(file, dict(file)), Texture.class, ManagerUILoader.plistAtlasParameter));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<PlistAtlas> parameter) {
    }

    @Override
    public PlistAtlas loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<PlistAtlas> parameter) {
        XmlReader.Element dict = dict(file);
        Texture texture = manager.get(texturePath(file, dict), Texture.class);
        PlistAtlas atlas = new PlistAtlas(texture);
        XmlReader.Element frames = value(dict, "frames");
        for (int i = 0; i + 1 < frames.getChildCount(); i += 2) {
            String[] rect = frames.getChild(i + 1).getText().split(",");
            atlas.addRegion(frames.getChild(i).getText(), texture, Integer.parseInt(rect[0].trim()), Integer.parseInt(rect[1].trim()),
                    Integer.parseInt(rect[2].trim()), Integer.parseInt(rect[3].trim()));
        }
        return atlas;
    }
}
