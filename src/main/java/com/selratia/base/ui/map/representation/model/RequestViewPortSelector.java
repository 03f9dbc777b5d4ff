/*
 * Extracts the view port from a map data request, for use as a mapping function.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class RequestViewPortSelector extends Lambda implements Function1 {
    public static final RequestViewPortSelector INSTANCE = new RequestViewPortSelector(1);

    public RequestViewPortSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // Anything other than a MapDataRequestSpec throws ClassCastException here.
        return ((HybridGeoDataSource.MapDataRequestSpec) o).viewPortInfo;
    }
}
