/*
 * Queries each feed URI through the provider's context and returns the open cursors under the same
 * keys and in the same order as the input map. A ConcurrentModificationException from a query is
 * reported as a silent error and the query is made once more; a second failure propagates.
 * FeedProvider passes it to its database manager and closes the returned cursors itself.
 */
package com.selratia.base.feeder.provider;

import app.crashreport.SettingsStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import cursors.SafeCursor;
import query.QueryBuilder;

import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FeedLoader extends Lambda implements Function1 {
    public final LinkedHashMap uris;
    public final FeedProvider provider;

    public FeedLoader(LinkedHashMap uris, FeedProvider provider) {
        super(1);
        this.uris = uris;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        FeedProvider feedProvider = this.provider;
        Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(this.uris.size()));
        for (Map.Entry entry : (Set<Map.Entry>) this.uris.entrySet()) {
            Object key = entry.getKey();
            Uri uri = (Uri) entry.getValue();
            SafeCursor cursor;
            try {
                cursor = new QueryBuilder(uri).query(feedProvider.getContext());
            } catch (ConcurrentModificationException e) {
                // Report the failure silently and query the feed once more.
                Uri feedsUri = ProviderContract.Feeds.CONTENT_URI;
                // The last path segment must be an ActivityType name, which FeedProvider appends
                // to each feed URI; otherwise valueOf throws IllegalArgumentException and that
                // exception propagates instead.
                ActivityType type = ActivityType.valueOf(uri.getLastPathSegment());
                SettingsStore settingsStore = feedProvider.silentExceptionLogger;
                StringBuilder stringBuilder = new StringBuilder("Failed to load feed ");
                stringBuilder.append(type.name());
                stringBuilder.append(" due to ConcurrentModificationException");
                settingsStore.reportError(new RuntimeException(stringBuilder.toString(), e));
                cursor = new QueryBuilder(uri).query(feedProvider.getContext());
            }
            // Reusing the input key means each ActivityType maps to the cursor for its own URI.
            linkedHashMap.put(key, cursor);
        }
        return linkedHashMap;
    }
}
