/*
 * Sends an analytics event recording which part of the map was visible for an entity type.
 * logVisibleArea packs the camera's zoom, tilt and bearing plus the visible bounds into
 * VisibleAreaData and passes a GeolocationTappedEvent to the reporter. The identifier is read once
 * at construction and reused for every event.
 */
package app.map;

import app.analytics.GatheringReporter;
import app.analytics.events.GeolocationTappedEvent;
import app.geo.map.ViewPortInfo;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.maps.fragments.VisibleAreaData;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapViewportLogger {
    public final GatheringReporter interactions;
    public final String identifier;

    public MapViewportLogger(GatheringReporter interactions, Identifiable identifiable) {
        this.interactions = interactions;
        this.identifier = identifiable.getIdentifier();
    }

    /**
     * Static, so the conversion is available without a logger instance.
     */
    public static VisibleAreaData toVisibleAreaData(ViewPortInfo viewPortInfo) {
        float zoom = viewPortInfo.cameraPosition.zoom;
        float tilt = viewPortInfo.cameraPosition.tilt;
        float bearing = viewPortInfo.cameraPosition.bearing;
        LatLngBounds latLngBounds = viewPortInfo.visibleRegion.latLngBounds;

        return new VisibleAreaData(zoom, tilt, bearing, latLngBounds);
    }

    public final void logVisibleArea(EntityType entityType, ViewPortInfo viewPortInfo) {
        // The entity type is sent in its polymorphic-name form, not as the enum itself.
        final GeolocationTappedEvent analyticsEvent = new GeolocationTappedEvent(EntityTypeKt.toPolymorphicName(entityType), toVisibleAreaData(viewPortInfo), identifier);

        interactions.buildUiReport(analyticsEvent);
    }
}
