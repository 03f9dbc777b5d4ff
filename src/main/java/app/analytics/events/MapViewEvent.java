/*
 * Base for map analytics events: writes zoom, tilt, bearing and the visible bounds as a nested
 * visible_area object, plus the map key, leaving the event name to subclasses.
 */
package app.analytics.events;

import com.selratia.base.maps.fragments.VisibleAreaData;
import com.google.gson.JsonObject;

public abstract class MapViewEvent extends BaseAnalyticsEvent {
    public final VisibleAreaData visibleArea;
    public final String mapKey;

    public MapViewEvent(final VisibleAreaData visibleArea, final String mapKey) {
        this.visibleArea = visibleArea;
        this.mapKey = mapKey;
    }

    @Override
    public void addMetadata(final JsonObject metadata) {
        // A null visibleArea leaves out visible_area entirely, but mapKey is always written, as
        // JSON null when it is null.
        if (visibleArea != null) {
            JsonObject visibleAreaMetadata = new JsonObject();
            visibleAreaMetadata.addProperty("zoom", visibleArea.getZoom());
            visibleAreaMetadata.addProperty("tilt", visibleArea.getTilt());
            visibleAreaMetadata.addProperty("bearing", visibleArea.getBearing());

            JsonObject boundingAreaMetadata = new JsonObject();
            // The bounds come from two corners: north and east from the northeast latitude and
            // longitude, south and west from the southwest ones.
            boundingAreaMetadata.addProperty("north", visibleArea.getBoundingArea().northeast.latitude);
            boundingAreaMetadata.addProperty("east", visibleArea.getBoundingArea().northeast.longitude);
            boundingAreaMetadata.addProperty("south", visibleArea.getBoundingArea().southwest.latitude);
            boundingAreaMetadata.addProperty("west", visibleArea.getBoundingArea().southwest.longitude);
            visibleAreaMetadata.add("bounds", boundingAreaMetadata);
            metadata.add("visible_area", visibleAreaMetadata);
        }
        metadata.addProperty("mapKey", mapKey);

    }
}
