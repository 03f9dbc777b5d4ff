/*
 * Holds two object sources and turns a request spec into an Observable of map item lists. For each
 * spec, observe builds an EntityTypeSpecsLoader around this instance and invokes it. The nested
 * spec type is a value object with equality over its four fields. LocalMapDataRequestMapper builds
 * it from the broader MapDataRequestSpec.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.map.representation.MapItem;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import java.util.List;

import rx.Observable;

public final class LocalMapDataRequest {
    public final LocalObjectsSource viewPortProvider;
    public final MarkerLoaders entitySpecProvider;

    /**
     * Only geoFilters and filtersState are null-checked at construction. hashCode calls
     * viewPort.hashCode() and so needs a non-null viewPort.
     */
    public static final class LocalMapDataRequestSpec {
        public final ClusterGridTables.ViewPort viewPort;
        public final List<HybridGeoDataSource.EntityTypeSpec> entitySpecs;
        public final Operation geoFilters;
        public final FilterState filtersState;

        public LocalMapDataRequestSpec(ClusterGridTables.ViewPort viewPort, List<HybridGeoDataSource.EntityTypeSpec> list, Operation operation, FilterState androidDownloadNotifier) {
            Intrinsics.checkNotNullParameter(operation, "geoFilters");
            Intrinsics.checkNotNullParameter(androidDownloadNotifier, "filtersState");
            this.viewPort = viewPort;
            this.entitySpecs = list;
            this.geoFilters = operation;
            this.filtersState = androidDownloadNotifier;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocalMapDataRequestSpec)) {
                return false;
            }
            LocalMapDataRequestSpec localMapDataRequestSpec = (LocalMapDataRequestSpec) obj;
            // filtersState is compared by identity (==), while the other three fields use
            // null-tolerant equals.
            return Intrinsics.areEqual(this.viewPort, localMapDataRequestSpec.viewPort) && Intrinsics.areEqual(this.entitySpecs, localMapDataRequestSpec.entitySpecs) && Intrinsics.areEqual(this.geoFilters, localMapDataRequestSpec.geoFilters) && this.filtersState == localMapDataRequestSpec.filtersState;
        }

        public final int hashCode() {
            // Folds the fields in declaration order with multiplier 31. The viewPort hash times 31
            // is passed to Builders.hashObject as the seed for entitySpecs, and that result is
            // combined with geoFilters and then filtersState.
            return this.filtersState.hashCode() + ((this.geoFilters.hashCode() + Builders.hashObject(this.entitySpecs, this.viewPort.hashCode() * 31, 31)) * 31);
        }

        public final String toString() {
            return "LocalMapDataRequestSpec(viewPort=" + this.viewPort + ", entitySpecs=" + this.entitySpecs + ", geoFilters=" + this.geoFilters + ", filtersState=" + this.filtersState + ")";
        }
    }

    public LocalMapDataRequest(LocalObjectsSource localObjectsSource, MarkerLoaders serverObjectsSource) {
        this.viewPortProvider = localObjectsSource;
        this.entitySpecProvider = serverObjectsSource;
    }

    public final Observable<List<MapItem>> observe(LocalMapDataRequestSpec spec) {
        // A new loader is created on every call. The unchecked cast depends on its invoke
        // returning an Observable of MapItem lists.
        return (Observable<List<MapItem>>) new EntityTypeSpecsLoader(this).invoke(spec);
    }
}
