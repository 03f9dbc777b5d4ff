/*
 * Holds a map's visit-mode flag and layer type as an immutable value that can travel in a Bundle
 * or Parcel. Equality, hashing and toString cover both fields. The static CREATOR rebuilds an
 * instance by reading the fields in the same order writeToParcel writes them: the flag first, then
 * the layer type.
 */
package com.selratia.base.ui.map.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import parcels.ParcelReader;

public final class MapSettingsMvp$MapSettings implements BaseParcelable {

    public static final MapSettingsMvp$MapSettings.Companion Companion;
    public static final Parcelable.Creator<MapSettingsMvp$MapSettings> CREATOR;
    private final boolean visitModeOn;
    private final MapLayerSetting.MapLayerType layerType;

    static {
        Companion = new MapSettingsMvp$MapSettings.Companion();
        // The reads must mirror writeToParcel, with the flag byte first and then the layer type;
        // changing the order on only one side would misread every parcel.
        Parcelable.Creator creator = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                boolean visitModeOn = ParcelExtensionsKt.readBoolean(source);
                MapLayerSetting.MapLayerType layerType = (MapLayerSetting.MapLayerType) ParcelReader.readParcelable(MapLayerSetting.MapLayerType.class, source);
                return new MapSettingsMvp$MapSettings(visitModeOn, layerType);
            }
            @Override
            public Object[] newArray(int size) {
                return new MapSettingsMvp$MapSettings[size];
            }
        };
        CREATOR = creator;
    }

    public MapSettingsMvp$MapSettings(boolean visitModeOn, MapLayerSetting.MapLayerType layerType) {
        super();
        this.visitModeOn = visitModeOn;
        this.layerType = layerType;
    }

    public final MapLayerSetting.MapLayerType getLayerType() {
        return this.layerType;
    }

    public final boolean getVisitModeOn() {
        return this.visitModeOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 * flagHash + layerHash, so settings that are equal under
        // equals always get the same hash.
        int i = Boolean.hashCode(visitModeOn);
        return layerType.hashCode() + (i*31);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MapSettingsMvp$MapSettings)) return false;
        MapSettingsMvp$MapSettings mapSettings = (MapSettingsMvp$MapSettings)o;
        if(visitModeOn != mapSettings.visitModeOn) return false;
        // Layer types are compared by identity with !=, not through equals.
        if(layerType != mapSettings.layerType) return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MapSettings(visitModeOn=");
        builder.append(visitModeOn);
        builder.append(", layerType=");
        builder.append(layerType);
        builder.append(')');
        return builder.toString();
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // The flag is stored as a single byte, 1 for on and 0 for off.
        parcel.writeByte((byte) (visitModeOn ? 1 : 0));
        parcel.writeParcelable(layerType, 0);
    }

    /**
     * Empty holder that only serves as the type of the Companion field.
     */
    public static final class Companion {
    }
}
