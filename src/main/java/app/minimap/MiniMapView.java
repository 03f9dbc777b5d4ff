/*
 * Contract for the mini map view. It covers lifecycle hooks the hosting fragment forwards, streams
 * of camera and click events, and commands that move the camera and draw a label or markers.
 */
package app.minimap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import kotlin.Unit;

import rx.Observable;

public interface MiniMapView {
    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void destroyView();

    /**
     * A BehaviorSubject hands a new subscriber the latest camera move. The PublishSubjects below
     * deliver only events emitted after subscribing.
     */
    BehaviorSubject observeCameraMoves();

    PublishSubject observeCameraStarts();

    PublishSubject observeCameraStops();

    Observable<Unit> observeMapClicks();

    Observable<Unit> observeMyLocationClicks();

    void onViewReady(View view, Bundle bundle);

    void saveState(Bundle bundle);

    void moveCamera(CameraPosition cameraPosition);

    void showLabel(String label);

    void showMarker(MiniMapMarkerData miniMapMarkerData);

    void showMarkers(Set<? extends MiniMapAction> set);
}
