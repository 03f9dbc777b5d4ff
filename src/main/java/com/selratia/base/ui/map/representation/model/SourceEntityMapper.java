/*
 * Maps one request spec to the lead-info stream from the repository's filterMapper.
 * MapDataRepository$localObjects applies it inside switchMap to each distinct spec.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceEntityMapper extends Lambda implements Function1 {
    public final MapDataRepository this$0;

    public SourceEntityMapper(MapDataRepository mapDataRepository) {
        super(1);
        this.this$0 = mapDataRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec = (HybridGeoDataSource.MapDataRequestSpec) obj;
        LeadInfoSource filterMapper = this.this$0.filterMapper;
        // A null spec fails here with NullPointerException before filterMapper is reached.
        Intrinsics.checkNotNull(mapDataRequestSpec);
        return filterMapper.leadInfos(mapDataRequestSpec);
    }
}
