package app.analytics.events;

import com.selratia.base.maps.fragments.VisibleAreaData;

public final class GeolocationMapEvent extends MapViewEvent {

    public final int action;

    public GeolocationMapEvent(final VisibleAreaData visibleArea, final String mapKey, final int action) {
        super(visibleArea, mapKey);
        this.action = action;
    }

    @Override
    public final String name() {
        // 0 means the add-person screen was entered from the map; any other action is a marker tap
        switch (action) {
            case 0:
                return "GeolocationEnteredAddPersonFromMap";
            default:
                return "GeolocationGeolocationMarkerTapped";
        }
    }
}
