/*
 * Supplies the location picker's streams and one-shot reads: location settings and updates from
 * the location provider, visit-mode and map-layer settings, debounced map items, the initial
 * camera position from fragment arguments, and saving of the picked result. The address pipeline
 * pairs each idle camera event with the latest selected place that has a location, maps the pair
 * to a geocoding request, moves it to the IO scheduler and switches to a lookup that emits
 * Searching before its outcome.
 */
package app.locationpicker2;

import android.os.Bundle;

import app.geo.map.ViewPortInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.loaders.CallbackAdapter;
import app.location.LocationPriority;
import app.location.LocationProvider;
import app.location.LocationSettingsState;
import app.location.LocationState;
import app.locationpicker.AddressLookupState;
import app.locationpicker.CameraEvent;
import app.locationpicker.LocationPickerModel;
import app.locationpicker.PlaceSelectionEvent;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.RxRingBuffer;
import rx.schedulers.Schedulers;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.CombineFunction;
import com.selratia.base.ui.map.representation.model.GeoDataSourceQuery;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocationPickerPresenter implements LocationPickerModel {
    public final GeocodingComponents geocodingComponents;
    public final HybridGeoDataSource geoDataSource;
    public final MapSettingsReader mapSettingsReader;
    public final LazyEntityTypeProvider entityProvider;
    public final LocationProvider locationProvider;
    public final MapVisitModePreferences mapSettings;
    public final MapLayerSetting layerSetting;

    public final LocationResultStore resultStore;

    /**
     * Only locationProvider is null-checked; the other dependencies are stored as given.
     */
    public LocationPickerPresenter(LocationProvider locationProvider, MapSettingsReader mapSettingsReader, GeocodingComponents geocodingComponents, LocationResultStore resultStore, MapVisitModePreferences mapSettings, LazyEntityTypeProvider entityProvider, HybridGeoDataSource geoDataSource, MapLayerSetting layerSetting) {
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.locationProvider = locationProvider;
        this.mapSettingsReader = mapSettingsReader;
        this.geocodingComponents = geocodingComponents;
        this.resultStore = resultStore;
        this.mapSettings = mapSettings;
        this.entityProvider = entityProvider;
        this.geoDataSource = geoDataSource;
        this.layerSetting = layerSetting;
    }

    @Override
    public Observable<LocationSettingsState> observeMapState() {
        return this.locationProvider.checkLocationSettings2();
    }

    @Override
    public Observable<Boolean> observeMapReady() {
        Observable<Boolean> m = this.mapSettings.observeMapVisitMode();
        // Visit mode applies only to leads.
        final class LeadFilter extends Lambda implements Function1 {
            public LeadFilter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                // The entity type is read anew on each visit-mode emission rather than captured
                // once; a null visit-mode value throws at the check above.
                return Boolean.valueOf(bool && LocationPickerPresenter.this.entityProvider.getEntityType() == EntityType.LEAD);
            }
        }
        return m.map(new CallbackAdapter(16, new LeadFilter()));
    }

    @Override
    public Observable<MapLayerSetting.MapLayerType> observeMapLayerType() {
        return this.layerSetting.observeLayerType();
    }

    @Override
    public EntityType getEntityType() {
        return this.entityProvider.getEntityType();
    }

    @Override
    public Observable<List<MapItem>> observeMapItems(Observable<ViewPortInfo> observable) {
        HybridGeoDataSource hybridGeoDataSource = this.geoDataSource;
        // Only a pause of 500 ms in viewport changes lets a viewport through, so continuous
        // panning issues no queries until it stops.
        Observable<ViewPortInfo> debounced = observable.debounce(500L, TimeUnit.MILLISECONDS);
        GeoDataSourceQuery query = new GeoDataSourceQuery(hybridGeoDataSource);
        // publish with a selector shares one subscription to the debounced viewports among the
        // streams the combine function builds from the query.
        Observable geodataSourceInput = debounced.publish(new CombineFunction(query, 10));
        return hybridGeoDataSource.observeMapItems(geodataSourceInput);
    }

    @Override
    public Observable<LocationState> observeMapBounds() {
        // Location updates are requested at HIGH priority with the main-thread scheduler.
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        LocationPriority priority = LocationPriority.HIGH;
        return this.locationProvider.observeLocation(mainThread, priority);
    }

    @Override
    public Observable<AddressLookupState> observeMapEvents(Observable<CameraEvent> cameraEvents, Observable<PlaceSelectionEvent.PlaceSelectedEvent> placeEvents) {
        GeocodingComponents components = this.geocodingComponents;
        // Only idle events pass, so a moving camera triggers no lookup.
        Observable<CameraEvent> cameraIdle = cameraEvents.filter(new CallbackAdapter(17, CameraIdleFilter.instance));
        // Places without a location are dropped, then null is emitted first so the pairing below
        // has a value at once; withLatestFrom drops source items until the other stream has
        // emitted, so without the seed every idle event before the first selection would be lost.
        Observable<PlaceSelectionEvent.PlaceSelectedEvent> placeSelected = placeEvents.filter(new CallbackAdapter(18, PlaceLatLngFilter.instance)).startWith((PlaceSelectionEvent.PlaceSelectedEvent) null);
        CameraPlaceToRequestMapper mapper = new CameraPlaceToRequestMapper(components);
        // Only an idle camera event produces a request; a new place selection is just remembered
        // until the camera next goes idle.
        Observable buffer = cameraIdle.withLatestFrom(placeSelected, new CallbackAdapter(19, mapper));
        Scheduler schedulers = Schedulers.io();
        // Requests move to the IO scheduler, where the handler runs the network lookup, with a
        // buffer of RxRingBuffer.SIZE items.
        Observable observeOn = buffer.observeOn(schedulers, RxRingBuffer.SIZE);
        ReverseGeocodeHandler handler = new ReverseGeocodeHandler(components);
        // switchMap forwards only the newest request's states, Searching followed by the result.
        return observeOn.switchMap(new CallbackAdapter(20, handler));
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Null when the fragment has no arguments or the key is absent.
        Bundle arguments = this.mapSettingsReader.fragment.getArguments();
        CameraPosition cameraPosition = null;
        if (arguments != null) {
            cameraPosition = (CameraPosition) arguments.getParcelable("com.selratia.base.ui.map.settings.model.InitialCameraPositionProvider.arg_initial_camera_position");
        }
        return cameraPosition;
    }

    @Override
    public void returnResult(LocationPickerResult result) {
        // The result is saved as JSON under a fixed key; apply() updates the in-memory preferences
        // at once and writes to disk in the background.
        String json = this.resultStore.gson.toJson(result);
        this.resultStore.preferences.edit().putString("com.selratia.base.ui.map.location_picker.model.LocationPickerResultHandler", json).apply();
    }
}
