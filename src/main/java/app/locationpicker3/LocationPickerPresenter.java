package app.locationpicker3;

import agenda.map.RuntimePermissions;
import app.geo.map.ViewPortInfo;
import app.locationpicker.LocationPickerModel;
import app.locationpicker.LocationPickerView;
import app.map.MapViewportLogger;
import app.map.MarkerFlowFactory;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;
import com.selratia.base.ui.map.location_picker.presenter.PresenterState;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the location picker: holds the picker's view, its model and the saved state; the
 * hosting fragment wires their streams together and clears the subscriptions when its view goes.
 */
public final class LocationPickerPresenter {
    /** Saved across recreation by the fragment; the lambdas replace it with updated copies. */
    public PresenterState state;

    public final LocationPickerTarget target;

    public final LocationPickerView view;

    public final LocationPickerModel model;

    public final MarkerFlowFactory itemAdapter;

    public final MapViewportLogger viewportLogger;

    public final RuntimePermissions permissions;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public LocationPickerPresenter(PresenterState state, LocationPickerTarget target, LocationPickerView view, LocationPickerModel model, MarkerFlowFactory itemAdapter, MapViewportLogger viewportLogger, RuntimePermissions permissions) {
        this.state = state;
        this.target = target;
        this.view = view;
        this.model = model;
        this.itemAdapter = itemAdapter;
        this.viewportLogger = viewportLogger;
        this.permissions = permissions;
    }

    /**
     * Events that drive the pin state reducer.
     */
    public enum LocationPickerEvent {
        PLACE_SELECTED,
        CAMERA_CHANGE_STARTED,
        CAMERA_CHANGE_IDLE,
        REQUEST_STARTED,
        ADDRESS_RESOLVED,
        NO_ADDRESS_FOUND,
        REVERSED_GEOLOCATION_FAILED
    }

    /**
     * The resolved address info, or null, with the viewport of the camera event it came from.
     */
    public static final class CoordinatesAddressPair {
        public final CoordinatesAddressInfo info;

        public final ViewPortInfo viewPortInfo;

        public CoordinatesAddressPair(CoordinatesAddressInfo info, ViewPortInfo viewPortInfo) {
            this.info = info;
            this.viewPortInfo = viewPortInfo;
        }
    }

    /**
     * The map items to show, with whether a search is running.
     */
    public static final class ListResult {
        public final List items;

        public final boolean isSearching;

        public ListResult(List items, boolean isSearching) {
            this.items = items;
            this.isSearching = isSearching;
        }
    }
}
