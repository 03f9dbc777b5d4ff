/*
 * Names a map event by variant, while the parent takes the visible area and source. Variant 0 is
 * entering add-company-from-map, and any other value is a camera position change.
 */
package app.analytics.events;

import com.selratia.base.maps.fragments.VisibleAreaData;

public final class GeolocationCompanyMapEvent extends MapViewEvent {
    /**
     * Only 0 is tested, so every other value selects the camera event name.
     */
    public final int variant;

    @Override
    public final String name() {
        switch (this.variant) {
            case 0:
                return "GeolocationEnteredAddCompanyFromMap";
            default:
                return "GeolocationCameraPositionChanged";
        }
    }

    public GeolocationCompanyMapEvent(VisibleAreaData visibleAreaData, String source, int variant) {
        super(visibleAreaData, source);
        this.variant = variant;
    }
}
