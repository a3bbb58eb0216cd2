/*
 * Keeps one SoundPool that loads asset sounds and plays them by SoundId. loadSound stores the
 * pool's sample id in mLoadedSoundMap; playSound and unloadSound act only on ids found there.
 * release tears down the pool and the shared instance.
 */
package com.solvevia.toolbox.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
    public enum SoundId  {
        ZALNEREN_ALARM,
        METRONOME_FIRST_MAIN_BEAT,
        METRONOME_MAIN_BEAT,
        METRONOME_SUB_BEAT
    }

// Singleton instance
    private static SoundManager mInstance;

    /**
     * At most 8 streams play at once, on the music stream.
     */
    private SoundManager() {
        int MAX_STREAM = 8;
        int SRC_QUALITY = 0;

        // Params: max number of streams, audio type, source quality
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC , SRC_QUALITY);
    }

// Class Variables
    private SoundPool mSoundPool;
    private final HashMap<SoundId, Integer> mLoadedSoundMap = new HashMap<>();
    private final HashMap<SoundId, Integer> mStreamIdMap = new HashMap<>();
    private final HashMap<SoundId, String> mSoundPathMap = new HashMap<>();

    public static SoundManager getInstance() {
        if (mInstance == null) {
            mInstance = new SoundManager();
        }
        return mInstance;
    }

    /**
     * Unloading first makes a repeat load replace the old sample; if opening the asset throws, the
     * path stays recorded but no sample id does, so playSound skips it.
     */
    public void loadSound(Context context, SoundId sound_id, String sound_path) {
        // Unload current sound
        unloadSound(sound_id);

        try {
            // Add path to HashMap
            mSoundPathMap.put(sound_id, sound_path);

            // Load sound
            int pri = 1;
            int soundId = mSoundPool.load(context.getAssets().openFd(sound_path), pri);
            mLoadedSoundMap.put(sound_id, soundId);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears the shared instance too, so the next getInstance builds a fresh pool.
     */
    public void release() {
        mSoundPool.release();
        mSoundPool = null;

        mLoadedSoundMap.clear();
        mSoundPathMap.clear();
        mStreamIdMap.clear();

        mInstance = null;
    }

    /**
     * Plays once at full volume on both channels and normal rate; ids never loaded are skipped.
     */
    public void playSound(SoundId sound_id) {
        try {
            if (mLoadedSoundMap.containsKey(sound_id)) {
                int leftVolume = 1;
                int loop = 0;
                int priority = 1;
                float voiceRate = 1;

                mSoundPool.play(mLoadedSoundMap.get(sound_id), leftVolume, leftVolume,
                        priority, loop, voiceRate);
            }
        }
        catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    public void unloadSound(SoundId sound_id) {
        try {
            if (mLoadedSoundMap.containsKey(sound_id)) {
                mSoundPool.unload(mLoadedSoundMap.get(sound_id));

                mLoadedSoundMap.remove(sound_id);

                mSoundPathMap.remove(sound_id);
            }
        }
        catch(NullPointerException exception) {
            exception.printStackTrace();
        }
    }

}
