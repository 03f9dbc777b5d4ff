/*
 * Declares what a location picker screen must offer its controller: camera moves, pin and marker
 * display, address, error and progress feedback, search input, and forwarding of host lifecycle
 * calls. Input comes back as rx streams for search and marker clicks, plus subjects for pin and
 * marker state.
 */
package app.locationpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.geo.map.CameraMoveResult;
import app.geo.map.CameraUpdate;
import app.location.LocationProviderImpl;
import fab.AddAction;

import rx.Observable;

import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.map.representation.MarkerData;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

public interface LocationPickerView {
    /**
     * Unlike moveCamera, which returns nothing, this yields an Observable of CameraMoveResult;
     * duration is a boxed Integer, so the signature admits null.
     */
    Observable<CameraMoveResult> animateCamera(CameraUpdate cameraUpdate, Integer duration);

    void hideMarkers();

    void showSnackbar(LocationProviderImpl.ResolvableAction resolvable);

    void setPinState(PinState pinState);

    void showError(PlaceSelectionEvent.ErrorEvent errorEvent);

    void showResult(LocationPickerResult locationPickerResult);

    void showProgress();

    /**
     * Subjects here are raw types, so their element types are not checked at compile time; a
     * BehaviorSubject hands its latest value to each new subscriber, a PublishSubject only later
     * values.
     */
    rx.subjects.BehaviorSubject getCurrentPin();

    void moveCamera(CameraPosition cameraPosition);

    void showMarkers(List<MarkerData> list);

    void setLayerType(MapLayerSetting.MapLayerType mapLayerType);


    /**
     * createView and the on* methods below share the signatures of fragment lifecycle callbacks,
     * so a host can forward each one directly.
     */
    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void onCreate(Bundle bundle);

    void onDestroy();

    void onDestroyView();

    void onLowMemory();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onViewCreated(View view, Bundle savedInstanceState);

    void showAddress(AddressErrorType addressErrorType);

    Observable<Unit> getSearchClicks();

    void showSearchText(String text);

    void clearMap();

    void setSelectedLayers(Set<? extends AddAction> set);

    rx.subjects.PublishSubject getMarkerIcon();

    rx.subjects.BehaviorSubject getPinIcon();

    rx.subjects.BehaviorSubject getPinAnimation();

    Observable<AddAction> getMarkerClicks();
}
