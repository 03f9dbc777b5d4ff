/*
 * Names a map event by variant, while the parent takes the visible area and source. Variant 0 is
 * entering add-lead-from-map, and any other value is a cluster tap.
 */
package app.analytics.events;

import com.selratia.base.maps.fragments.VisibleAreaData;

public final class GeolocationLeadMapEvent extends MapViewEvent {
    /**
     * Only 0 is tested, so every other value gives the cluster-tap name.
     */
    public final int variant;

    @Override
    public final String name() {
        switch (this.variant) {
            case 0:
                return "GeolocationEnteredAddLeadFromMap";
            default:
                return "GeolocationClusterTapped";
        }
    }

    public GeolocationLeadMapEvent(VisibleAreaData visibleAreaData, String source, int variant) {
        super(visibleAreaData, source);
        this.variant = variant;
    }
}
