package com.selratia.base.ui.map.representation.model;

import filters.FilterableModel;
import app.hybrid.smartlists.HybridGeoEntityKt;
import app.syrifen.FilterableIdsSource;
import reactive.ObservableExtensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Builds per-type id-set streams for a set of entity types and merges them into one snapshot
 * stream.
 */
public final class EntityTypeCountsLoader extends fv.l_2 implements ev.l_2 {
    public final EntityTypeSetRepository repository;

    public EntityTypeCountsLoader(EntityTypeSetRepository entityTypeSetRepository) {
        super(1);
        this.repository = entityTypeSetRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable set2 = (Set) o;
        fv.k_2.c(set2);
        // Each FilterableModel's stream is cached in countsCache and shared, so repeated calls
        // reuse one subscription per type. The HashMap is not synchronized.
        ArrayList arrayList = new ArrayList(su.m_2.p(set2, 10));
        for (HybridGeoDataSource.GeoEntityType next : (Iterable<HybridGeoDataSource.GeoEntityType>) set2) {
            EntityTypeSetRepository entityTypeSetRepository = repository;
            HashMap hashMap = entityTypeSetRepository.countsCache;
            FilterableModel entityType = HybridGeoEntityKt.toEntityType(next);
            Object observeIds = hashMap.get(entityType);
            if (observeIds == null) {
                observeIds = ObservableExtensions.shareLatest(((FilterableIdsSource) entityTypeSetRepository.sourceLazy.getValue()).observeIds(HybridGeoEntityKt.toEntityType(next)));
                hashMap.put(entityType, observeIds);
            }
            bx.m_2 set3 = (bx.m_2) observeIds;
            EntityTypeSetBinder entityTypeSetBinder = new EntityTypeSetBinder(next);
            arrayList.add(set3.w(new MapFunctionAdapter2(entityTypeSetBinder, 13)));
        }
        // An empty type set emits a single empty value right away, because combining zero streams
        // would never emit.
        return (arrayList.isEmpty() ? new rx.internal.util.f_2(su.s_2.m) : bx.m_2.g(arrayList, DataSetStateFunction.COLLECT_TO_LIST)).w(new com.selratia.base.ui.emails.MappingFunction(9));
    }
}
