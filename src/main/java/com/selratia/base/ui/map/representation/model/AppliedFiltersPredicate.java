/*
 * Maps a MapFilters value to Boolean true only when its filtersState is APPLIED. The shared
 * stateless INSTANCE is what isMapReady uses to turn filter emissions into readiness flags; a
 * value of another type fails the cast.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppliedFiltersPredicate extends Lambda implements Function1 {
    public static final AppliedFiltersPredicate INSTANCE = new AppliedFiltersPredicate(1);

    @Override // Function1
    public final Object invoke(Object p0) {
        MapFiltersProvider.MapFilters filters = (MapFiltersProvider.MapFilters) p0;
        return Boolean.valueOf(filters.filtersState == FilterState.APPLIED);
    }

    public AppliedFiltersPredicate(int arity) {
        super(arity);
    }
}
