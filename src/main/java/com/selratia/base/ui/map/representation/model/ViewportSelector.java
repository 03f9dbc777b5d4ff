/*
 * Returns only the entity specs list of a map data request and ignores its viewport; this is the
 * first step of the match check in MapSmartListsFilter.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ViewportSelector extends Lambda implements Function1 {
    public static final ViewportSelector INSTANCE = new ViewportSelector(1);

    @Override
    public final Object invoke(Object p1) {
        return ((HybridGeoDataSource.MapDataRequestSpec)p1).entitySpecs;
    }

    public ViewportSelector(int arity) {
        super(arity);
    }
}
