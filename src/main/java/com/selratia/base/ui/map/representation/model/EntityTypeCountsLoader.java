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

/**
 * Builds per-type id-set streams for a set of entity types and merges them into one snapshot
 * stream.
 */
public final class EntityTypeCountsLoader extends Lambda implements Function1 {
    public final EntityTypeSetRepository repository;

    public EntityTypeCountsLoader(EntityTypeSetRepository entityTypeSetRepository) {
        super(1);
        this.repository = entityTypeSetRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable set2 = (Set) o;
        Intrinsics.checkNotNull(set2);
        // Each FilterableModel's stream is cached in countsCache and shared, so repeated calls
        // reuse one subscription per type. The HashMap is not synchronized.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(set2, 10));
        for (HybridGeoDataSource.GeoEntityType next : (Iterable<HybridGeoDataSource.GeoEntityType>) set2) {
            EntityTypeSetRepository entityTypeSetRepository = repository;
            HashMap hashMap = entityTypeSetRepository.countsCache;
            FilterableModel entityType = HybridGeoEntityKt.toEntityType(next);
            Object observeIds = hashMap.get(entityType);
            if (observeIds == null) {
                observeIds = ObservableExtensionsKt.shareLatest(((FilterableIdsSource) entityTypeSetRepository.sourceLazy.getValue()).observeIds(HybridGeoEntityKt.toEntityType(next)));
                hashMap.put(entityType, observeIds);
            }
            rx.Observable set3 = (rx.Observable) observeIds;
            EntityTypeSetBinder entityTypeSetBinder = new EntityTypeSetBinder(next);
            arrayList.add(set3.map(new MapFunctionDispatcher(entityTypeSetBinder, 13)));
        }
        // An empty type set emits a single empty value right away, because combining zero streams
        // would never emit.
        return (arrayList.isEmpty() ? rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE) : rx.Observable.combineLatest(arrayList, DataSetStateFunction.SIX)).map(new com.selratia.base.ui.emails.MappingFunction(9));
    }
}
