/*
 * Singleton Function1 that turns any non-null map into a new mutable copy. observePartStates uses
 * it so each subscriber gets a snapshot instead of the map that setUserInput keeps changing.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import java.util.Map;

// Emits a copy of the settings map.
public final class MapValuesFunction extends Lambda implements Function1 {
    public static final MapValuesFunction INSTANCE = new MapValuesFunction(1);

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        // A null map throws NullPointerException here.
        Intrinsics.checkNotNull(map);
        return MapsKt.toMutableMap(map);
    }

    public MapValuesFunction(int arity) {
        super(arity);
    }
}
