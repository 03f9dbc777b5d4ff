/*
 * Holds a Gson instance, a file cache and an analytics reporter as public final fields. Only the
 * reporter is checked for null at construction, so the other two may be null.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;

import cache.FileCache;

import com.google.gson.Gson;

public final class ChatDetailsCache {
    public final Gson gson;
    public final FileCache diskCache;
    public final GatheringReporter interactions;

    public ChatDetailsCache(Gson gson, FileCache diskCache, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.gson = gson;
        this.diskCache = diskCache;
        this.interactions = interactions;
    }
}
