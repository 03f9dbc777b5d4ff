/*
 * Bundles a SoundPool with the AudioManager and Context used to play and load samples. loadSounds
 * installs a LoadCompleteListener tied to the given tracker listener before starting any load, so
 * completion events for these samples reach that tracker. It then loads each resource and returns
 * one Sound per resource, in input order.
 */
package app.sound;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;


import java.util.ArrayList;
import java.util.List;

public final class SoundPoolHandle {

    public final SoundPool soundPool;

    public final AudioManager audioManager;

    public final Context context;

    /**
     * Each value goes straight into SoundPool.play's loop argument: 0 plays once and -1 repeats
     * until the stream is stopped.
     */
    public enum LoopMode {
        NO_LOOP(0),
        LOOP_FOREVER(-1);

        private final int loopValue;

        LoopMode(int i) {
            this.loopValue = i;
        }

        public final int getLoopValue() {
            return this.loopValue;
        }
    }

    public SoundPoolHandle(SoundPool soundPool, AudioManager audioManager, Context context) {
        this.soundPool = soundPool;
        this.audioManager = audioManager;
        this.context = context;
    }

    public final ArrayList<Sound> loadSounds(List<? extends SoundResource> soundResources, SoundTracker.LoadResultListener onLoadResultListener) {
        LoadCompleteListener loadCompleteListener = new LoadCompleteListener(onLoadResultListener);
        SoundPool soundPool = this.soundPool;
        // setOnLoadCompleteListener replaces any earlier listener, so loads started before this
        // call also report to the new tracker.
        soundPool.setOnLoadCompleteListener(loadCompleteListener);
        // Initial capacity is the list's size, or 10 when the argument is not a sized collection.
        ArrayList<Sound> sounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(soundResources, 10));
        for (SoundResource sound : soundResources) {
            int resourceId = sound.getResourceId();
            // load returns the sample id at once, before decoding finishes; the completion
            // callback arrives later.
            int soundId = soundPool.load(this.context, resourceId, 1);
            sounds.add(new Sound(sound, soundId));
        }
        return sounds;
    }
}
