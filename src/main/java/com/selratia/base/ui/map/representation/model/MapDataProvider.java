/*
 * Builds the stream of entity type specs that tells the map what to load. A MapMode comes from the
 * visit-mode setting, the entity type and whether the camera is zoomed in. That mode is combined
 * with the active filters into an EntityTypeSpecs, made of optional context contact and context
 * lead specs plus one main spec for the current entity type. MapMode carries the two display
 * switches between these steps.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.geo.map.ViewPortInfo;
import app.working.representation.EntityTypeProvider;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import filters.FilterQueryVisitor;
import java.util.Collection;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class MapDataProvider implements EntityTypeSpecsSource {

    public final MapVisitModePreferences settings;
    public final MapFiltersProvider modeProvider;
    public final EntityTypeProvider entity;

    public MapDataProvider(EntityTypeProvider entity,
                           MapVisitModePreferences settings,
                           MapFiltersProvider modeProvider) {
        this.entity = entity;
        this.settings = settings;
        this.modeProvider = modeProvider;
    }

    @Override
    public final rx.Observable<EntityTypeSpecs> observeSpecs(rx.Observable<ViewPortInfo> viewportChanges) {
        Intrinsics.checkNotNullParameter(viewportChanges, "viewportChanges");

        // Emits the visit-mode setting; MapModeCombiner uses it only when the entity type is a
        // lead.
        final rx.Observable visitMode = this.settings.observeMapVisitMode();

        // Whether the camera is zoomed in to level 15 or closer, emitted only on change
        final rx.Observable zoomDistinct = viewportChanges.map(new MapFunctionDispatcher(MapActionMapper.ZOOM_CHECK, 2))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());

        // Combines the visit mode setting with the zoom state
        final rx.Observable modes = rx.Observable.combineLatest(
                visitMode,
                zoomDistinct,
                new MapFunctionDispatcher(new MapModeCombiner(this), 3)
        ).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());

        // A new filters value re-emits specs with the last mode, while the de-duplicated modes
        // mean that panning at an unchanged zoom band and unchanged settings produces no new
        // specs.
        final rx.Observable filters = modeProvider.observeFilters();

        // Combines one MapMode and one MapFilters into an EntityTypeSpecs, reading the entity type
        // from the enclosing provider at each emission.
        final class SpecsCombiner extends Lambda implements Function2 {
            SpecsCombiner() {
                super(2);
            }

            @Override
            public final Object invoke(Object first, Object second) {
                MapMode mode = (MapMode) first;
                MapFiltersProvider.MapFilters filters = (MapFiltersProvider.MapFilters) second;
                final boolean showLastTalvaVio = mode.showLastTalvaVio;
                final Operation geoFilters = filters.geoFilters;
                final Operation otherFiters = filters.otherFilters;

                // Holds the context specs placed before the main spec: a mutable list in context
                // mode, the shared empty list otherwise.
                final List troubleItems;
                final boolean showContextItems = mode.showContextItems;
                // Context mode always adds a context-contact spec with no filter. It adds a
                // context-lead spec only when isConstantTrue holds for the other filters, and uses
                // their negation as that spec's filter.
                if (showContextItems) {
                    troubleItems = CollectionsKt.mutableListOf(new HybridGeoDataSource.EntityTypeSpec[]{
                            new HybridGeoDataSource.EntityTypeSpec(HybridGeoDataSource.GeoEntityType.CONTEXT_CONTACT, NoOp.INSTANCE)
                    });
                    if (FilterQueryVisitor.isConstantTrue(otherFiters)) {
                        troubleItems.add(new HybridGeoDataSource.EntityTypeSpec(HybridGeoDataSource.GeoEntityType.CONTEXT_LEAD, new Not(otherFiters)));
                    }
                } else {
                    if (!showContextItems) {
                        troubleItems = EmptyList.INSTANCE;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }

                // plus returns a new list with the main spec last: context mode with a
                // constant-true filter gives [CONTEXT_CONTACT, CONTEXT_LEAD, main], while the
                // other mode gives [main].
                final List entitySpecs = CollectionsKt.plus((Collection) troubleItems, new HybridGeoDataSource.EntityTypeSpec(
                        getEntityModel(showLastTalvaVio, entity.getEntityType()),
                        otherFiters
                ));

                final FilterState filterState = filters.filtersState;
                return new EntityTypeSpecs(entitySpecs, geoFilters, filterState);
            }

            /**
             * Leads map to LEAD_WITH_VISIT when last-visit display is on and to LEAD otherwise.
             * Contacts and deals map one-to-one, and any other entity type throws
             * NoWhenBranchMatchedException.
             */
            private HybridGeoDataSource.GeoEntityType getEntityModel(boolean showLastOutcomeVisit,
                                                                     EntityType entityType) {

                switch(entityType) {
                    case LEAD:
                        return showLastOutcomeVisit ?
                                HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT :
                                HybridGeoDataSource.GeoEntityType.LEAD;
                    case CONTACT:
                        return HybridGeoDataSource.GeoEntityType.CONTACT;
                    case DEAL:
                        return HybridGeoDataSource.GeoEntityType.DEAL;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        // combineLatest waits for both a mode and a filters value before its first emission.
        return rx.Observable.combineLatest(modes, filters, new MapFunctionDispatcher(new SpecsCombiner(), 1));
    }

    /**
     * A value pair of display switches; value equality lets distinctUntilChanged drop repeats, so
     * two successive (true, false) modes emit once.
     */
    public static final class MapMode {
        public final boolean showLastTalvaVio;
        public final boolean showContextItems;

        public MapMode(boolean showLastTalvaVio,
                       boolean showContextItems) {
            this.showLastTalvaVio = showLastTalvaVio;
            this.showContextItems = showContextItems;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof MapMode)) {
                return false;
            }

            MapMode modes = (MapMode)other;
            boolean same = this.showLastTalvaVio == modes.showLastTalvaVio;

            if (!same) {
                return false;
            }

            same = this.showContextItems == modes.showContextItems;

            if (!same) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is showLastTalvaVio's hash times 31 plus showContextItems's hash, the same
            // two fields that equals compares.
            int result = Boolean.hashCode(this.showLastTalvaVio) * 31;
            return Boolean.hashCode(this.showContextItems) + result;
        }

        @Override
        public final String toString() {
            return "MapMode(showLastTalvaVio=" + this.showLastTalvaVio + ", showContextItems=" + this.showContextItems + ')';
        }
    }
}
