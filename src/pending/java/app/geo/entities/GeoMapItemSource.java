package app.geo.entities;

import app.currency2.CurrencyActionFunction;
import app.geo.map.GeoDetail;
import app.lambdas.DispatchLambda;
import app.map.markers.HybridLeadsDataSource;
import app.working.representation.EntityTypeProvider;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Label;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.FiltersState;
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

/**
 * Supplies cluster detail rows and flags for a map cluster, built from the entity specs present in
 * that cluster.
 */
public final class GeoMapItemSource implements ClusterDetailsDataSource {
    public final GeoDataSourceDependencies dataSource;
    public final List<HybridGeoDataSource.EntityTypeSpec> entityTypeSpecs;
    public final EntityTypeProvider entity;
    public final MapVisitModePreferences settings;
    public final MarkerRepository visitOutcomesFetcher;
    public final MapFiltersProvider statusSource;

    public GeoMapItemSource(EntityTypeProvider entity, MapFiltersProvider statusSource, MapVisitModePreferences settings, MarkerRepository visitOutcomesFetcher, GeoDataSourceDependencies dataSource, List<HybridGeoDataSource.EntityTypeSpec> entityTypeSpecs) {
        fv.k_2.f(visitOutcomesFetcher, "visitOutcomesFetcher");
        this.entity = entity;
        this.statusSource = statusSource;
        this.settings = settings;
        this.visitOutcomesFetcher = visitOutcomesFetcher;
        this.dataSource = dataSource;
        this.entityTypeSpecs = entityTypeSpecs;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final bx.m_2<Boolean> observeHasCoordinates() {
        // True only while the map filters are in the APPLIED state.
        bx.m_2 observeFilters = this.statusSource.observeFilters();
        ev.l_2 function1 = AppliedOutcomeFilter.INSTANCE;
        bx.m_2<Boolean> map = observeFilters.w(new FunctionWrapper(function1, 6));
        return map;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final bx.m_2<Boolean> observeHasAddress() {
        bx.m_2 observeMapVisitMode = this.settings.observeMapVisitMode();
        final class OnOverflowClickListener extends fv.l_2 implements ev.l_2 {
            OnOverflowClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean bool = (Boolean) o;
                boolean result;
                // Visit mode only counts for leads; it yields false for any other entity type even
                // when the mode is on.
                if (bool && GeoMapItemSource.this.entity.getEntityType() == EntityType.LEAD) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
        }
        OnOverflowClickListener function1 = new OnOverflowClickListener();
        bx.m_2<Boolean> map = observeMapVisitMode.w(new FunctionWrapper(function1, 5));
        return map;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final bx.m_2<List<GeoDetail>> loadDetailRows(MapItem.ClusterItem markerItem) {
        // Keeps only the specs whose entity types occur in the clicked cluster, in the original
        // spec order.
        ArrayList filteredEntityTypeSpecs = new ArrayList<>();
        for (HybridGeoDataSource.EntityTypeSpec element : this.entityTypeSpecs) {
            if (markerItem.getEntityTypeCounts().contains(element.getEntityType())) {
                filteredEntityTypeSpecs.add(element);
            }
        }
        // The only spec whose entity type is outside the excluded set; null when there is none or more than one.
        Object entityTypeSpec = null;
        Object candidate = null;
        boolean found = false;
        Iterator iterator = filteredEntityTypeSpecs.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (found) {
                    entityTypeSpec = candidate;
                }
                break;
            }
            Object element = iterator.next();
            if (HybridLeadsDataSource.EXCLUDED_ENTITY_TYPES.contains(((HybridGeoDataSource.EntityTypeSpec) element).getEntityType())) {
                continue;
            }
            // A second non-excluded spec ends the search with entityTypeSpec still null, so visits
            // load only when exactly one candidate exists.
            if (found) {
                break;
            }
            found = true;
            candidate = element;
        }
        HybridGeoDataSource.EntityTypeSpec visitEntitySpec = (HybridGeoDataSource.EntityTypeSpec) entityTypeSpec;
        LatLngBounds bounds = markerItem.getBounds();
        GeoDataSourceDependencies geoDataSourceDependencies = this.dataSource;
        fv.k_2.f(bounds, "bounds");
        su.s_2 emptyList = su.s_2.m;
        GeoEntitiesLoader entitiesLoader = new GeoEntitiesLoader(geoDataSourceDependencies, filteredEntityTypeSpecs, bounds);
        // When any spec matches the smart-list filter, local loading is skipped and the stream
        // emits a single empty list.
        bx.m_2 entities = MapSmartListsFilter.anyMatchingEntity(filteredEntityTypeSpecs) ? new rx.internal.util.f_2<>(emptyList) : (bx.m_2) entitiesLoader.invoke();
        LocalObjectsInfoSource.LocalObjectsInfo emptyInfo = LocalObjectsInfoSource.LocalObjectsInfo.EMPTY;
        RemoteEntitiesLoader localObjectsInfo = new RemoteEntitiesLoader(geoDataSourceDependencies, filteredEntityTypeSpecs);
        // The same filter check skips remote info and emits the EMPTY info instead.
        bx.m_2 allVisits = MapSmartListsFilter.anyMatchingEntity(filteredEntityTypeSpecs) ? new rx.internal.util.f_2<>(emptyInfo) : (bx.m_2) localObjectsInfo.invoke();
        GeoDataCache cache = geoDataSourceDependencies.cache;
        bx.m_2 visitEntities;
        if (visitEntitySpec == null) {
            visitEntities = new rx.internal.util.f_2<>(emptyList);
        } else {
            // The cached entities for the single visit spec are narrowed to the cluster bounds.
            bx.m_2 loadedEntities = cache.store.loadEntities(visitEntitySpec, false);
            DispatchLambda function1 = new DispatchLambda(23, cache, bounds);
            visitEntities = loadedEntities.N(new FunctionWrapper(function1, 13));
        }
        // If the visit stream fails, it emits an empty list, so the cluster still shows its other
        // rows.
        bx.m_2 visitEntitiesOrEmpty = visitEntities.H(emptyList);
        CurrencyActionFunction function12 = new CurrencyActionFunction(19, geoDataSourceDependencies);
        // Pairs remote info with visit entities and drops entities that cannot be mapped.
        bx.m_2 all = bx.m_2.f(allVisits, visitEntitiesOrEmpty.N(new FunctionWrapper(function12, 8)), new FunctionWrapper(FilterUnmappedEntities.INSTANCE, 9));
        // Local entities come first, then visit-related entities; each stream must emit before the
        // combined stream emits.
        bx.m_2 combined = bx.m_2.f(entities, all, new FunctionWrapper(ConcatLists.INSTANCE, 7));
        return combined;
    }

    @Override // map.clusterdetails.ClusterDetailsDataSource
    public final bx.m_2<List<Label>> loadDetailEntities() {
        return this.visitOutcomesFetcher.observeMarkers();
    }

    public static final class AppliedOutcomeFilter extends fv.l_2 implements ev.l_2 {
        public static final AppliedOutcomeFilter INSTANCE = new AppliedOutcomeFilter(1);

        public AppliedOutcomeFilter(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            // Compares states by reference, which is valid for an enum.
            return ((MapFiltersProvider.MapFilters) o).filtersState == FiltersState.APPLIED;
        }
    }
}
