/*
 * Turns recently visited objects of one entity type into display items. It maps local resource id
 * to visit time, asks the type's search source from GeneratorsFactory for those ids, then parses
 * each result's data URI back to an id to attach its visit time. The output follows the order the
 * source returns results in, not the order of visits.
 */
package recentsearch;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

import app.seeker.LocalSearchResult;
import app.seeker.SeekerSource;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RecentItemsMapper implements RecentItemsSource {
    public final Context context;
    public final Lazy generators;

    public RecentItemsMapper(final Context context) {
        this.context = context;
        this.generators = LazyKt.lazy(GeneratorsFactory.INSTANCE);
    }

    @Override
    public ArrayList loadRecentItems(final EntityType entityType, final List objects) {
        // Uses the list's size when it is a Collection and 10 otherwise, scaled for the 0.75 load
        // factor and floored at 16. For example, 30 objects give 30 / 0.75 + 1 = 41.
        final int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(objects, 10));
        final int capacity = (expectedSize < 16) ? 16 : expectedSize;
        // Visit time keyed by local resource id
        final LinkedHashMap visitTimes = new LinkedHashMap<>(capacity);
        for (final RecentlyVisitedObject visitedObject : (Iterable<RecentlyVisitedObject>) objects) {
            // A repeated id keeps its first insertion position but takes the later visit time.
            visitTimes.put(visitedObject.getLocalResourceId(), visitedObject.getVisitedAt());
        }
        // The lazy map is built here on first use. An entity type missing from it throws
        // NoSuchElementException.
        final Iterable results = ((SeekerSource) MapsKt.getValue((Map) generators.getValue(), entityType)).queryItems(context, visitTimes.keySet());
        final ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
        for (final LocalSearchResult it : (Iterable<LocalSearchResult>) results) {
            final Uri intentUri = it.dataUri;
            long id;
            // The id must be parsed with the same entity's provider contract as the one used for
            // the stored local resource ids. Otherwise the lookup below will not match.
            switch (entityType) {
                case LEAD: {
                    id = ProviderContract.Leads.parseId(intentUri);
                    break;
                }
                case CONTACT: {
                    id = ProviderContract.Contacts.parseId(intentUri);
                    break;
                }
                case DEAL: {
                    id = ProviderContract.Deals.parseId(intentUri);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // getValue throws NoSuchElementException when a returned result's id was not among the
            // requested ids.
            final DateTime visitedAt = (DateTime) MapsKt.getValue(visitTimes, id);
            final Uri uri = it.dataUri;
            final String title = it.title;
            items.add(new RecentDataItem(visitedAt, uri, it.icon, title, it.subtitle));
        }
        return items;
    }
}
