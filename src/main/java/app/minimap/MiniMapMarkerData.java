/*
 * Immutable pair of coordinates and entity type for one marker, with value equality over both
 * fields.
 */
package app.minimap;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class MiniMapMarkerData {
    public final LatLng coordinates;
    public final MiniMapEntityType marker;

    public MiniMapMarkerData(LatLng latLng, MiniMapEntityType miniMapEntityType) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        Intrinsics.checkNotNullParameter(miniMapEntityType, "marker");
        this.coordinates = latLng;
        this.marker = miniMapEntityType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiniMapMarkerData)) {
            return false;
        }
        MiniMapMarkerData miniMapMarkerData = (MiniMapMarkerData) obj;
        // marker is compared with ==, by identity, while coordinates use equals.
        if (!Intrinsics.areEqual(this.coordinates, miniMapMarkerData.coordinates) || this.marker != miniMapMarkerData.marker) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Coordinates' hash times 31 plus the marker's hash, wrapping on int overflow. For
        // example, coordHash 2 and markerHash 5 give 5 + 62 = 67.
        return this.marker.hashCode() + (this.coordinates.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MiniMapMarkerData(coordinates=" + this.coordinates + ", marker=" + this.marker + ')';
    }
}
