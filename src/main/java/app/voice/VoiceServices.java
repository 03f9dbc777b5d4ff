package app.voice;

import app.calloverlay2.CallOverlayCache;

/**
 * Holds the two voice caches that must not outlive a session; the voice shutdown step clears both.
 */
public final class VoiceServices {

    public final CallOverlayCache primaryStore;

    public final CallOverlayCache secondaryStore;

    public VoiceServices(CallOverlayCache primaryStore, CallOverlayCache secondaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
