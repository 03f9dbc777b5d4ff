/*
 * Final step of picking a location: it takes a CoordinatesAddressPair, settles on coordinates, and
 * wraps them with the address info, the presenter's two error-shown flags and its target into a
 * LocationPickerResult. The target's mode then decides where that result goes: to the model with
 * an analytics event, to the view, or nowhere.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.events.GeolocationTappedEvent;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.maps.fragments.VisibleAreaData;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.google.android.gms.maps.model.LatLng;

import app.geo.map.ViewPortInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.LocationPickerModel;
import app.locationpicker.LocationPickerView;

import app.map.MapViewportLogger;

public final class LocationResultHandler extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public LocationResultHandler(LocationPickerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o) {
        LocationPickerPresenter.CoordinatesAddressPair pair = (LocationPickerPresenter.CoordinatesAddressPair) o;
        CoordinatesAddressInfo info = pair.info;
        ViewPortInfo viewPortInfo = pair.viewPortInfo;
        LatLng coordinates;
        // Falls back to the camera target when no address coordinates are known
        if (info == null || (coordinates = info.getCoordinates()) == null) {
            coordinates = viewPortInfo.cameraPosition.target;
            // The camera target must be non-null, so a missing target throws here instead of
            // producing a result without coordinates.
            Intrinsics.checkNotNullExpressionValue(coordinates, "target");
        }
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        // Read at the moment of delivery, so the result carries whatever the presenter's state
        // holds right now.
        boolean ioErrorShown = locationPickerPresenter.state.getIoErrorShown();
        boolean nonIoErrorShown = locationPickerPresenter.state.getNonIoErrorShown();
        LocationPickerTarget target = locationPickerPresenter.target;
        // pair.info is passed on as is, so the result can carry null info alongside fallback
        // camera coordinates.
        LocationPickerResult result = new LocationPickerResult(coordinates,
                pair.info, ioErrorShown, nonIoErrorShown, target);
        LocationPickerTarget.Mode mode = target.getMode();
        LocationPickerView locationPickerView3 = locationPickerPresenter.view;
        switch (mode) {
            // In CREATE mode the tap is logged with the visible area and the entity's polymorphic
            // name first, then the model returns the result, and only after that is progress
            // shown.
            case CREATE:
                {
                    LocationPickerModel hostView = locationPickerPresenter.model;
                    EntityType entityType = hostView.getEntityType();
                    MapViewportLogger mapViewportLogger = locationPickerPresenter.viewportLogger;
                    // A null entity type throws before anything is logged or returned.
                    Intrinsics.checkNotNullParameter(entityType, "entityType");
                    String entityName = EntityTypeKt.toPolymorphicName(entityType);
                    VisibleAreaData data = MapViewportLogger.toVisibleAreaData(viewPortInfo);
                    mapViewportLogger.interactions.buildUiReport(new GeolocationTappedEvent(data, entityName));
                    hostView.returnResult(result);
                    locationPickerView3.showProgress();
                    break;
                }
            // Editing a primary address hands the result to the view instead of the model, with no
            // logging and no progress.
            case EDIT_PRIMARY_ADDRESS:
                locationPickerView3.showResult(result);
                break;
            // Any other mode drops the result: nothing is logged, returned or shown.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
