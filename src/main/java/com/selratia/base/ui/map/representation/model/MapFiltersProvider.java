/*
 * Supplies the current map filters as an Rx stream. Each item is a MapFilters value holding geo
 * filters, other filters and a FilterState. Its value equality and hashing let a consumer detect
 * emissions that repeat the previous one.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.telderen.Operation;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public interface MapFiltersProvider {
    Observable<MapFilters> observeFilters();

    public static final class MapFilters {
        public final Operation geoFilters;
        public final Operation otherFilters;
        public final FilterState filtersState;

        /**
         * All three arguments are null-checked, so a null throws at construction and the fields
         * are never null afterwards.
         */
        public MapFilters(Operation operation, Operation operation2, FilterState androidDownloadNotifier) {
            Intrinsics.checkNotNullParameter(operation, "geoFilters");
            Intrinsics.checkNotNullParameter(operation2, "otherFilters");
            Intrinsics.checkNotNullParameter(androidDownloadNotifier, "filtersState");
            this.geoFilters = operation;
            this.otherFilters = operation2;
            this.filtersState = androidDownloadNotifier;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MapFilters)) {
                return false;
            }
            MapFilters mapFilters = (MapFilters) obj;
            // filtersState is compared by identity (==), while the two operations use
            // null-tolerant equals.
            return Intrinsics.areEqual(this.geoFilters, mapFilters.geoFilters) && Intrinsics.areEqual(this.otherFilters, mapFilters.otherFilters) && this.filtersState == mapFilters.filtersState;
        }

        public final int hashCode() {
            // Folds geoFilters, then otherFilters, then filtersState with multiplier 31.
            return this.filtersState.hashCode() + ((this.otherFilters.hashCode() + (this.geoFilters.hashCode() * 31)) * 31);
        }

        public final String toString() {
            return "MapFilters(geoFilters=" + this.geoFilters + ", otherFilters=" + this.otherFilters + ", filtersState=" + this.filtersState + ")";
        }
    }
}
