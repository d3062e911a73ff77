package com.belbezo.shougame.tools;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import quavavio.hd.R;

/**
 * Button and level-start sounds, and the background music: the menu track first, then one track
 * for even stages and one for odd stages.
 */
public class PoolActivity {
	/** Sound volume: 0.8 with sound on, 0 with it off. */
	public static float soundVolume = 0.8f;
	public static boolean isStart = true;
	public static MediaPlayer music;
	private static Activity activity;
	private static SoundPool soundPool;
	private static int[] sounds;

	public static void onCreate(Activity a) {
		activity = a;
		// At most two of these sounds play at the same time.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// 0 button click, 1 level start
		sounds = new int[] { soundPool.load(a, R.raw.pool_click, 1),
				soundPool.load(a, R.raw.pool_start, 1) };
		// The menu track is only created here, not started. playing and playingH replace it.
		music = newMusic(R.raw.music_menu);
	}

	/**
	 * id 0 is the click and 1 the level start. Any other id throws.
	 */
	public static void playPool(int id) {
		// Priority 0, no loop, normal rate.
		soundPool.play(sounds[id], soundVolume, soundVolume, 0, 0, 1);
	}

	/** Starts the even stages' track. */
	public static void playing() {
		startMusic(R.raw.music_even);
	}

	/** Starts the odd stages' track. */
	public static void playingH() {
		startMusic(R.raw.music_odd);
	}

	private static void startMusic(int id) {
		MediaPlayer old = music;
		// The new track is made before the old one is released, and then started, so music is
		// never left pointing at a released player.
		music = newMusic(id);
		old.release();
		music.start();
	}

	private static MediaPlayer newMusic(int id) {
		MediaPlayer mp = MediaPlayer.create(activity, id);
		mp.setLooping(true);
		return mp;
	}
}
