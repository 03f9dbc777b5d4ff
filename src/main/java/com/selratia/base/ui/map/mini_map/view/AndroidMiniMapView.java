/*
 * Shows a small Google map with one typed marker, an address label and two action buttons, and
 * exposes button taps as RxJava 1 streams of Unit. createView inflates the layout. onViewReady
 * then binds the widgets through Butter Knife, restores MapView state from the bundle and requests
 * the map asynchronously. saveState writes that state under the same key, and destroyView releases
 * the bindings. showMarker and moveCamera go through getGoogleMap, so they need googleMap to be
 * assigned first.
 */
package com.selratia.base.ui.map.mini_map.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import io.reactivex.internal.operators.observable.ObservableMap;

import app.minimap.MiniMapAction;
import app.minimap.MiniMapMarkerData;
import app.minimap.MiniMapView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;


import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import app.reactive.RxUtils;


import app.geo.map.MapUtilsKt;

import app.map.view.MapReadyDispatcher;

import com.jakewharton.rxbinding2.internal.AnyToUnit;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.BackpressureStrategy;


public final class AndroidMiniMapView implements MiniMapView {
    @BindView(com.selratia.base.R.id.address)
    public TextView addressView;
    /**
     * This field is not bound from the layout, so it stays null until something assigns it;
     * getGoogleMap throws while it is null.
     */
    public GoogleMap googleMap;
    @BindView(com.selratia.base.R.id.info_button_directions)
    public View directionsButton;
    @BindView(com.selratia.base.R.id.info_button_log_visit)
    public View logVisitButton;
    @BindView(com.selratia.base.R.id.map)
    public MapView mapView;
    public final Activity activity;
    public Unbinder unbinder;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, while the two
     * PublishSubjects below deliver only values emitted after subscription.
     */
    public final BehaviorSubject<Unit> cameraMoves;
    public final PublishSubject<Unit> cameraStarts;
    public final PublishSubject<Unit> cameraStops;
    /**
     * Holds the camera offset in pixels, as a float, read from a dimension resource the first time
     * it is needed.
     */
    public final Lazy mapTargetOffset;

