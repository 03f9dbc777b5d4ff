/*
 * Turns a set of geo entity types into one observable of combined per-type id sets. For each type
 * it reuses or creates a shared id stream from the repository's cache. It tags each emitted id set
 * with its type, then combines the latest values of all types.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.filters.FilterableModel;
import app.hybrid.smartlists.HybridGeoEntityKt;
import app.syrifen.FilterableIdsSource;
import app.reactive.ObservableExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class EntityTypeCountsLoader extends Lambda implements Function1 {
    public final EntityTypeSetRepository repository;

    public EntityTypeCountsLoader(EntityTypeSetRepository entityTypeSetRepository) {
        super(1);
        this.repository = entityTypeSetRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable entityTypes = (Set) o;
        Intrinsics.checkNotNull(entityTypes);
        // Capacity matches the number of types, since one stream is added per type.
        ArrayList countStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(entityTypes, 10));
        for (HybridGeoDataSource.GeoEntityType next : (Iterable<HybridGeoDataSource.GeoEntityType>) entityTypes) {
            EntityTypeSetRepository entityTypeSetRepository = repository;
            HashMap cachedCounts = entityTypeSetRepository.countsCache;
            FilterableModel entityType = HybridGeoEntityKt.toEntityType(next);
            Object observeIds = cachedCounts.get(entityType);
            // On a cache miss the ids source is read from the repository's lazy value and the
            // stream is wrapped with shareLatest, so later type sets containing the same type
            // reuse one subscription.
            if (observeIds == null) {
                observeIds = ObservableExtensionsKt.shareLatest(((FilterableIdsSource) entityTypeSetRepository.sourceLazy.getValue()).observeIds(HybridGeoEntityKt.toEntityType(next)));
                cachedCounts.put(entityType, observeIds);
            }
            rx.Observable countsStream = (rx.Observable) observeIds;
            EntityTypeSetBinder entityTypeSetBinder = new EntityTypeSetBinder(next);
            countStreams.add(countsStream.map(new MapFunctionDispatcher(entityTypeSetBinder, 13)));
        }
        // combineLatest over no sources never emits, so an empty type set is answered with a
        // single empty list instead; either result is then mapped once more.
        return (countStreams.isEmpty() ? rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE) : rx.Observable.combineLatest(countStreams, DataSetStateFunction.SIX)).map(new com.selratia.base.ui.emails.MappingFunction(9));
    }
}
