/*
 * Loads, for one entity, the merge tags that have a value, and tells observers when the data they
 * depend on changes. The constructor resolves each tag to a query source for the entity type and
 * compiles it for the entity id. It turns the query's tables that the schema map knows into model
 * classes and then into provider URIs, and these URIs are what registerObserver watches.
 * loadInBackground asks the checker about each tag in order; the cancelled flag, reset by
 * onStartLoading and set by onAbandon, stops it between tags.
 */
package mergetags2;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.filtering.loaders.DispatchPredicate;
import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.MergeTagResolver;
import app.query.QuerySource;
import sql.SqlQuery;
import app.ui.bindings.CallbackDispatcher;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ObservingLoader;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.collect.ImmutableBiMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import provider.ModelRegistry;
import provider.UriTableMap;

import kotlin.collections.CollectionsKt;

public final class EntityMergeTagsLoader extends ObservingLoader {
    public final EntityType entityType;
    public final long entityId;
    public final MergeTagsChecker mergeTagsChecker;
    /**
     * Immutable copy of the tag list; Guava's copyOf rejects null elements.
     */
    public final ImmutableList<MergeTag> mergeTags;

    /**
     * Maps table names to model classes for the engage query schema; ModelClassLookup and
     * TableContainsKeyFunction read it.
     */
    public final ImmutableBiMap tableToModelMap;
    public final ModelRegistry<?> autoUri;
    /**
     * The provider URIs to observe, built in the constructor; unique within one query's tables but
     * possibly repeated across queries.
     */
    public final ArrayList results;

    public final AtomicBoolean cancelled;

    public EntityMergeTagsLoader(FragmentActivity fragmentActivity, List tagList, EntityType targetEntityType, long targetEntityId, MergeTagResolver mergeTagResolver, MergeTagsChecker mergeTagsChecker) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(targetEntityType, "entityType");
        Intrinsics.checkNotNullParameter(mergeTagResolver, "mergeTagFetcherFactory");
        Intrinsics.checkNotNullParameter(mergeTagsChecker, "mergeTagsChecker");
        this.entityType = targetEntityType;
        this.entityId = targetEntityId;
        this.mergeTagsChecker = mergeTagsChecker;
        this.mergeTags = ImmutableList.copyOf(tagList);
        this.tableToModelMap = UriTableMap.forSchema(ProviderTables.engageQueries).tableToModel;
        ModelRegistry<ProviderTables.ProviderTable> modelRegistry = ProviderTables.modelRegistry;
        Intrinsics.checkNotNullExpressionValue(modelRegistry, "AUTO_URI");
        this.autoUri = modelRegistry;

        Iterable iterable = (Iterable) tagList;
        // collectionSizeOrDefault sizes the list to the tag count, or to 10 when the iterable's
        // size is unknown.
        ArrayList querySources = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MergeTag mergeTag : (Iterable<MergeTag>) iterable) {
            querySources.add(MergeTagResolver.resolveMergeTag(mergeTag, this.entityType));
        }

        ArrayList compiledQueries = new ArrayList(CollectionsKt.collectionSizeOrDefault(querySources, 10));
        for (QuerySource queryFactory : (ArrayList<QuerySource>) querySources) {
            compiledQueries.add(queryFactory.buildQuery(Long.valueOf(this.entityId)));
        }

        ArrayList observedUris = new ArrayList();
        for (SqlQuery.SqlCompiledQuery query : (ArrayList<SqlQuery.SqlCompiledQuery>) compiledQueries) {
            FluentIterable tables = FluentIterable.from(query.getTables());

            ImmutableBiMap tableToModelMap = this.tableToModelMap;
            Intrinsics.checkNotNullExpressionValue(tableToModelMap, "tableToModelMap");
            // A bound reference to containsKey, so only tables the map knows go on; an unknown
            // table would have no model class to look up.
            TableContainsKeyFunction tableContainsKeyFunction = new TableContainsKeyFunction(1, tableToModelMap, ImmutableBiMap.class, "containsKey", "containsKey(Ljava/lang/Object;)Z", 0);
            FluentIterable knownTables = tables.filter(new DispatchPredicate(21, tableContainsKeyFunction));
            FluentIterable modelClasses = knownTables.transform(new CallbackDispatcher(3, new ModelClassLookup(this)));
            // toSet drops duplicate URIs within this query.
            ImmutableSet queryUris = modelClasses.transform(new CallbackDispatcher(4, new ModelTableReader(this))).toSet();
            Intrinsics.checkNotNullExpressionValue(queryUris, "toSet(...)");
            CollectionsKt.addAll(observedUris, queryUris);
        }
        this.results = observedUris;
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public final Object loadInBackground() {
        // LinkedHashSet keeps the tags in list order and drops a repeated tag.
        Set set = new LinkedHashSet<>();
        UnmodifiableListIterator listIterator = this.mergeTags.listIterator(0);
        while (listIterator.hasNext()) {
            MergeTag mergeTag = (MergeTag) listIterator.next();
            // Cancelling returns null rather than the partly filled set, so callers get no partial
            // result.
            if (this.cancelled.get()) {
                set = null;
                break;
            }
            Intrinsics.checkNotNull(mergeTag);
            long entityId2 = this.entityId;

            // Only tags that the checker accepts for this entity type and id are kept.
            if (this.mergeTagsChecker.hasValue(this.entityType, entityId2, mergeTag)) {
                set.add(mergeTag);
            }
        }

        return set;
    }

    @Override
    public final void onStartLoading() {
        // Reset before super starts the load, so a load abandoned earlier does not stop the new
        // one at its first tag.
        this.cancelled.set(false);
        super.onStartLoading();
    }

    @Override
    public final void onAbandon() {
        // Set first, so a running loadInBackground stops at its next tag.
        this.cancelled.set(true);
        cancelLoad();
    }

    @Override
    public final void registerObserver(ContentObserver contentObserver) {
        Intrinsics.checkNotNullParameter(contentObserver, "observer");
        ContentResolver contentResolver = getContext().getContentResolver();
        for (Uri uri : (ArrayList<Uri>) this.results) {
            // true also notifies for URIs below each observed one.
            contentResolver.registerContentObserver(uri, true, contentObserver);
        }
    }

    @Override
    public final void unregisterObserver(ContentObserver contentObserver) {
        Intrinsics.checkNotNullParameter(contentObserver, "observer");
        // One call removes the observer from every URI it was registered on.
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }
}
