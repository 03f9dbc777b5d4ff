/*
 * Kotlin lambda bound to a MapRepresentationView whose behaviour is chosen by index. Index 0 takes
 * a CameraInfo, computes the map's visible area with the statistics card offset, and pushes a
 * CameraEvent into the view's permissionSubject. Any other index takes an Integer and, on screens
 * that are not large, sets the map's bottom padding to the map view's bottom in cards-container
 * coordinates minus that value, also storing it in mapPadding. Both paths need googleMap to be
 * initialised first.
 */
package app.map2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;

import com.selratia.base.ui.map.representation.view.MapRepresentationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.CameraEvent;
import com.selratia.base.ui.map.representation.CameraEventType;
import app.geo.map.MapUtilsKt;
import rx.subjects.BehaviorSubject;

public final class MapViewAction extends Lambda implements Function1 {
    public final int index;
    public final MapRepresentationView view;

    public MapViewAction(MapRepresentationView mapRepresentationView, int index) {
        super(1);
        this.index = index;
        this.view = mapRepresentationView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.index){
            case 0:
                CameraInfo cameraInfo = (CameraInfo)obj;
                BehaviorSubject permissionSubject = this.view.permissionSubject;
                CameraEventType event = cameraInfo.event;
                GoogleMapWrapper map = this.view.googleMap;
                if(map == null){
                    // Reading googleMap before it is set throws
                    // UninitializedPropertyAccessException, as a Kotlin lateinit property would.
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                } else {
                    MapView view = this.view.getMapView();
                    int offset = cameraInfo.statisticsCardOffset;
                    permissionSubject.onNext(new CameraEvent(event, MapUtilsKt.getVisibleArea(map, view, offset)));
                    return Unit.INSTANCE;
                }
            default:
                Integer heightOfOverlay = (Integer)obj;
                // Large screens skip the padding change entirely and leave mapPadding unchanged.
                if(!this.view.dataHolder.isLargeScreen()){
                    final View mapViewView = this.view.getMapView();
                    ViewGroup cardsContainer = this.view.cardsContainer;
                    if(cardsContainer == null){
                        Intrinsics.throwUninitializedPropertyAccessException("cardsContainer");
                        throw null;
                    }
                    Rect bounds = new Rect();
                    mapViewView.getDrawingRect(bounds);
                    // Maps the map view's drawing rect into cardsContainer coordinates, so
                    // bounds.bottom is the map's bottom edge measured from the container's top.
                    cardsContainer.offsetDescendantRectToMyCoords(mapViewView, bounds);
                    int bottom = bounds.bottom;
                    Intrinsics.checkNotNull(heightOfOverlay);
                    // Example: a map bottom of 1800 in container coordinates and an incoming value
                    // of 600 give a bottom padding of 1200.
                    int newMapControlsBottomPadding = bottom - heightOfOverlay.intValue();
                    GoogleMapWrapper mapWrapper = this.view.googleMap;
                    if(mapWrapper == null){
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    } else {
                        mapWrapper.setPadding(0, newMapControlsBottomPadding);
                        this.view.mapPadding = newMapControlsBottomPadding;
                        return Unit.INSTANCE;
                    }
                } else {
                    return Unit.INSTANCE;
                }
        }
    }
}
