/*
 * Builds a set from the incoming MapAction plus CENTER_MAP_ON_MY_LOCATION, in that order. If the
 * incoming action already is CENTER_MAP_ON_MY_LOCATION, the set has one element; otherwise it has
 * two.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.geo.map.MapAction;
import kotlin.jvm.internal.Lambda;

public final class CenterOnLocationOptions extends Lambda implements Function1 {
    public static final CenterOnLocationOptions INSTANCE = new CenterOnLocationOptions(1);

    @Override // Function1
    public final Object invoke(Object p0) {
        return CollectionsKt.toSet(CollectionsKt.listOf(new MapAction[]{(MapAction) p0, MapAction.CENTER_MAP_ON_MY_LOCATION}));
    }

    public CenterOnLocationOptions(int arity) {
        super(arity);
    }
}
