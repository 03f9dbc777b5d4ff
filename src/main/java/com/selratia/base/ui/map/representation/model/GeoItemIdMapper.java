/*
 * Projects a MapDataRequestSpec onto its viewPortInfo, turning a request stream into a viewport
 * stream; the shared INSTANCE holds no state.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GeoItemIdMapper extends Lambda implements Function1 {
    public static final GeoItemIdMapper INSTANCE = new GeoItemIdMapper(1);

    @Override // Function1
    public final Object invoke(Object p0) {
        HybridGeoDataSource.MapDataRequestSpec requestSpec = (HybridGeoDataSource.MapDataRequestSpec) p0;
        return requestSpec.viewPortInfo;
    }

    public GeoItemIdMapper(int arity) {
        super(arity);
    }
}
