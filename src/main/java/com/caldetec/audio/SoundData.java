/*
 * Carries one queued sound request. lenth holds the volume passed to AudioProcess.playSound, and
 * the three-argument constructor sets pitch to 1.
 */
package com.caldetec.audio;

import com.badlogic.gdx.audio.Sound;

public class SoundData {
	public Sound sound;
	public float lenth;
	public boolean looping;
	public float pitch;


	public SoundData(Sound sound, float lenth, boolean looping) {
		this.sound = sound;
		this.lenth = lenth;
		this.looping = looping;
		this.pitch = 1;
	}

	public SoundData(Sound sound, float lenth, boolean looping, float pitch) {
		this.sound = sound;
		this.lenth = lenth;
		this.looping = looping;
		this.pitch = pitch;
	}
}
