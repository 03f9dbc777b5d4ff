/*
 * Supplies a map cluster's detail rows and two derived flags to ClusterDetailsDataSource callers.
 * observeHasCoordinates turns the map filter stream into a flag that is true only for the APPLIED
 * state. observeHasAddress turns the visit-mode stream into a flag that also requires the lead
 * entity type. loadDetailRows narrows the entity type specs to those present in the cluster, picks
 * at most one non-excluded spec for visit loading, and merges entities, local objects info and
 * visit entities with combineLatest. loadDetailEntities hands the marker repository's stream
 * through unchanged.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import app.currency2.CurrencyActionFunction;
import app.geo.map.GeoDetail;
import app.lambdas.DispatchLambda;
import app.geo.entities.GeoDataCache;
import app.working.representation.EntityTypeProvider;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Label;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.FilterState;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MapSmartListsFilter;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.google.android.gms.maps.model.LatLngBounds;
import map.clusterdetails.ClusterDetailsDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeoMapItemSource implements ClusterDetailsDataSource {
    public final GeoDataSourceDependencies dataSource;
    public final List<HybridGeoDataSource.EntityTypeSpec> entityTypeSpecs;
    public final EntityTypeProvider entity;
    public final MapVisitModePreferences settings;
    public final MarkerRepository visitOutcomesFetcher;
    public final MapFiltersProvider statusSource;

    public GeoMapItemSource(EntityTypeProvider entity, MapFiltersProvider statusSource, MapVisitModePreferences settings, MarkerRepository visitOutcomesFetcher, GeoDataSourceDependencies dataSource, List<HybridGeoDataSource.EntityTypeSpec> entityTypeSpecs) {
        // Only the marker repository is null-checked; the other collaborators are stored as given.
        Intrinsics.checkNotNullParameter(visitOutcomesFetcher, "visitOutcomesFetcher");
        this.entity = entity;
        this.statusSource = statusSource;
        this.settings = settings;
        this.visitOutcomesFetcher = visitOutcomesFetcher;
        this.dataSource = dataSource;
        this.entityTypeSpecs = entityTypeSpecs;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final rx.Observable<Boolean> observeHasCoordinates() {
        rx.Observable observeFilters = this.statusSource.observeFilters();
        Function1 function1 = AppliedOutcomeFilter.INSTANCE;
        // Re-emits a Boolean for every filter emission, so callers follow filter changes live.
        rx.Observable<Boolean> map = observeFilters.map(new FunctionWrapper(function1, 6));
        return map;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final rx.Observable<Boolean> observeHasAddress() {
        rx.Observable observeMapVisitMode = this.settings.observeMapVisitMode();
        // Reads the entity type on every emission through GeoMapItemSource.this rather than once
        // at subscription.
        final class OnOverflowClickListener extends Lambda implements Function1 {
            OnOverflowClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean bool = (Boolean) o;
                boolean result;
                // The emitted Boolean is unboxed by &&, so a null value would throw; the entity
                // type is read only when visit mode is on.
                if (bool && GeoMapItemSource.this.entity.getEntityType() == EntityType.LEAD) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
        }
        OnOverflowClickListener function1 = new OnOverflowClickListener();
        return observeMapVisitMode.map(new FunctionWrapper(function1, 5));
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final rx.Observable<List<GeoDetail>> loadDetailRows(MapItem.ClusterItem markerItem) {
        ArrayList filteredEntityTypeSpecs = new ArrayList<>();
        for (HybridGeoDataSource.EntityTypeSpec element : this.entityTypeSpecs) {
            // Keeps the specs whose entity type the cluster counts, in the order of
            // entityTypeSpecs.
            if (markerItem.getEntityTypeCounts().contains(element.getEntityType())) {
                filteredEntityTypeSpecs.add(element);
            }
        }
        // The only spec whose entity type is outside the excluded set; null when there is none or more than one.
        Object entityTypeSpec = null;
        Object candidate = null;
        boolean found = false;
        Iterator iterator = filteredEntityTypeSpecs.iterator();
        // For specs [excluded A, B] the loop ends with found set and selects B; for [B, C] it
        // breaks at C before the assignment, leaving null.
        while (true) {
            if (!iterator.hasNext()) {
                if (found) {
                    entityTypeSpec = candidate;
                }
                break;
            }
            Object element = iterator.next();
            if (GeoDataCache.EXCLUDED_ENTITY_TYPES.contains(((HybridGeoDataSource.EntityTypeSpec) element).getEntityType())) {
                continue;
            }
            if (found) {
                break;
            }
            found = true;
            candidate = element;
        }
        HybridGeoDataSource.EntityTypeSpec visitEntitySpec = (HybridGeoDataSource.EntityTypeSpec) entityTypeSpec;
        LatLngBounds bounds = markerItem.getBounds();
        GeoDataSourceDependencies geoDataSourceDependencies = this.dataSource;
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        EmptyList emptyList = EmptyList.INSTANCE;
        GeoEntitiesLoader entitiesLoader = new GeoEntitiesLoader(geoDataSourceDependencies, filteredEntityTypeSpecs, bounds);
        // When anyMatchingEntity holds, the loader is not invoked and a single empty list is
        // emitted instead.
        rx.Observable entities = MapSmartListsFilter.anyMatchingEntity(filteredEntityTypeSpecs) ? rx.internal.util.ScalarSynchronousObservable.create(emptyList) : (rx.Observable) entitiesLoader.invoke();
        LocalObjectsInfoSource.LocalObjectsInfo emptyInfo = LocalObjectsInfoSource.LocalObjectsInfo.EMPTY;
        RemoteEntitiesLoader localObjectsInfo = new RemoteEntitiesLoader(geoDataSourceDependencies, filteredEntityTypeSpecs);
        // The same condition decides whether local objects info is loaded or the single value
        // LocalObjectsInfo.EMPTY is emitted.
        rx.Observable allVisits = MapSmartListsFilter.anyMatchingEntity(filteredEntityTypeSpecs) ? rx.internal.util.ScalarSynchronousObservable.create(emptyInfo) : (rx.Observable) localObjectsInfo.invoke();
        GeoDataCache cache = geoDataSourceDependencies.cache;
        rx.Observable visitEntities;
        // With no single visit spec, no visits query runs and the stream holds one empty list.
        if (visitEntitySpec == null) {
            visitEntities = rx.internal.util.ScalarSynchronousObservable.create(emptyList);
        } else {
            rx.Observable loadedEntities = cache.visitsDao.loadGeoDataSource(visitEntitySpec, false);
            DispatchLambda function1 = new DispatchLambda(23, cache, bounds);
            // switchMap drops the previous inner stream whenever the visits source emits again, so
            // only the newest result flows on.
            visitEntities = loadedEntities.switchMap(new FunctionWrapper(function1, 13));
        }
        // The empty first item lets the following switchMap start at once; combineLatest below
        // emits nothing until each of its sources has emitted.
        rx.Observable visitEntitiesOrEmpty = visitEntities.startWith(emptyList);
        CurrencyActionFunction function12 = new CurrencyActionFunction(19, geoDataSourceDependencies);
        // Recombines whenever either the local objects info or the mapped visit entities emit,
        // passing both latest values to FilterUnmappedEntities.
        rx.Observable all = rx.Observable.combineLatest(allVisits, visitEntitiesOrEmpty.switchMap(new FunctionWrapper(function12, 8)), new FunctionWrapper(FilterUnmappedEntities.INSTANCE, 9));
        // The final stream joins the entity list with that result through ConcatLists each time
        // either side emits.
        rx.Observable combined = rx.Observable.combineLatest(entities, all, new FunctionWrapper(ConcatLists.INSTANCE, 7));
        return combined;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final rx.Observable<List<Label>> loadDetailEntities() {
        // No transformation; the repository's marker stream is returned as is.
        return this.visitOutcomesFetcher.observeMarkers();
    }

    public static final class AppliedOutcomeFilter extends Lambda implements Function1 {
        public static final AppliedOutcomeFilter INSTANCE = new AppliedOutcomeFilter(1);

        public AppliedOutcomeFilter(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            // Boxes to a Boolean that is true only when filtersState is APPLIED.
            return ((MapFiltersProvider.MapFilters) o).filtersState == FilterState.APPLIED;
        }
    }
}
