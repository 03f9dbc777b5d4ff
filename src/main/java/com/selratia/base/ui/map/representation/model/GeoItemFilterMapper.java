/*
 * Maps a MapDataRequestSpec to its lead infos by delegating to the entityMapper LeadInfoSource of
 * the repository given at construction.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoItemFilterMapper extends Lambda implements Function1 {
    public final MapDataRepository mapDataRepository;

    public GeoItemFilterMapper(MapDataRepository mapDataRepository) {
        super(1);
        this.mapDataRepository = mapDataRepository;
    }

    @Override // Function1
    public final Object invoke(Object p0) {
        HybridGeoDataSource.MapDataRequestSpec requestSpec = (HybridGeoDataSource.MapDataRequestSpec) p0;
        // The source is read from the repository on every invoke rather than captured once.
        LeadInfoSource leadInfoSource = this.mapDataRepository.entityMapper;
        // A null request spec throws here, before the lookup starts.
        Intrinsics.checkNotNull(requestSpec);
        return leadInfoSource.leadInfos(requestSpec);
    }
}
