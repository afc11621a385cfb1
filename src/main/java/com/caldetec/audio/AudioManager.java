/*
 * Static front end for game audio. Loading the class runs a static block that starts the
 * AudioProcess player. The playSound overloads drop a request when the sound setting is off or the
 * sound is null, and otherwise hand it to AudioProcess to be queued. Pause, stop, clear and
 * queue-size calls go straight to AudioProcess.
 */
package com.caldetec.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.caldetec.assets.Configuration;

public class AudioManager{
	static boolean musicLoop;
	static Music playingMusic;
	static {
		AudioProcess.perpare();
	}
	public static void clear (){
		AudioProcess.clear();
	}
	public static void onSettingsUpdate (){
	}
	public static void pauseMusic (Music music){
		AudioProcess.pauseMusic(music);
	}
	public static void playMusic(Music music){
	}
	public static void playMusic (Music music, boolean isLooping){
	}
	public static void playMusic (Music music, boolean isLooping, float volume){
	}
	public static void playSound(Sound sound){
		if (!Configuration.settingData.sound || sound == null){
			return;
		}
		AudioProcess.playSound(sound, 1);
	}
	/**
	 * Plays on the calling thread and skips both the settings check and the queue. It keeps
	 * calling play while libGDX reports failure with -1, then gives up silently after about 300
	 * ms.
	 */
	public static void playSound2(Sound sound){
		long time = System.currentTimeMillis();
		long soundId = -1;
		while(soundId == -1 ){
			soundId = sound.play();
			if(System.currentTimeMillis() - time > 300){
				break;
			}
		}
	}
	public static void playSound (Sound sound, float volume){
		if (!Configuration.settingData.sound || sound == null){
			return;
		}
		AudioProcess.playSound(sound, volume);
	}
	public static void playSound (Sound sound, float volume,boolean looping){
		if (!Configuration.settingData.sound || sound == null){
			return;
		}
		AudioProcess.playSound(sound, volume, looping);
	}
	public static void playSound (Sound sound, float volume,boolean looping,float pitch){
		if (!Configuration.settingData.sound || sound == null){
			return;
		}
		AudioProcess.playSound(sound, volume, looping, pitch);
	}
	public static int queueSize (){
		return AudioProcess.queueSize();
	}
	/**
	 * Does nothing until playingMusic holds a Music.
	 */
	public static void stopMusic (){
		if (playingMusic == null){
			return;
		}
		AudioProcess.stopMusic(playingMusic);
	}
	public static void stopSound (Sound sound){
		AudioProcess.stopSound(sound);
	}
}
