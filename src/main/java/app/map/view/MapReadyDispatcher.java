/*
 * Hands a ready GoogleMap to one of three views, chosen by type; target must be an instance of the
 * view class for that type, or the cast throws ClassCastException. The location picker branch
 * wraps the map, pads it, signals readiness, streams camera states into a subject and keeps the
 * subscription. The mini map branch turns off gestures, routes map and marker clicks to a
 * listener, and signals. The last branch only passes the map on through a subject.
 */
package app.map.view;

import app.hilt.CallbackAdapter;
import app.map2.GoogleMapWrapper;
import kotlin.Unit;
import app.locationpicker.CameraEvent;
import app.map2.CameraEvents;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import app.maps2.MiniMapListener;
import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.internal.util.ObserverSubscriber;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.UiSettings;
import rx.subjects.BehaviorSubject;
import app.reactive.RxUtils;

import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;
import com.selratia.base.ui.map.mini_map.view.AndroidMiniMapView;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import com.selratia.base.util.SelectorFunction;

public final class MapReadyDispatcher implements OnMapReadyCallback {

    public final int type;

    public final Object target;

    public MapReadyDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // The type picks the view that gets the map: 0 location picker, 1 mini map, else map representation.
    @Override
    public final void onMapReady(GoogleMap map) {
        switch (this.type) {
            case 0: {
                AndroidLocationPickerView locationPickerView = (AndroidLocationPickerView) this.target;
                Intrinsics.checkNotNullParameter(locationPickerView, "this$0");
                // Stored on the view first, because the later steps read googleMap back from the
                // field.
                GoogleMapWrapper wrapper = locationPickerView.googleMap = new GoogleMapWrapper(map);
                int topOffset = locationPickerView.mapTopOffset;
                // mapTopOffset is passed as both padding arguments.
                wrapper.setPadding(topOffset, topOffset);
                locationPickerView.mapTopOffset = topOffset;
                // Rx subjects notify their observers synchronously, so observers of
                // mapReadySubject run before the camera stream below is subscribed.
                locationPickerView.mapReadySubject.onNext(Unit.INSTANCE);
                GoogleMapWrapper h2 = locationPickerView.googleMap;
                if (h2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                }
                // With LATEST backpressure, only the newest pending camera event is kept when
                // downstream lags; each event is then mapped to a state through MapStateMapper.
                Observable cameraStates = Observable.create((rx.functions.Action1) new CameraEvents(h2), Emitter.BackpressureMode.LATEST)
                        .map(new CallbackAdapter(11, new AndroidLocationPickerView.MapStateMapper(locationPickerView)));
                BehaviorSubject<CameraEvent> observer = locationPickerView.errorSubject;
                if (observer == null) {
                    throw new NullPointerException("observer is null");
                }
                // Mapped camera states go into errorSubject; the null check before this throws
                // rather than subscribing with a null observer.
                Subscription subscription = cameraStates.subscribe(new ObserverSubscriber(observer));
                // Kept in the view's subscriptions so it can be released along with the others.
                RxUtils.addSubscription(locationPickerView.subscriptions, subscription);
                GoogleMapWrapper h3 = locationPickerView.googleMap;
                if (h3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                }
                UiSettings uiSettings = h3.map.getUiSettings();
                Intrinsics.checkNotNullExpressionValue(uiSettings, "getUiSettings(...)");
                uiSettings.setMyLocationButtonEnabled(false);
                map.setOnMarkerClickListener(new SelectorFunction(22));
                GoogleMapWrapper h4 = locationPickerView.googleMap;
                if (h4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                }
                AndroidLocationPickerView.MapReadyAction mapReadyAction = new AndroidLocationPickerView.MapReadyAction(locationPickerView);
                // MapReadyAction runs once the map reports that it has finished loading.
                h4.map.setOnMapLoadedCallback(mapReadyAction::invoke);
                return;
            }
            case 1: {
                AndroidMiniMapView miniMapView = (AndroidMiniMapView) this.target;
                Intrinsics.checkNotNullParameter(miniMapView, "this$0");
                // Must be set before the getGoogleMap calls below, which read this field.
                miniMapView.googleMap = map;
                UiSettings uiSettings = miniMapView.getGoogleMap().getUiSettings();
                // Touch gestures such as pan and zoom are off; taps still reach the click
                // listeners set next.
                uiSettings.setAllGesturesEnabled(false);
                miniMapView.getGoogleMap().setOnMapClickListener(new MiniMapListener(miniMapView));
                miniMapView.getGoogleMap().setOnMarkerClickListener(new MiniMapListener(miniMapView));
                // Emitted only after the listeners are in place.
                miniMapView.cameraMoves.onNext(Unit.INSTANCE);
                return;
            }
            default: {
                MapRepresentationView mapRepresentationView = (MapRepresentationView) this.target;
                Intrinsics.checkNotNullParameter(mapRepresentationView, "this$0");
                // Unlike the other branches, the map itself is emitted so observers can configure
                // it.
                mapRepresentationView.mapReadySubject.onNext(map);
                return;
            }
        }
    }
}
