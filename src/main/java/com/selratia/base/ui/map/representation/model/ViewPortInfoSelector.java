/*
 * Stateless one-argument function that extracts viewPortInfo from a MapDataRequestSpec; INSTANCE
 * is shared, and any other argument type throws ClassCastException.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewPortInfoSelector extends Lambda implements Function1 {
    public static final ViewPortInfoSelector INSTANCE = new ViewPortInfoSelector(1);

    public ViewPortInfoSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((HybridGeoDataSource.MapDataRequestSpec) p1).viewPortInfo;
    }
}
