/*
 * Contract for a map view component, covering Android lifecycle hooks, commands that draw, select
 * or clear markers and clusters, camera and layer control, and streams of user and camera events.
 * Some event accessors return raw RxJava subjects and others plain Observables. Through a subject,
 * a holder can both subscribe to events and push its own.
 */
package com.selratia.base.ui.map.representation;

import kotlin.Unit;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.google.android.gms.maps.model.CameraPosition;

import app.geo.map.DetailCardState;
import app.geo.map.StatisticsCard;
import app.geo.map.CameraUpdate;
import app.geo.map.CameraMoveResult;

import app.location.LocationProviderImpl;

import fab.AddAction;

import java.util.List;
import java.util.Set;

public interface MapView2 {
    void clearMap();

    void clearSelection();

    void dismissInfoWindow();

    void moveCamera(CameraPosition cameraPosition);

    /**
     * The lifecycle methods from here to onViewCreated share the names of Android Fragment
     * callbacks, and onCreateView returns the View that hosts the map.
     */
    void onCreate(Bundle bundle);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onViewCreated(View view, Bundle bundle);

    void refreshMap();

    void setMapEventHandler(DetailCardState detailCardState);

    void setMapListener(StatisticsCard statisticsCard);

    void setMapLayerType(MapLayerSetting.MapLayerType mapLayerType);

    void setMapLoadListener(LocationProviderImpl.ResolvableAction resolvableAction);

    void setMyLocationEnabled(boolean enabled);

    void setSelectedItems(Set<? extends AddAction> set);

    /**
     * The animate flag tells whether the change from the current StatisticsVisibility to the new
     * one should be animated.
     */
    void setStatisticsVisibility(StatisticsVisibility statisticsVisibility, boolean animate);

    void showClusterDetails(MapItem.ClusterItem clusterItem, List<HybridGeoDataSource.EntityTypeSpec> list, EntityType entityType, WorkingListIdentifier workingListIdentifier);

    void showMarker(MarkerData markerData);

    void showMarkers(List<MarkerData> list);

    void showProgress();

    Observable<AddAction> observeMarkerSelection();

    /**
     * PublishSubject passes on only the events emitted after a subscriber joins, so a late
     * subscriber misses earlier clicks. The same holds for the other PublishSubject accessors
     * below.
     */
    rx.subjects.PublishSubject observeMapClicks();

    rx.subjects.PublishSubject observeMarkerClicks();

    rx.subjects.PublishSubject observeCameraIdle();

    rx.subjects.PublishSubject observeCameraMoveStart();

    rx.subjects.PublishSubject observeZoomChanges();

    Observable<Unit> observeLocationUpdates();

    /**
     * BehaviorSubject replays its latest item to each new subscriber, so a late subscriber still
     * receives the most recent info window click or map event.
     */
    rx.subjects.BehaviorSubject observeInfoWindowClicks();

    rx.subjects.BehaviorSubject observeMapEvents();

    Observable<CameraMoveResult> loadMarkerIcon(CameraUpdate cameraUpdate, Integer num);

    Observable<Integer> observeMarkerCount();
}
