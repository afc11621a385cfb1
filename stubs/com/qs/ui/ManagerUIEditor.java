// Stand-in for the UI editor library's layout asset. A layout is the plainest JSON:
// {"assets": [paths that code fetches by name], "root": node}, where a node has "type" (group,
// image or label), "name", "x", "y", "width", "height", optional "visible", "color" (RRGGBBAA),
// "image" (a texture path, or "<plist path>#<frame>"; white when absent), "font", "text", "scale",
// "align" ("center" centers a label's text in its box) and "children". Paths are under the loader's root folder.
package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.plist.PlistAtlas;

public class ManagerUIEditor implements Disposable {

    public static final String WHITE = "white.png";
    public static final String FONT = "font/DejaVuSans-32.fnt";

    private final JsonValue layout;
    private final String root;
    private final AssetManager assetManager;

    public ManagerUIEditor(JsonValue layout, String root, AssetManager assetManager) {
        this.layout = layout;
        this.root = root;
        this.assetManager = assetManager;
    }

    /**
     * Builds a fresh actor tree from the layout on each call.
     */
    public Group createGroup() {
        return (Group) create(layout.get("root"));
    }

    private Actor create(JsonValue node) {
        String type = node.getString("type", "group");
        Actor actor;
        if (type.equals("image")) {
            actor = new Image(region(node.getString("image", WHITE)));
        } else if (type.equals("label")) {
            BitmapFont font = assetManager.get(root + node.getString("font", FONT), BitmapFont.class);
            Label label = new Label(node.getString("text", ""), new Label.LabelStyle(font, Color.WHITE));
            label.setFontScale(node.getFloat("scale", 1));
            if (node.getString("align", "").equals("center")) {
                label.setAlignment(Align.center);
            }
            actor = label;
        } else {
            Group group = new Group();
            for (JsonValue child = node.getChild("children"); child != null; child = child.next) {
                group.addActor(create(child));
            }
            actor = group;
        }
        actor.setName(node.getString("name", null));
        actor.setBounds(node.getFloat("x", 0), node.getFloat("y", 0), node.getFloat("width", actor.getWidth()),
                node.getFloat("height", actor.getHeight()));
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.setVisible(node.getBoolean("visible", true));
        if (node.has("color")) {
            actor.setColor(Color.valueOf(node.getString("color")));
        }
        return actor;
    }

    private TextureRegion region(String image) {
        int frame = image.indexOf('#');
        if (frame >= 0) {
            return assetManager.get(root + image.substring(0, frame), PlistAtlas.class).findRegion(image.substring(frame + 1));
        }
        return new TextureRegion(assetManager.get(root + image, Texture.class));
    }

    /**
     * The textures, atlases and fonts belong to the AssetManager, which unloads them, so a layout
     * holds nothing of its own to free.
     */
    @Override
    public void dispose() {
    }
}
