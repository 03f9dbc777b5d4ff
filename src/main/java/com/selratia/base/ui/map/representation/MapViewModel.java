/*
 * Contract for the data side of the map screen. Some methods turn an upstream stream of viewport
 * info or request specs into streams of map items, summaries, flags or request specs. Others read
 * or store state directly, such as camera positions per working list, the entity type or the
 * location picker result.
 */
package com.selratia.base.ui.map.representation;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Label;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.google.android.gms.maps.model.CameraPosition;

import app.geo.map.ViewPortInfo;
import app.geo.map.MapAction;
import app.geo.map.GeoDetail;
import app.geo.map.StatisticsData;

import app.location.LocationSettingsState;
import app.location.LocationState;

import maps.settings.ClusterClickBehavior;

import java.util.List;
import java.util.Set;

public interface MapViewModel {
    Observable<StatisticsData> observeSummary(Observable<HybridGeoDataSource.MapDataRequestSpec> observable);

    Observable<List<Label>> observeEntities();

    /**
     * Stores a camera position under a working-list identifier, and getCameraPosition reads one
     * back by the same kind of key.
     */
    void saveCameraPosition(WorkingListIdentifier workingListIdentifier, CameraPosition cameraPosition);

    CameraPosition getCameraPosition(WorkingListIdentifier workingListIdentifier);

    Observable<MapLayerSetting.MapLayerType> observeMapLayerType();

    EntityType getEntityType();

    LocationPickerResult getLocationPickerResult();

    Observable<List<MapItem>> observeMapItems(Observable<HybridGeoDataSource.MapDataRequestSpec> observable);

    void reset();

    Observable<Set<MapAction>> observeMapItemTypes();

    Observable<LocationSettingsState> observeFiltersState();

    /**
     * Turns viewport updates into request specs. Its output type is the input that observeSummary,
     * observeMapItems and observeHasItems take, so those streams can be chained after this one.
     */
    Observable<HybridGeoDataSource.MapDataRequestSpec> observeDataRequest(Observable<ViewPortInfo> observable);

    Observable<Boolean> observeHasItems(Observable<HybridGeoDataSource.MapDataRequestSpec> observable);

    Observable<Boolean> isMapReady();

    Observable<LocationState> observeCameraState();

    Observable<Boolean> observeLoading();

    Observable<ClusterClickBehavior> observeHighlights();

    /**
     * The returned stream emits details for the given marker item, typed as some subtype of
     * GeoDetail.
     */
    Observable<? extends GeoDetail> observeMarkerData(MapItem.MarkerItem markerItem);
}
