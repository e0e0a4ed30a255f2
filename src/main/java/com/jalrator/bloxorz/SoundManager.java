/*
 * Loads three sound effects into a SoundPool when constructed and plays one at full volume
 * whenever SoundToggle.soundOn is set; release frees the pool.
 */
package com.jalrator.bloxorz;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalrator.bloxorz.game.SoundToggle;

import java.util.HashMap;

/**
 * Manages game sound effects (move, fall, win) using SoundPool.
 */
public class SoundManager {
    private SoundPool soundPool;
    private HashMap soundIds;
    private Context context;

    private static final int SOUND_MOVE = 1;
    private static final int SOUND_FALL = 2;
    private static final int SOUND_WIN = 3;

    public SoundManager(Context context) {
        this.context = context;
        // At most four streams play at once, all on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap();
        loadSound(SOUND_MOVE, R.raw.move);
        loadSound(SOUND_FALL, R.raw.fall);
        loadSound(SOUND_WIN, R.raw.win);
    }

    private void loadSound(int key, int resId) {
        int id = soundPool.load(context, resId, 1);
        // soundIds maps each key to the id that SoundPool.load returns.
        soundIds.put(key, id);
    }

    // The key is passed to SoundPool directly as the sound id.
    private void playSound(int key, int priority) {
        if (isSoundEnabled() && soundPool != null) {
            // Plays once (loop 0) at normal rate, with both channels at full volume.
            soundPool.play(key, 1.0f, 1.0f, priority, 0, 1.0f);
        }
    }

    private boolean isSoundEnabled() {
        return SoundToggle.soundOn;
    }

    public void playFall() {
        playSound(SOUND_FALL, 1);
    }

    public void playMove() {
        playSound(SOUND_MOVE, 1);
    }

    public void playWin() {
        playSound(SOUND_WIN, 1);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
