/*
 * Data side of the location picker, expressed as Rx streams plus one result callback. The fragment
 * passes its camera-event and place-selection streams to observeMapEvents. It then splits the
 * returned AddressLookupState stream into success, reverse geocoding and error branches.
 */
package app.locationpicker;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.google.android.gms.maps.model.CameraPosition;

import app.geo.map.ViewPortInfo;

import java.util.List;

import app.location.LocationSettingsState;
import app.location.LocationState;

import rx.Observable;

public interface LocationPickerModel {
    EntityType getEntityType();

    CameraPosition getCameraPosition();

    Observable<LocationSettingsState> observeMapState();

    Observable<Boolean> observeMapReady();

    Observable<MapLayerSetting.MapLayerType> observeMapLayerType();

    /**
     * Maps a stream of viewports to a stream of map item lists.
     */
    Observable<List<MapItem>> observeMapItems(Observable<ViewPortInfo> observable);

    Observable<LocationState> observeMapBounds();

    Observable<AddressLookupState> observeMapEvents(Observable<CameraEvent> observable, Observable<PlaceSelectionEvent.PlaceSelectedEvent> observable2);

    void returnResult(LocationPickerResult locationPickerResult);
}
