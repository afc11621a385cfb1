/*
 * Plays sounds off the caller's thread through one bounded queue. playSound stops any playing
 * instances of the sound and offers a SoundData, and a worker thread started by perpare takes
 * entries in order and plays them. Music calls act at once on the given Music.
 */
package com.caldetec.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AudioProcess{
	/**
	 * Holds at most 10 pending requests; offer returns false instead of blocking when the queue is
	 * full, so extra requests are dropped.
	 */
	private static BlockingQueue<SoundData> queue = new ArrayBlockingQueue<SoundData>(10);
	public static void clear (){
		if(AudioProcess.queue != null){
		AudioProcess.queue.clear();
		}
	}
	public static void destroy (){
	}
	public static void pauseMusic (Music music){
		music.pause();
	}
	public static void perpare (){
		// Each call starts another worker thread that takes from the same queue.
		new Thread(AudioProcess.soundPlayer).start();
		clear();
	}
	public static void playMusic (Music music, boolean looping, float volume){
		music.setLooping(looping);
		music.setVolume(volume);
		music.play();
	}
	public static void playSound (Sound Sound, float volume){
		try {
			Sound.stop();
		} catch (Exception e) {
		}
		AudioProcess.queue.offer(new SoundData(Sound, volume, false));
	}

	public static void playSound(Sound sound, float volume, boolean looping) {
		try {
			sound.stop();
		} catch (Exception e) {
		}
		queue.offer(new SoundData(sound, volume, looping));
	}

	public static void playSound(Sound sound, float volume, boolean looping, float pitch) {
		try {
			sound.stop();
		} catch (Exception e) {
		}
		queue.offer(new SoundData(sound, volume, looping, pitch));
	}

	public static int queueSize (){
		return AudioProcess.queue.size();
	}
	public static void stopMusic (Music music){
		music.stop();
	}
	public static void stopSound (Sound sound){
		try {
			sound.stop();
		} catch (Exception e) {
		}
	}
	private static Runnable soundPlayer = new Runnable() {
		@Override
		public void run() {
			SoundData soundData = null;
			try {
				while (true) {
					soundData = queue.take();
					consume(soundData);
				}
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}
		}

		private void consume(SoundData soundData) {
			try {
				if (soundData != null && soundData.sound != null) {
					if (soundData.looping) {
						// lenth is passed as the volume; looping entries play at pitch 1 whatever
						// pitch was stored.
						soundData.sound.loop(soundData.lenth, 1, 0);
					} else {
						soundData.sound.setPitch(0, soundData.pitch);
						soundData.sound.play(soundData.lenth, soundData.pitch, 0);
					}
				}

				// The 100 ms pause after each entry limits playback to at most about ten queued
				// sounds a second, so a full queue of 10 takes a second or more to drain.
				Thread.sleep(100);
			} catch (Exception e) {

			}
		}
	};
}
