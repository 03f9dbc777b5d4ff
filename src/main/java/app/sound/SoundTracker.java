/*
 * Tracks samples by load state: pendingSounds are waiting for their load callback and loadedSounds
 * are ready to play. Both sets are shared with LoadCompleteListener and SoundPlayer under this
 * object's lock.
 */
package app.sound;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SoundTracker {
    public final LinkedHashSet pendingSounds = new LinkedHashSet();
    public final LinkedHashSet loadedSounds = new LinkedHashSet();
    public final LoadResultListener loadResultListener = new LoadResultListener();

    /**
     * Pending entries are only forgotten, while each loaded sample is unloaded from the pool; both
     * sets end up empty.
     */
    public final synchronized void unloadAll(SoundPoolHandle soundPool) {
        this.pendingSounds.clear();
        Iterator it = this.loadedSounds.iterator();
        while (it.hasNext()) {
            soundPool.soundPool.unload(((Sound) it.next()).soundId);
        }
        this.loadedSounds.clear();
    }

    // Passed to the sound pool's load listener so it can update the owning tracker.
    public final class LoadResultListener {
        public final SoundTracker tracker = SoundTracker.this;
    }
}
