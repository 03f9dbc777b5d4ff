/*
 * Exposes the map layer choice, standard or satellite, as a stream read from SharedPreferences.
 * The preference key is a fixed prefix plus a suffix from MapSettingsDataSource. Each value is
 * read through MapLayerSetting$LayerTypeReader, and a value equal to the previous one is dropped.
 * MapLayerType is parcelled by its ordinal and maps to a Google Maps map-type constant.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import com.selratia.base.ui.map.settings.model.MapSettingsDataSource;
import com.selratia.base.util.SharedPreferencesObservable;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.enums.EnumEntriesKt;

public final class MapLayerSetting {
    public final SharedPreferences preferences;
    public final MapSettingsDataSource settings;

    public enum MapLayerType implements BaseParcelable {
        STANDARD,
        SATELLITE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static final Companion Companion = new Companion();

        public static final Parcelable.Creator<MapLayerType> CREATOR = new Parcelable.Creator<MapLayerType>() {
            @Override // android.os.Parcelable.Creator
            public final MapLayerType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                // Decodes the ordinal that writeToParcel wrote. Reordering the constants would
                // change the decoded values, and an out-of-range int throws
                // ArrayIndexOutOfBoundsException.
                return MapLayerType.values()[parcel.readInt()];
            }

            @Override // android.os.Parcelable.Creator
            public final MapLayerType[] newArray(int size) {
                return new MapLayerType[size];
            }
        };

        public static final class Companion {
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public final int getMapType() {
            // Returns Google Maps map-type constants: 2 is the satellite type, and every other
            // value maps to 1, the normal type.
            return this == SATELLITE ? 2 : 1;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            parcel.writeInt(ordinal());
        }
    }

    public MapLayerSetting(SharedPreferences sharedPreferences, MapSettingsDataSource mapSettingsDataSource) {
        this.preferences = sharedPreferences;
        this.settings = mapSettingsDataSource;
    }

    public final Observable<MapLayerType> observeLayerType() {
        // The full key depends on what keyFor returns for LAYER_TYPE. Two settings sources that
        // return different suffixes read and observe separate preferences.
        return new SharedPreferencesObservable(this.preferences, "com.selratia.base.maps.configutarion.settings.MAP_LAYER_SETTING" + this.settings.keyFor(MapSettingsDataSource.Key.LAYER_TYPE)).observe(MapLayerSetting$LayerTypeReader.INSTANCE).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
