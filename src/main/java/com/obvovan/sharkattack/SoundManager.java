package com.obvovan.sharkattack;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short game sounds through a SoundPool on the music stream: load gives the id that play takes.
 */
public class SoundManager {

	SoundPool pool;
	Context contexto;

	public SoundManager(Context context) {
		contexto = context;
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public int load(int sonido) {
		return pool.load(contexto, sonido, 1);
	}

	public void play(int id) {
		pool.play(id, 1, 1, 1, 0, 1);
	}
}
