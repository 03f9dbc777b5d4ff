/*
 * Pairs two map settings identifiers. One names where the layer setting is stored and the other
 * names where the visit-mode setting is stored, so the two settings can come from different
 * scopes. The pair is an immutable value with field-wise equality and hashing. It round-trips
 * through a Parcel by writing and then reading the two identifiers in the same order.
 */
package com.selratia.base.ui.map.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

public final class MapSettingsIdentifiers implements BaseParcelable {
    public static final MapSettingsIdentifiers.Companion Companion;
    public static final Parcelable.Creator<MapSettingsIdentifiers> CREATOR;

    static {
        MapSettingsIdentifiers.Companion companion = new MapSettingsIdentifiers.Companion();
        Companion = companion;
        Parcelable.Creator creator = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                // The layer identifier is read first and the visit-mode identifier second,
                // matching writeToParcel; the two reads cannot be swapped.
                MapSettingsIdentifier mapSettingsIdentifier = (MapSettingsIdentifier)ParcelReader.readParcelable(MapSettingsIdentifier.class, source);
                MapSettingsIdentifier mapSettingsIdentifier2 = (MapSettingsIdentifier)ParcelReader.readParcelable(MapSettingsIdentifier.class, source);
                return new MapSettingsIdentifiers(mapSettingsIdentifier, mapSettingsIdentifier2);
            }

            @Override
            public Object[] newArray(int size) {
                return new MapSettingsIdentifiers[size];
            }
        };
        CREATOR = creator;
    }

    private final MapSettingsIdentifier layerSettingsIdentifier;
    private final MapSettingsIdentifier visitModeSettingsIdentifier;

    public MapSettingsIdentifiers(MapSettingsIdentifier layerSettingsIdentifier, MapSettingsIdentifier visitModeSettingsIdentifier) {
        super();
        this.layerSettingsIdentifier = layerSettingsIdentifier;
        this.visitModeSettingsIdentifier = visitModeSettingsIdentifier;
    }

    /**
     * Shortcut for when both settings share one scope: new MapSettingsIdentifiers(id) equals new
     * MapSettingsIdentifiers(id, id).
     */
    public MapSettingsIdentifiers(MapSettingsIdentifier identifier) {
        this(identifier, identifier);
    }

    public final MapSettingsIdentifier getLayerSettingsIdentifier() {
        return this.layerSettingsIdentifier;
    }

    public final MapSettingsIdentifier getVisitModeSettingsIdentifier() {
        return this.visitModeSettingsIdentifier;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // The order of the fields matters. With a layer hash of 2 and a visit hash of 5 the result
        // is 2*31+5 = 67, while swapping them gives 5*31+2 = 157, so swapped pairs usually hash
        // differently, just as they compare unequal.
        return (layerSettingsIdentifier.hashCode()*31) + visitModeSettingsIdentifier.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MapSettingsIdentifiers)) return false;
        MapSettingsIdentifiers mapSettingsIdentifiers = (MapSettingsIdentifiers)o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so singleton
        // identifiers compare by identity and working-list identifiers compare by their working
        // list.
        if(!Intrinsics.areEqual(layerSettingsIdentifier, mapSettingsIdentifiers.layerSettingsIdentifier)) return false;
        if(!Intrinsics.areEqual(visitModeSettingsIdentifier, mapSettingsIdentifiers.visitModeSettingsIdentifier)) return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MapSettingsIdentifiers(layerSettingsIdentifier=");
        builder.append(layerSettingsIdentifier);
        builder.append(", visitModeSettingsIdentifier=");
        builder.append(visitModeSettingsIdentifier);
        builder.append(')');
        return builder.toString();
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(layerSettingsIdentifier, 0);
        parcel.writeParcelable(visitModeSettingsIdentifier, 0);
    }

    public static final class Companion {
    }
}
