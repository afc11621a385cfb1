/*
 * Adds a click sound after ButtonListener's shrink-on-press feedback. The sound must already be
 * loaded in the asset manager, because get throws for an asset that is not loaded.
 */
package com.caldetec.utils.listeners;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.caldetec.assets.Assets;
import com.caldetec.audio.AudioManager;

public class SoundButtonListener extends ButtonListener {
    @Override
    public void touched(InputEvent event) {
        super.touched(event);
        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/botton.ogg"));
    }

    @Override
    public void touched(InputEvent event, float per1, float per2) {
        super.touched(event, per1, per2);
        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/botton.ogg"));
    }

}
