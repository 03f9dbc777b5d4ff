/*
 * Loads the timeline for one feed URI in the background and reloads it when observed content
 * changes. Lazily computed subscriptions give one URI per event type, each capped at 1000 rows and
 * narrowed by the filter settings and, when the URI belongs to a stored entity, by that entity's
 * server id; FeedLoader queries them all. Rows older than the latest cutoff of any full feed are
 * dropped, the rest become items through the feed model factory, and the items are returned in
 * reverse natural order.
 */
package com.selratia.base.feeder.provider;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.database.ContentObserver;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.content.sources.ActivityType;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ObservingLoader;
import com.selratia.base.util.UriQueryUtils;
import cursors.SafeCursor;
import provider.UriRequest;
import app.crashreport.SettingsStore;
import app.telderen.fetchers.ValueMapper;
import query.QueryBuilder;
import app.timeline.FeedItemFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class FeedProvider extends ObservingLoader {
    public static final int DEFAULT_MODE;
    /**
     * 5000 ms, passed to setUpdateThrottle in the constructor.
     */
    public static final long CACHE_TIMEOUT_MILLIS;
    public final Uri uri;
    public final ActivityPropagationFilterSettings settings;
    public final FeedItemFactory feedModelFactory;
    public final DatabaseManager databaseManager;
    public final SettingsStore silentExceptionLogger;
    /**
     * Lazy, so the feed type query in FeedActionTask kind 0 runs on first use; both
     * loadInBackground and the observed URI set read it.
     */
    public final Lazy feedSpecs;
    /**
     * Request for the entity the feed URI belongs to, or null when the URI matches no route.
     */
    public final Lazy relatedEntityUri;
    /**
     * Set of every URI named by the subscriptions; registerObserver watches each one.
     */
    public final Lazy observedUris;

    static {
        DEFAULT_MODE = 0;
        CACHE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5L);
    }

    public FeedProvider(FragmentActivity context, Uri uri, ActivityPropagationFilterSettings settings, FeedItemFactory feedModelFactory, DatabaseManager databaseManager, SettingsStore silentExceptionLogger) {
        super(context);
        this.uri = uri;
        this.settings = settings;
        this.feedModelFactory = feedModelFactory;
        this.databaseManager = databaseManager;
        this.silentExceptionLogger = silentExceptionLogger;
        setUpdateThrottle(CACHE_TIMEOUT_MILLIS);
        this.feedSpecs = LazyKt.lazy(new FeedActionTask(0, this, context));
        this.relatedEntityUri = LazyKt.lazy(new ObservedUrisProvider(this, 1));
        this.observedUris = LazyKt.lazy(new ObservedUrisProvider(this, 0));
    }

    @Override
    public final Object loadInBackground() {
        Lazy relatedEntityUri = this.relatedEntityUri;
        Map cursors;
        load: {
            Long serverId;
            // A non-null request means the feed is scoped to one entity, whose local id is read
            // first.
            if ((UriRequest) relatedEntityUri.getValue() != null) {
                UriRequest uriSource = (UriRequest) relatedEntityUri.getValue();
                Intrinsics.checkNotNull(uriSource);
                Uri entityUri = uriSource.getUri();
                QueryBuilder queryBuilder = new QueryBuilder(entityUri);
                queryBuilder.projection("id");
                // Only the id column is requested; the looked-up value becomes the server_id query
                // parameter below.
                serverId = (Long) ValueMapper.lookupValue("id", queryBuilder.query(getContext()), null);
                // The related entity is not stored locally: nothing to show.
                if (serverId == null) {
                    cursors = MapsKt.emptyMap();
                    break load;
                }
            } else {
                serverId = null;
            }
            Object value = this.feedSpecs.getValue();
            Iterable iterable = (Iterable) (List) value;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap subscriptionsByType = new LinkedHashMap<>(initialCapacity);
            for (Object item : iterable) {
                // Keyed by event type: a second subscription with the same type replaces the first
                // one's value but keeps the first one's position in iteration order.
                subscriptionsByType.put(((FeedSubscription) item).eventType, item);
            }
            LinkedHashMap feedUris = new LinkedHashMap<>(MapsKt.mapCapacity(subscriptionsByType.size()));
            for (Map.Entry entry : (Set<Map.Entry>) subscriptionsByType.entrySet()) {
                Object key = entry.getKey();
                FeedSubscription subscription = (FeedSubscription) entry.getValue();
                Uri baseFeedUri = subscription.uri;
                Uri feedsUri = ProviderContract.Feeds.CONTENT_URI;
                // The event type name becomes the last path segment, which FeedLoader parses back
                // with ActivityType.valueOf; the limit of 1000 rows is what the truncation check
                // below compares against.
                Uri feedUri = UriQueryUtils.withLimit(1000, Uri.withAppendedPath(baseFeedUri, subscription.eventType.name()));
                ActivityPropagationFilterSettings settings = this.settings;
                if (settings != null) {
                    Intrinsics.checkNotNull(feedUri);
                    feedUri = ActivityPropagationFilterSettingsKt.appendToUri(settings, feedUri);
                }
                if (serverId != null) {
                    long longValue = serverId;
                    // Restricts the feed to the related entity; for example, server id 42 adds
                    // server_id=42 to the query.
                    feedUri = feedUri.buildUpon().appendQueryParameter("server_id", String.valueOf(longValue)).build();
                }
                feedUris.put(key, feedUri);
            }
            FeedLoader feedLoader = new FeedLoader(feedUris, this);
            // The database manager is given FeedLoader, and its result is used as the map from
            // event type to open cursor, in subscription order.
            cursors = (Map) this.databaseManager.execute(feedLoader);
        }
        // Feeds that returned the full 1000 rows may be cut off; their last rows give the date
        // before which rows are left out.
        Iterable loadedCursors = (Iterable) cursors.values();
        ArrayList fullFeeds = new ArrayList<>();
        for (Object item : loadedCursors) {
            if (((SafeCursor) item).getCount() == 1000) {
                fullFeeds.add(item);
            }
        }
        ArrayList<Long> lastDates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fullFeeds, 10));
        Iterator iterator = fullFeeds.iterator();
        while (iterator.hasNext()) {
            CursorWrapper cursor = (SafeCursor) iterator.next();
            cursor.moveToLast();
            // A full feed whose last row has a null feed_date fails here with
            // NullPointerException.
            Long feedDate = CursorHelpers.getNullableLong(cursor, "feed_date");
            Intrinsics.checkNotNull(feedDate);
            lastDates.add(feedDate);
        }
        // Null when no feed is full, and then no rows are filtered. For example, full feeds with
        // last dates 300 and 700 give a cutoff of 700, so every feed, full or not, drops rows
        // dated before 700.
        Long cutoffDate = CollectionsKt.maxOrNull(lastDates);
        Iterable entries = cursors.entrySet();
        List items = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            ActivityType type = (ActivityType) entry.getKey();
            SafeCursor cursor = (SafeCursor) entry.getValue();
            try {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("feed_date");
                // Starts at the first row, or is empty when moveToFirst finds none; each element
                // is the cursor itself, so the filter and the factory read whatever row it is
                // positioned on.
                Sequence rows = SequencesKt.generateSequence(cursor.moveToFirst() ? cursor : null, new ContactEditLambda(11, cursor));
                if (cutoffDate != null) {
                    FeedDateFilter feedDateFilter = new FeedDateFilter(cursor, columnIndexOrThrow, cutoffDate);
                    rows = SequencesKt.filter(rows, feedDateFilter);
                }
                for (Iterator rowIterator = rows.iterator(); rowIterator.hasNext();) {
                    rowIterator.next();
                    items.add(this.feedModelFactory.create(type, cursor));
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On any failure the cursor is closed with the throwable, then the throwable
                    // propagates and the remaining cursors are not visited.
                    app.helpers.ArrayUtils.closeFinally(cursor, e);
                }
            }
            app.helpers.ArrayUtils.closeFinally(cursor, null);
        }
        java.util.Comparator comparator = kotlin.comparisons.ComparisonsKt.reverseOrder();
        if (items.size() > 1) {
            // Items must be mutually Comparable; reverse natural order puts the greatest first,
            // and lists of zero or one item are left as they are.
            Collections.sort(items, comparator);
        }
        return items;
    }

    @Override
    public final void registerObserver(ContentObserver contentObserver) {
        for (Uri observedUri : (Set<Uri>) observedUris.getValue()) {
            getContext().getContentResolver().registerContentObserver(observedUri, false, contentObserver);
        }
    }

    @Override
    public final void unregisterObserver(ContentObserver contentObserver) {
        // One call is enough, because unregistering removes this observer from every URI it was
        // registered on.
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

}
