/*
 * Immutable value holding the entity specs to load together with the geo filter operation and
 * filter state that apply to them. Equality and hashing cover all three fields, so two instances
 * built from equal parts are interchangeable as map keys or in change detection.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.telderen.Operation;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EntityTypeSpecs {
    public final List<HybridGeoDataSource.EntityTypeSpec> specs;
    public final Operation geoFilters;
    public final FilterState filtersState;

    public EntityTypeSpecs(List<HybridGeoDataSource.EntityTypeSpec> specs, Operation geoFilters, FilterState filtersState) {
        // Only geoFilters and filtersState are null-checked; specs is stored as given.
        Intrinsics.checkNotNullParameter(geoFilters, "geoFilters");
        Intrinsics.checkNotNullParameter(filtersState, "filtersState");
        this.specs = specs;
        this.geoFilters = geoFilters;
        this.filtersState = filtersState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntityTypeSpecs)) {
            return false;
        }
        EntityTypeSpecs entityTypeSpecs = (EntityTypeSpecs) obj;
        List<HybridGeoDataSource.EntityTypeSpec> list = entityTypeSpecs.specs;
        // The lists and filters are compared with equals, which also accepts two nulls;
        // filtersState is compared by reference.
        return Intrinsics.areEqual(this.specs, list) && Intrinsics.areEqual(this.geoFilters, entityTypeSpecs.geoFilters) && this.filtersState == entityTypeSpecs.filtersState;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination: with hashes specs 1, geoFilters 2 and state 3 the
        // result is (2 + 1*31)*31 + 3 = 1026.
        return this.filtersState.hashCode() + ((this.geoFilters.hashCode() + (this.specs.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "EntityTypeSpecs(specs=" + this.specs + ", geoFilters=" + this.geoFilters + ", filtersState=" + this.filtersState + ")";
    }
}
