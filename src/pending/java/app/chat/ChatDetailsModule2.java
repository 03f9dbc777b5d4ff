package app.chat;

import kotlin.jvm.internal.Intrinsics;
import analytics.InteractionTracker;

import cache.DiskCache;

import com.google.gson.Gson;

/**
 * Bundles the Gson instance, disk cache and interaction tracker, and rejects a null tracker at
 * construction.
 */
public final class ChatDetailsModule2 {
    public final Gson gson;
    public final DiskCache diskCache;
    public final InteractionTracker interactions;

    public ChatDetailsModule2(Gson gson, DiskCache diskCache, InteractionTracker interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.gson = gson;
        this.diskCache = diskCache;
        this.interactions = interactions;
    }
}
