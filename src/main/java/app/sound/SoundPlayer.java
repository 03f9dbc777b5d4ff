/*
 * Plays loaded sounds and tears down the sound pool. play does nothing until both soundPoolHandle
 * and registry are set. It then looks up a loaded Sound for the resource under the tracker's lock,
 * starts it once at the ring stream's relative volume and records the returned stream id for that
 * resource. release unloads the samples, stops every recorded stream, releases the pool and clears
 * the handle, so later play calls return early.
 */
package app.sound;

import kotlin.collections.CollectionsKt;
import android.media.AudioManager;


import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SoundPlayer {

    /**
     * Resources listed for preloading; here the list holds only the disconnect sound.
     */
    public static final List<SoundResource> PRELOADED_SOUNDS = CollectionsKt.listOf(SoundResource.DISCONNECT_SOUND);

    public final SoundEnvironment environment;

    /**
     * Maps each SoundResource to the stream id of its latest successful play, so playing a
     * resource again overwrites the earlier id.
     */
    public final LinkedHashMap streamIds;

    public SoundTracker registry;

    public SoundPoolHandle soundPoolHandle;

    public SoundPlayer(SoundEnvironment environment) {
        this.environment = environment;
        this.streamIds = new LinkedHashMap();
    }

    public final void play(SoundResource soundResource) {
        Sound sound;
        PlayResult result;
        SoundPoolHandle soundPoolHandle = this.soundPoolHandle;
        if (soundPoolHandle == null) {
            return;
        }
        SoundTracker soundTracker = this.registry;
        if (soundTracker == null) {
            return;
        }
        synchronized (soundTracker) {
            Iterator it = soundTracker.loadedSounds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sound = null;
                    break;
                }
                sound = (Sound) it.next();
                if (sound.resource == soundResource) {
                    break;
                }
            }
        }
        // A resource whose sample is still pending, failed or was never loaded is skipped without
        // playing.
        if (sound == null) {
            return;
        }
        int i = sound.soundId;
        SoundPoolHandle.LoopMode loopMode = SoundPoolHandle.LoopMode.NO_LOOP;
        AudioManager audioManager = soundPoolHandle.audioManager;
        // Stream 2 is the ring stream; the sound follows its volume.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_RING) / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // volume is ring volume over its maximum, for example 5 of 7 gives about 0.71 on both
        // channels; NO_LOOP gives a loop value of 0, so the sound plays once.
        int loopValue = loopMode.getLoopValue();
        // Priority 1 and rate 1.0 play the sample at normal speed.
        int playStream = soundPoolHandle.soundPool.play(i, volume, volume, 1, loopValue, 1.0f);
        // SoundPool.play returns 0 when the sound could not be started.
        if (playStream == 0) {
            result = PlayResult.NotPlayed.INSTANCE;
        } else {
            result = new PlayResult.Playing(playStream);
        }
        // Only started streams are recorded, so release stops just those.
        if (result instanceof PlayResult.Playing) {
            this.streamIds.put(soundResource, Integer.valueOf(((PlayResult.Playing) result).streamId));
        }
    }

    public final synchronized void release() {
        SoundPoolHandle soundPoolHandle = this.soundPoolHandle;
        if (soundPoolHandle != null) {
            SoundTracker soundTracker = this.registry;
            if (soundTracker != null) {
                soundTracker.unloadAll(soundPoolHandle);
            }
            Iterator it = this.streamIds.entrySet().iterator();
            while (it.hasNext()) {
                soundPoolHandle.soundPool.stop(((Number) ((Map.Entry) it.next()).getValue()).intValue());
            }
            // A released SoundPool cannot be used again, which is why the handle is set to null
            // afterwards.
            soundPoolHandle.soundPool.release();
        }
        this.soundPoolHandle = null;
    }
}
