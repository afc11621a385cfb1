// Stand-in for the UI editor library's plist atlas: named frames over one texture.
package com.qs.ui.plist;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * findRegion gives the frame by name, or null when the plist has none of that name.
 */
public class PlistAtlas extends TextureAtlas {

    public PlistAtlas(Texture texture) {
        getTextures().add(texture);
    }
}