    public AndroidMiniMapView(Activity activity) {
        this.activity = activity;
        // Starting with Unbinder.EMPTY makes destroyView a no-op if it runs before onViewReady has
        // bound anything.
        this.unbinder = Unbinder.EMPTY;
        this.cameraMoves = BehaviorSubject.create();
        this.cameraStarts = PublishSubject.create();
        this.cameraStops = PublishSubject.create();
        // This local class is the Kotlin zero-argument function that the lazy holder calls once to
        // compute the offset.
        final class MapOffsetSupplier extends Lambda implements Function0 {
            public MapOffsetSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (float) AndroidMiniMapView.this.activity.getResources()
                        .getDimensionPixelSize(com.selratia.base.R.dimen.map_target_offset_from_centre);
            }
        }
        this.mapTargetOffset = LazyKt.lazy(new MapOffsetSupplier());
    }

    @Override
    public final void saveState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        MapView mapView = this.mapView;
        // If mapView was never bound, a null bundle is stored under the key, and onViewReady later
        // passes that null on to onCreate.
        bundle.putBundle("com.selratia.base.ui.map.mini_map.view.map_state", mapView != null ? MapUtilsKt.saveMapState(mapView) : null);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // The false argument means the layout root is returned without being attached to the
        // container.
        View inflate = inflater.inflate(com.selratia.base.R.layout.view_mini_map, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void showMarker(MiniMapMarkerData markerData) {
        GoogleMap map = getGoogleMap();
        // Clearing the map first means each call leaves only the marker it adds.
        map.clear();
        GoogleMap markerMap = getGoogleMap();
        MarkerOptions options = new MarkerOptions().position(markerData.coordinates);
        Intrinsics.checkNotNullExpressionValue(options, "position(...)");
        // The anchor point is centred horizontally and 80% of the way down the icon, so for a 100
        // px tall pin the point 80 px from its top sits on the coordinate.
        MarkerOptions anchoredOptions = options.anchor(0.5f, 0.8f);
        Intrinsics.checkNotNullExpressionValue(anchoredOptions, "anchor(...)");
        int iconRes;
        // Each marker kind maps to its own pin drawable; any kind not listed here throws
        // NoWhenBranchMatchedException.
        switch (markerData.marker) {
            case LEAD:
                iconRes = com.selratia.base.R.drawable.lead_geo_pin;
                break;
            case CONTACT:
                iconRes = com.selratia.base.R.drawable.contact_geo_pin;
                break;
            case DEAL:
                iconRes = com.selratia.base.R.drawable.deal_geo_pin;
                break;
            case APPOINTMENT:
                iconRes = com.selratia.base.R.drawable.appointment_geo_pin;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        MarkerOptions iconOptions = anchoredOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
        Intrinsics.checkNotNullExpressionValue(iconOptions, "icon(...)");
        markerMap.addMarker(iconOptions);
    }

    @Override
    public final void destroyView() {
        this.unbinder.unbind();
    }

    @Override
    public final void showLabel(String label) {
        // The view is null before binding and after unbind, and the access throws in both cases.
        View view = this.addressView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressView");
            throw null;
        }
        // A null label hides the view, while an empty string keeps it visible but blank.
        view.setVisibility(label != null ? View.VISIBLE : View.GONE);
        TextView addressTextView = this.addressView;
        if (addressTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressView");
            throw null;
        }
        addressTextView.setText(label);
    }

    @Override
    public final Observable<Unit> observeMapClicks() {
        // This stream emits once for each tap on the directions button.
        View view = this.directionsButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directionsButton");
            throw null;
        }
        io.reactivex.Observable<Object> clicks = RxView.clicks(view);
        AnyToUnit mapper = AnyToUnit.INSTANCE;
        // Clicks are mapped to Unit and converted into the RxJava 1 type, passing the LATEST
        // backpressure strategy.
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(clicks, mapper), BackpressureStrategy.LATEST);
    }

    @Override
    public final Observable<Unit> observeMyLocationClicks() {
        // This stream emits once for each tap on the log-visit button.
        View view = this.logVisitButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logVisitButton");
            throw null;
        }
        io.reactivex.Observable<Object> clicks = RxView.clicks(view);
        AnyToUnit mapper = AnyToUnit.INSTANCE;
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(clicks, mapper), BackpressureStrategy.LATEST);
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The returned unbinder replaces EMPTY, so destroyView then clears these fields.
        Unbinder bind = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.unbinder = bind;
        MapView mapView = this.mapView;
        // The map is bound as optional, so a layout without it fails here rather than during
        // binding.
        Intrinsics.checkNotNull(mapView);
        // The state is read under the same key that saveState writes.
        mapView.onCreate(bundle != null ? bundle.getBundle("com.selratia.base.ui.map.mini_map.view.map_state") : null);
        MapView mapView2 = this.mapView;
        Intrinsics.checkNotNull(mapView2);
        mapView2.getMapAsync(new MapReadyDispatcher(1, this));
    }

    @Override
    public final BehaviorSubject observeCameraMoves() {
        return this.cameraMoves;
    }

    // Moves the camera to the given position, then shifts it by the map target offset.
    @Override
    public final void moveCamera(CameraPosition target) {
        getGoogleMap().moveCamera(CameraUpdateFactory.newCameraPosition(target));
        GoogleMap map = getGoogleMap();
        // The first read triggers the resource lookup, and later reads reuse the cached value.
        float floatValue = ((Number) this.mapTargetOffset.getValue()).floatValue();
        CameraUpdate offsetUpdate;
        // Scrolling by a positive y pans the camera down, so with a 48 px offset the target
        // appears 48 px above the map centre; both moves are instant.
        offsetUpdate = CameraUpdateFactory.scrollBy(0.0f, floatValue);
        map.moveCamera(offsetUpdate);
    }

    @Override
    public final void showMarkers(Set<? extends MiniMapAction> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // Every action value is visited, so any action missing from the set has its button hidden,
        // and an empty set hides both buttons.
        for (MiniMapAction miniMapAction : MiniMapAction.values()) {
            boolean contains = actions.contains(miniMapAction);
            // The value 8 is View.GONE and 0 is View.VISIBLE.
            int visibility = 8;
            switch (miniMapAction) {
                case DIRECTIONS:
                    {
                        View view = this.directionsButton;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("directionsButton");
                            throw null;
                        }
                        if (contains) {
                            visibility = 0;
                        }
                        view.setVisibility(visibility);
                        break;
                    }
                case LOG_A_VISIT:
                    {
                        View logVisitView = this.logVisitButton;
                        if (logVisitView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("logVisitButton");
                            throw null;
                        }
                        if (contains) {
                            visibility = 0;
                        }
                        logVisitView.setVisibility(visibility);
                        break;
                    }
                // Action kinds other than these two have no button, so they are skipped.
                default:
                    break;
            }
        }
    }

    @Override
    public final PublishSubject observeCameraStarts() {
        return this.cameraStarts;
    }

    @Override
    public final PublishSubject observeCameraStops() {
        return this.cameraStops;
    }

    /**
     * Returns the assigned map, or throws an uninitialized-property exception if none has been
     * set.
     */
    public final GoogleMap getGoogleMap() {
        GoogleMap mapWrapper = this.googleMap;
        if (mapWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        return mapWrapper;
    }
}
