package com.selratia.base.ui.map.representation.model;

import filters.FilterableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Supplies the local object id sets for each map entity type. The id source is created lazily and
 * its streams are cached per type.
 */
public final class EntityTypeSetRepository implements LocalObjectsInfoSource {
    public final ru.k_2 sourceLazy;
    public final HashMap<FilterableModel, bx.m_2<Set<Long>>> countsCache;

    public EntityTypeSetRepository(CacheUsageSource cacheUsageSource) {
        super();
        this.sourceLazy = ru.e_2.b(new CachedSourceInvoker(cacheUsageSource));
        this.countsCache = new HashMap<>();
    }

    /**
     * Reduces specs to their distinct entity types. Duplicate types in the list collapse to one
     * entry.
     */
    public static Set toEntityTypeSet(List list) {
        Iterator it = list.iterator();
        ArrayList arrayList = new ArrayList(su.m_2.p(list, 10));
        while (it.hasNext()) {
            arrayList.add(((HybridGeoDataSource.EntityTypeSpec) it.next()).getEntityType());
        }
        return su.q_2.j0(arrayList);
    }

    @Override
    public final bx.m_2<LocalObjectsInfoSource.LocalObjectsInfo> loadObjects(bx.m_2<HybridGeoDataSource.MapDataRequestSpec> observable) {
        final class EntityTypesFromSpecs extends fv.l_2 implements ev.l_2 {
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
        bx.m_2 entityTypeObservable = observable.w(new MapFunctionAdapter2(entityTypes, 12));
        rx.internal.operators.z0_2 operator = rx.internal.operators.z0_2.a_2.a;
        // The same operator is applied before switching, so requests that resolve to the same type
        // set do not restart the loaders. It is applied again to the output.
        bx.m_2 lifted = entityTypeObservable.v(operator);
        EntityTypeCountsLoader countsLoader = new EntityTypeCountsLoader(this);
        // switchMap drops the previous type set's combination whenever a new set arrives.
        bx.m_2 snapshots = lifted.N(new MapFunctionAdapter2(countsLoader, 11));
        bx.m_2 lifted2 = snapshots.v(operator);
        return lifted2;
    }

    @Override
    public final bx.m_2 countObjects(ArrayList arrayList) {
        Set set = toEntityTypeSet(arrayList);
        bx.m_2 entityTypeObservable = new rx.internal.util.f_2<>(set);
        rx.internal.operators.z0_2 operator = rx.internal.operators.z0_2.a_2.a;
        bx.m_2 lifted = entityTypeObservable.v(operator);
        EntityTypeCountsLoader countsLoader = new EntityTypeCountsLoader(this);
        bx.m_2 snapshots = lifted.N(new MapFunctionAdapter2(countsLoader, 11));
        bx.m_2 lifted2 = snapshots.v(operator);
        return lifted2;
    }
}
