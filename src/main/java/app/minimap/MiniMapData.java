/*
 * Immutable value describing what the mini map shows. Coordinates and entityType are required;
 * address, label and objectId may be null. Equality and hashing cover all five fields, so two
 * instances built from the same values compare equal.
 */
package app.minimap;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class MiniMapData {
    public final LatLng coordinates;
    public final MiniMapEntityType entityType;
    public final String address;
    public final String label;
    public final Long objectId;

    public MiniMapData(LatLng latLng, MiniMapEntityType miniMapEntityType, String address, String label, Long objectId) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        Intrinsics.checkNotNullParameter(miniMapEntityType, "entityType");
        this.coordinates = latLng;
        this.entityType = miniMapEntityType;
        this.address = address;
        this.label = label;
        this.objectId = objectId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiniMapData)) {
            return false;
        }
        MiniMapData miniMapData = (MiniMapData) obj;
        // entityType is compared with ==, by identity, while the other fields use null-tolerant
        // equals.
        if (Intrinsics.areEqual(this.coordinates, miniMapData.coordinates) && this.entityType == miniMapData.entityType && Intrinsics.areEqual(this.address, miniMapData.address) && Intrinsics.areEqual(this.label, miniMapData.label) && Intrinsics.areEqual(this.objectId, miniMapData.objectId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int addressHash;
        // Folds the fields in with multiplier 31, in int arithmetic that wraps on overflow. Null
        // fields add 0. For example, with address, label and objectId all null the result is
        // (entityHash + 31·coordHash)·31·31·31.
        int hashCode = (this.entityType.hashCode() + (this.coordinates.hashCode() * 31)) * 31;
        String address = this.address;
        int labelHash = 0;
        if (address == null) {
            addressHash = 0;
        } else {
            addressHash = address.hashCode();
        }
        int withAddress = (hashCode + addressHash) * 31;
        String label = this.label;
        if (label != null) {
            labelHash = label.hashCode();
        }
        int withLabel = (withAddress + labelHash) * 31;
        Long objectId = this.objectId;
        int objectIdHash = 0;
        if (objectId != null) {
            objectIdHash = objectId.hashCode();
        }
        return withLabel + objectIdHash;
    }

    @Override
    public final String toString() {
        return "MiniMapData(coordinates=" + this.coordinates + ", entityType=" + this.entityType + ", address=" + this.address + ", label=" + this.label + ", objectId=" + this.objectId + ')';
    }
}
