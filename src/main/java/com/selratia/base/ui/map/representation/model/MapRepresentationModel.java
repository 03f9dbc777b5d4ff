/*
 * Map screen view model that mostly delegates to injected providers: marker, settings, location
 * and filter streams pass through, map items, summaries and marker details come from
 * HybridGeoDataSource, and camera positions and location-picker results go to stores.
 * observeDataRequest debounces viewport changes into MapDataRequestSpec values, the type that
 * observeMapItems, observeSummary and observeHasItems take as input. Marker details are routed
 * first by whether the item's resource id is local and, for local items, by the MarkerInfo kind,
 * each kind to its own lazily held loader. Several outputs depend on the entity type, which is
 * read from EntityTypeProvider when the method or emission runs.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import app.deals.data.ReferenceAdapter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Label;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapViewModel;
import com.selratia.base.ui.map.representation.MarkerInfo;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.ItemTypeFilters;
import com.google.android.gms.maps.model.CameraPosition;
import app.working.representation.EntityTypeProvider;
import app.chat.ChatDetailsFunctionAdapter;
import kotlin.jvm.functions.Function1;
import app.geo.map.GeoDetail;
import app.geo.map.MapAction;
import app.geo.map.StatisticsData;
import app.geo.map.ViewPortInfo;
import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location.LocationPriority;
import app.location.LocationProvider;
import app.location.LocationSettingsState;
import app.location.LocationState;
import maps.settings.BooleanToClusterClickBehavior;
import maps.settings.ClusterClickBehavior;
import maps.settings.MapsPreferenceStore;
import app.map.markers.GeoMarkerRepository;
import app.map.markers.RemoteIdVisitMapper;
import app.locationpicker2.LocationResultStore;
import rx.Observable;
import app.reactive.FeatureObserver;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class MapRepresentationModel implements MapViewModel {
    public final LocationProvider locationProvider;
    public final EntityTypeProvider entityTypeProvider;
    /**
     * Holds localSource, remoteSource and scheduler, which the marker, summary and item methods
     * reach directly.
     */
    public final HybridGeoDataSource geoLoader;
    /**
     * observeEntities returns this repository's markers stream unchanged.
     */
    public final MarkerRepository visitOutcomesFetcher;
    public final MapVisitModePreferences mapVisitModePreferences;
    public final MapLayerSetting mapLayerSetting;
    /**
     * Only its clusteredItemsSetting is read, by observeHighlights.
     */
    public final MapsPreferenceStore clusterClickBehaviourPreference;
    public final MapFiltersProvider mapFiltersProvider;
    public final MapCameraPersister cameraPersister;
    /**
     * Backs reset and getLocationPickerResult, which use the same preference key and the store's
     * gson.
     */
    public final LocationResultStore mapPickerResultPreference;
    public final MapSmartListsFilter mapSmartListsSearchEngine;

    public MapRepresentationModel(LocationProvider locationProvider, EntityTypeProvider entityTypeProvider, HybridGeoDataSource geoLoader, MarkerRepository visitOutcomesFetcher, MapVisitModePreferences mapVisitModePreferences, MapLayerSetting mapLayerSetting, MapsPreferenceStore clusterClickBehaviourPreference, MapFiltersProvider mapFiltersProvider, MapCameraPersister cameraPersister, ItemTypeFilters itemTypeFilters, FeatureObserver featureObserver, LocationResultStore mapPickerResultPreference, MapSmartListsFilter mapSmartListsSearchEngine) {
        // Only locationProvider and visitOutcomesFetcher are null-checked; every other stored
        // dependency is kept without a check.
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        Intrinsics.checkNotNullParameter(visitOutcomesFetcher, "visitOutcomesFetcher");
        this.locationProvider = locationProvider;
        this.entityTypeProvider = entityTypeProvider;
        this.geoLoader = geoLoader;
        this.visitOutcomesFetcher = visitOutcomesFetcher;
        this.mapVisitModePreferences = mapVisitModePreferences;
        this.mapLayerSetting = mapLayerSetting;
        this.clusterClickBehaviourPreference = clusterClickBehaviourPreference;
        this.mapFiltersProvider = mapFiltersProvider;
        this.cameraPersister = cameraPersister;
        this.mapPickerResultPreference = mapPickerResultPreference;
        this.mapSmartListsSearchEngine = mapSmartListsSearchEngine;
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<List<Label>> observeEntities() {
        return this.visitOutcomesFetcher.observeMarkers();
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<LocationSettingsState> observeFiltersState() {
        // Emits the result of the location provider's settings check, as the provider produces it.
        return this.locationProvider.checkLocationSettings2();
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<Boolean> observeLoading() {
        Observable observeMapVisitMode = this.mapVisitModePreferences.observeMapVisitMode();
        final class LeadVisitModeCheck extends Lambda implements Function1 {
            public LeadVisitModeCheck() {
                super(1);
            }

            @Override // Function1
            public final Object invoke(Object obj) {
                Boolean visitMode = (Boolean) obj;
                // A null visit-mode value throws inside map and ends the stream with an error.
                Intrinsics.checkNotNull(visitMode);
                // True only when visit mode is on and the entity type is LEAD, so visit mode with
                // CONTACT gives false; the type is read on each emission, so a change shows on the
                // next visit-mode value.
                return Boolean.valueOf(visitMode.booleanValue() && MapRepresentationModel.this.entityTypeProvider.getEntityType() == EntityType.LEAD);
            }
        }
        return observeMapVisitMode.map(new MapFunctionDispatcher(new LeadVisitModeCheck(), 21));
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<StatisticsData> observeSummary(Observable<HybridGeoDataSource.MapDataRequestSpec> dataRequests) {
        HybridGeoDataSource hybridGeoDataSource = this.geoLoader;
        // Only requests accepted by HasLeadWithVisitFilter reach the remote fetch; the rest are
        // dropped and trigger no summary.
        Observable<HybridGeoDataSource.MapDataRequestSpec> filteredRequests = dataRequests.filter(new CombineFunction(HasLeadWithVisitFilter.INSTANCE, 12));
        return hybridGeoDataSource.remoteSource.fetch(filteredRequests);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<? extends GeoDetail> observeMarkerData(MapItem.MarkerItem mapItem) {
        Observable markerData;
        Intrinsics.checkNotNullParameter(mapItem, "mapItem");
        HybridGeoDataSource hybridGeoDataSource = this.geoLoader;
        // Local ids are served by the local source's per-kind loaders, each created on first use;
        // all other ids go to the remote GeoMarkerRepository.
        boolean local = mapItem.getResourceId().isLocal();
        if (local) {
            MarkerLoaders serverObjectsSource = hybridGeoDataSource.localSource.entitySpecProvider;
            MarkerInfo markerInfo = mapItem.getMarkerInfo();
            // Both lead-context kinds share one loader.
            if (Intrinsics.areEqual(markerInfo, MarkerInfo.FilteredOutLeadContext.INSTANCE) || Intrinsics.areEqual(markerInfo, MarkerInfo.UnqualifiedLeadContext.INSTANCE)) {
                markerData = ((GeoEntityMarkerLoader) serverObjectsSource.geoEntityMarkerLoader.getValue()).loadForMarker(mapItem);
            } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.Lead.INSTANCE)) {
                markerData = ((GeoEntityDetailsMarkerLoader) serverObjectsSource.geoEntityDetailsMarkerLoader.getValue()).loadForMarker(mapItem);
            } else if (markerInfo instanceof MarkerInfo.ContactContext) {
                markerData = ((GeoContactMarkerLoader) serverObjectsSource.geoContactMarkerLoader.getValue()).loadForMarker(mapItem);
            } else if (markerInfo instanceof MarkerInfo.Contact) {
                markerData = ((MarkerDetailsRepository) serverObjectsSource.markerDetailsRepository.getValue()).loadForMarker(mapItem);
            } else if (Intrinsics.areEqual(markerInfo, MarkerInfo.Deal.INSTANCE) || Intrinsics.areEqual(markerInfo, MarkerInfo.HotDeal.INSTANCE)) {
                markerData = ((MarkerItemInfoSource) serverObjectsSource.markerItemInfoSource.getValue()).loadForMarker(mapItem);
            } else {
                // A MarkerInfo not matched above throws, so a new marker kind needs its own branch
                // here.
                if (!(markerInfo instanceof MarkerInfo.LeadWithVisit)) {
                    throw new NoWhenBranchMatchedException();
                }
                markerData = ((GeoEntityWithVisitMarkerLoader) serverObjectsSource.geoEntityWithVisitMarkerLoader.getValue()).loadForMarker(mapItem);
            }
        } else {
            if (local) {
                throw new NoWhenBranchMatchedException();
            }
            GeoMarkerRepository geoMarkerRepository = hybridGeoDataSource.scheduler;
            // The remote id is computed once and reused for the visit lookup below.
            long remoteId = GeoMarkerRepository.getRemoteId2(mapItem);
            switch (mapItem.getResourceType().ordinal()) {
                // For the resource type with ordinal 5, marker entities are combined with local
                // visits fetched by the same remote id and mapped through RemoteIdVisitMapper;
                // combineLatest waits for both streams to emit once.
                case 5:
                    Observable markerEntities = geoMarkerRepository.markerLoader.loadMarkerEntities(mapItem);
                    List remoteIds = CollectionsKt.listOf(Long.valueOf(remoteId));
                    return Observable.combineLatest(markerEntities, geoMarkerRepository.localVisitsFetcher.getByIds(remoteIds), new ChatDetailsFunctionAdapter(16, new RemoteIdVisitMapper(remoteId)));
                default:
                    // Every other remote resource type returns the marker entities alone.
                    markerData = geoMarkerRepository.markerLoader.loadMarkerEntities(mapItem);
                    break;
            }
        }
        return markerData;
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<Boolean> isMapReady() {
        // Each filters emission becomes true when its state is APPLIED and false otherwise, so
        // readiness follows every change of filter state.
        return this.mapFiltersProvider.observeFilters().map(new MapFunctionDispatcher(AppliedFiltersPredicate.INSTANCE, 20));
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<MapLayerSetting.MapLayerType> observeMapLayerType() {
        return this.mapLayerSetting.observeLayerType();
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final EntityType getEntityType() {
        return this.entityTypeProvider.getEntityType();
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<List<MapItem>> observeMapItems(Observable<HybridGeoDataSource.MapDataRequestSpec> mapRequests) {
        HybridGeoDataSource hybridGeoDataSource = this.geoLoader;
        // The whole items pipeline lives in the geo data source; this model adds nothing to it.
        return hybridGeoDataSource.observeMapItems(mapRequests);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<LocationState> observeCameraState() {
        // Location updates are requested at HIGH priority and delivered on the Android main-thread
        // scheduler.
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        return this.locationProvider.observeLocation(mainThread, LocationPriority.HIGH);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final void saveCameraPosition(WorkingListIdentifier workingListIdentifier, CameraPosition position) {
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        // Wraps the identifier in the same WorkingListCamera key type that getCameraPosition
        // builds, so positions are saved and loaded per working list.
        MapCameraPersister.CameraIdentifier.WorkingListCamera cameraIdentifier = new MapCameraPersister.CameraIdentifier.WorkingListCamera(workingListIdentifier);
        this.cameraPersister.saveCameraPosition(cameraIdentifier, position);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<Set<MapAction>> observeMapItemTypes() {
        // The entity type is read once, when this method is called; a later change needs a new
        // call.
        EntityType entityType = this.entityTypeProvider.getEntityType();
        Observable itemTypes;
        switch (entityType) {
            case LEAD:
                // Lead permission values go through MapActionMapper.ADD_LEAD before the centre
                // action is added.
                itemTypes = ItemTypeFilters.observeItemTypePermitted(PermissionItemType.LEADS).map(new MapFunctionDispatcher(MapActionMapper.ADD_LEAD, 22));
                break;
            case CONTACT:
                itemTypes = ItemTypeFilters.observeItemTypePermitted(PermissionItemType.CONTACTS).map(new MapFunctionDispatcher(MapActionMapper.ADD_CONTACT, 23));
                break;
            case DEAL:
                // Deals have no permission stream: one null value is emitted at once and the
                // stream completes.
                itemTypes = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
                break;
            default:
                // Any other entity type throws at call time, before a stream is returned.
                throw new NoWhenBranchMatchedException();
        }
        // Each emitted action is paired with CENTER_MAP_ON_MY_LOCATION in a set; if the two are
        // equal the set holds one action.
        return itemTypes.map(new MapFunctionDispatcher(CenterOnLocationOptions.INSTANCE, 19));
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final void reset() {
        LocationResultStore locationResultStore = this.mapPickerResultPreference;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLocationPickerResult already sees no stored result; the key must match
        // the one read there.
        locationResultStore.preferences.edit().remove("com.selratia.base.ui.map.location_picker.model.LocationPickerResultHandler").apply();
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final CameraPosition getCameraPosition(WorkingListIdentifier workingListIdentifier) {
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        MapCameraPersister.CameraIdentifier.WorkingListCamera cameraIdentifier = new MapCameraPersister.CameraIdentifier.WorkingListCamera(workingListIdentifier);
        // Builds the key the same way as saveCameraPosition and returns what the persister returns
        // for it.
        return this.cameraPersister.loadCameraPosition(cameraIdentifier);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<Boolean> observeHasItems(Observable<HybridGeoDataSource.MapDataRequestSpec> observable) {
        // Matching is left entirely to the smart-lists filter.
        return this.mapSmartListsSearchEngine.observeHasMatchingEntity(observable);
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final LocationPickerResult getLocationPickerResult() {
        LocationResultStore locationResultStore = this.mapPickerResultPreference;
        // A missing key gives null and skips parsing; a stored value is parsed as JSON into
        // LocationPickerResult by the store's gson, which throws on malformed JSON.
        String string = locationResultStore.preferences.getString("com.selratia.base.ui.map.location_picker.model.LocationPickerResultHandler", null);
        LocationPickerResult locationPickerResult = string == null ? null : locationResultStore.gson.fromJson(string, LocationPickerResult.class);
        if (locationPickerResult == null) {
            return null;
        }
        return locationPickerResult;
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<HybridGeoDataSource.MapDataRequestSpec> observeDataRequest(Observable<ViewPortInfo> observable) {
        HybridGeoDataSource hybridGeoDataSource = this.geoLoader;
        // Viewport changes are debounced by 500 ms: changes at 0, 200 and 400 ms yield only the
        // 400 ms value, emitted at 900 ms if nothing newer arrives. publish with a selector lets
        // GeoDataSourceQuery subscribe to the debounced stream several times over one upstream
        // subscription.
        return observable.debounce(500L, TimeUnit.MILLISECONDS).publish(new CombineFunction(new GeoDataSourceQuery(hybridGeoDataSource), 10));
    }

    @Override // com.selratia.base.ui.map.representation.MapViewModel
    public final Observable<ClusterClickBehavior> observeHighlights() {
        // Bridges the stored setting into this stream type and maps it to a click behaviour
        Flowable clusteredItems = RxJavaInterop.toV2Flowable(this.clusterClickBehaviourPreference.clusteredItemsSetting.observeValue());
        // An identity key with the equals predicate collapses consecutive equal values: true,
        // true, false emits true, then false.
        io.reactivex.functions.Function callback = Functions.identity();
        // Deduplicated values are mapped by BooleanToClusterClickBehavior.FROM_BOOLEAN and
        // converted back to the RxJava 1 Observable the interface returns.
        return RxJavaInterop.toV1Observable(new FlowableDistinctUntilChanged<>(clusteredItems, callback, ObjectHelper.equalsPredicate()).map(new ReferenceAdapter(BooleanToClusterClickBehavior.FROM_BOOLEAN, 23)));
    }
}
