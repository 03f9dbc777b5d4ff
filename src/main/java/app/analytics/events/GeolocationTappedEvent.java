/*
 * Records a tap on a location map, and the constructor called decides the event. The two-argument
 * form sets variant 0, a create-object-here tap, with the source fixed to "LocationPicker". The
 * three-argument form sets variant 1, a my-location tap, with the caller's source.
 */
package app.analytics.events;

import com.selratia.base.maps.fragments.VisibleAreaData;
import com.google.gson.JsonObject;

public final class GeolocationTappedEvent extends MapViewEvent {
    public final int variant;
    public final String objectType;

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Both branches write the parent's metadata and then the object type, so the variant
        // changes only the event name.
        switch (this.variant) {
            case 0:
                super.addMetadata(metadata);
                metadata.addProperty("Object Type", this.objectType);
                return;
            default:
                super.addMetadata(metadata);
                metadata.addProperty("Object Type", this.objectType);
                return;
        }
    }

    @Override
    public final String name() {
        switch (this.variant) {
            case 0:
                return "GeolocationCreateObjectHereTapped";
            default:
                return "GeolocationMyLocationTapped";
        }
    }

    public GeolocationTappedEvent(VisibleAreaData visibleAreaData, String objectType) {
        super(visibleAreaData, "LocationPicker");
        this.variant = 0;
        this.objectType = objectType;
    }

    /**
     * objectType comes first here, which keeps this signature distinct from the two-argument
     * constructor.
     */
    public GeolocationTappedEvent(String objectType, VisibleAreaData visibleAreaData, String source) {
        super(visibleAreaData, source);
        this.variant = 1;
        this.objectType = objectType;
    }
}
