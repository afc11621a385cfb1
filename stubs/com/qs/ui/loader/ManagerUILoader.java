// Stand-in for the UI editor library's layout loader (the layout format is in ManagerUIEditor).
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;

/**
 * Loads a layout with every texture, plist and font that it or its "assets" list names.
 */
public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {

    /** Applied to every texture a layout brings. */
    public static TextureParameter textureParameter = new TextureParameter();
    /** Applied to the texture under every plist. */
    public static TextureParameter plistAtlasParameter = new TextureParameter();

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static String root(ManagerUIParameter parameter) {
        return parameter == null ? "" : parameter.root;
    }

    private static void addDependency(Array<AssetDescriptor> dependencies, String path) {
        int frame = path.indexOf('#');
        if (frame >= 0) {
            dependencies.add(new AssetDescriptor<>(path.substring(0, frame), PlistAtlas.class));
        } else if (path.endsWith(".plist")) {
            dependencies.add(new AssetDescriptor<>(path, PlistAtlas.class));
        } else if (path.endsWith(".fnt")) {
            dependencies.add(new AssetDescriptor<>(path, BitmapFont.class));
        } else {
            dependencies.add(new AssetDescriptor<>(path, Texture.class, textureParameter));
        }
    }

    private static void addNode(Array<AssetDescriptor> dependencies, String root, JsonValue node) {
        String type = node.getString("type", "group");
        if (type.equals("image")) {
            addDependency(dependencies, root + node.getString("image", ManagerUIEditor.WHITE));
        } else if (type.equals("label")) {
            addDependency(dependencies, root + node.getString("font", ManagerUIEditor.FONT));
        }
        for (JsonValue child = node.getChild("children"); child != null; child = child.next) {
            addNode(dependencies, root, child);
        }
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        JsonValue layout = new JsonReader().parse(file);
        String root = root(parameter);
        Array<AssetDescriptor> dependencies = new Array<>();
        for (JsonValue path = layout.getChild("assets"); path != null; path = path.next) {
            addDependency(dependencies, root + path.asString());
        }
        addNode(dependencies, root, layout.get("root"));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        return new ManagerUIEditor(new JsonReader().parse(file), root(parameter), manager);
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public final String root;
        public final AssetManager assetManager;

        public ManagerUIParameter(String root, AssetManager assetManager) {
            this.root = root;
            this.assetManager = assetManager;
        }
    }
}
