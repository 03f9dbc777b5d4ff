/*
 * Supplies local object info for the map by turning requested entity type specs into a set of
 * types and streaming the latest id sets for those types. loadObjects and countObjects build the
 * same chain: type set, drop repeats, switch to a fresh combined stream from
 * EntityTypeCountsLoader, drop repeated snapshots. Per-type id streams are cached in countsCache
 * and shared across calls. The ids source itself is created lazily on first use.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EntityTypeSetRepository implements LocalObjectsInfoSource {
    /**
     * Resolved on first access through CachedSourceInvoker; EntityTypeCountsLoader reads it only
     * on a cache miss.
     */
    public final Lazy sourceLazy;
    /**
     * Keyed by filterable model type; the shown code only adds entries, on the first request of
     * each type.
     */
    public final HashMap<FilterableModel, rx.Observable<Set<Long>>> countsCache;

    public EntityTypeSetRepository(CacheUsageSource cacheUsageSource) {
        super();
        this.sourceLazy = LazyKt.lazy(new CachedSourceInvoker(cacheUsageSource));
        this.countsCache = new HashMap<>();
    }

    /**
     * Maps each spec to its entity type and collapses duplicates into a set, so two specs of the
     * same type count once.
     */
    public static Set toEntityTypeSet(List list) {
        Iterator it = list.iterator();
        ArrayList typeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        while (it.hasNext()) {
            typeList.add(((HybridGeoDataSource.EntityTypeSpec) it.next()).getEntityType());
        }
        return CollectionsKt.toSet(typeList);
    }

    @Override
    public final rx.Observable<LocalObjectsInfoSource.LocalObjectsInfo> loadObjects(rx.Observable<HybridGeoDataSource.MapDataRequestSpec> observable) {
        final class EntityTypesFromSpecs extends Lambda implements Function1 {
            public EntityTypesFromSpecs() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List<HybridGeoDataSource.EntityTypeSpec> list = ((HybridGeoDataSource.MapDataRequestSpec) o).entitySpecs;
                EntityTypeSetRepository.this.getClass();
                return EntityTypeSetRepository.toEntityTypeSet(list);
            }
        }
        EntityTypesFromSpecs entityTypes = new EntityTypesFromSpecs();
        rx.Observable entityTypeObservable = observable.map(new MapFunctionDispatcher(entityTypes, 12));
        // Distinct-until-changed on the type set means a request with unchanged types does not
        // restart the counts stream.
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        rx.Observable lifted = entityTypeObservable.lift(operator);
        EntityTypeCountsLoader countsLoader = new EntityTypeCountsLoader(this);
        // switchMap drops the previous combined stream whenever the type set changes, so only the
        // current types are counted.
        rx.Observable snapshots = lifted.switchMap(new MapFunctionDispatcher(countsLoader, 11));
        // The same operator applied to the snapshots suppresses identical consecutive results.
        return snapshots.lift(operator);
    }

    @Override
    public final rx.Observable countObjects(ArrayList typeSpecs) {
        Set set = toEntityTypeSet(typeSpecs);
        // A single fixed set is emitted, so the distinct step passes its one value through and
        // switchMap subscribes once.
        rx.Observable entityTypeObservable = rx.internal.util.ScalarSynchronousObservable.create(set);
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        rx.Observable lifted = entityTypeObservable.lift(operator);
        EntityTypeCountsLoader countsLoader = new EntityTypeCountsLoader(this);
        rx.Observable snapshots = lifted.switchMap(new MapFunctionDispatcher(countsLoader, 11));
        return snapshots.lift(operator);
    }
}
