/*
 * Pairs a MapItem with the MarkerIconSpec used to draw it as an immutable value. It compares by
 * both fields and travels through a Parcel by writing the item first and the icon spec second.
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.kotlin.BaseParcelable;

import parcels.ParcelReader;

public final class MarkerData implements BaseParcelable {
    public static final MarkerDataCompanion Companion = new MarkerDataCompanion();
    public static final Parcelable.Creator<MarkerData> CREATOR = new Parcelable.Creator() {
        @Override
        public final MarkerData createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Reads in the same order that writeToParcel writes: item first, then icon spec.
            // Swapping the order on only one side would read each field as the wrong type.
            return new MarkerData((MapItem) ParcelReader.readParcelable(MapItem.class, source),
                    (MarkerIconSpec) ParcelReader.readParcelable(MarkerIconSpec.class, source));
        }

        @Override
        public final MarkerData[] newArray(int size) {
            return new MarkerData[size];
        }
    };
    private final MapItem item;
    private final MarkerIconSpec iconSpec;

    public static final class MarkerDataCompanion {
    }

    public MarkerData(MapItem item, MarkerIconSpec iconSpec) {
        // Both fields are required, which lets equals and hashCode call into them without null
        // checks.
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(iconSpec, "iconSpec");
        this.item = item;
        this.iconSpec = iconSpec;
    }

    /**
     * Positional accessor that returns the same item as getItem.
     */
    public final MapItem component1() {
        return this.item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerData)) {
            return false;
        }
        MarkerData markerData = (MarkerData) obj;
        return Intrinsics.areEqual(this.item, markerData.item) && Intrinsics.areEqual(this.iconSpec, markerData.iconSpec);
    }

    public final MarkerIconSpec getIconSpec() {
        return this.iconSpec;
    }

    public final MapItem getItem() {
        return this.item;
    }

    public int hashCode() {
        // Computes the item hash times 31 plus the icon hash; for example, hashes 2 and 5 give 2 *
        // 31 + 5 = 67.
        return this.iconSpec.hashCode() + (this.item.hashCode() * 31);
    }

    public String toString() {
        return "MarkerData(item=" + this.item + ", iconSpec=" + this.iconSpec + ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeParcelable(this.item, 0);
        dest.writeParcelable(this.iconSpec, 0);
    }
}
