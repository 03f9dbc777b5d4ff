/*
 * Reacts to SoundPool load completions by moving the matching Sound between the tracker's sets.
 * While holding the tracker's lock, which SoundTracker.unloadAll and SoundPlayer.play also take,
 * it finds the pending Sound whose soundId equals the sample id. A successful load moves that
 * Sound from pendingSounds to loadedSounds, where play can find it. A failed load only removes it
 * from pendingSounds.
 */
package app.sound;

import android.media.SoundPool;

import java.util.Iterator;

public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {

    /**
     * Its tracker field is the SoundTracker whose sets this listener updates.
     */
    public final SoundTracker.LoadResultListener onLoadResultListener;

    public LoadCompleteListener(SoundTracker.LoadResultListener onLoadResultListener) {
        this.onLoadResultListener = onLoadResultListener;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int loadStatus) {
        Sound sound2;
        SoundTracker tracker = this.onLoadResultListener.tracker;
        // A status of 0 means the sample loaded; otherwise it is only dropped from the pending set.
        if (loadStatus == 0) {
            Sound sound = null;
            synchronized (tracker) {
                Iterator it = tracker.pendingSounds.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Sound pendingSound = (Sound) it.next();
                    if (pendingSound.soundId == sampleId) {
                        sound = pendingSound;
                        break;
                    }
                }
                sound2 = sound;
                // No match, for example a sample whose pending entry unloadAll already cleared,
                // leaves both sets unchanged.
                if (sound2 != null) {
                    tracker.pendingSounds.remove(sound2);
                    tracker.loadedSounds.add(sound2);
                }
            }
            // Returning here keeps a successful load out of the failure handling below.
            return;
        }
        Sound sound3 = null;
        synchronized (tracker) {
            Iterator it3 = tracker.pendingSounds.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Sound failedSound = (Sound) it3.next();
                if (failedSound.soundId == sampleId) {
                    sound3 = failedSound;
                    break;
                }
            }
            sound2 = sound3;
            // A failed sample never enters loadedSounds, so play skips its resource.
            if (sound2 != null) {
                tracker.pendingSounds.remove(sound2);
            }
        }
    }
}
