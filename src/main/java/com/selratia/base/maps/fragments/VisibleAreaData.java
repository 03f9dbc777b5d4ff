/*
 * Holds a map camera snapshot (zoom, tilt, bearing and the visible lat/lng bounds) as an immutable
 * value that can pass through an Android Parcel. writeToParcel and CREATOR must agree on field
 * order: the three floats in zoom, tilt, bearing order, then the bounds as a nested parcelable.
 * Equality and hashing cover all four fields, so two snapshots with identical values compare equal
 * and hash alike.
 */
package com.selratia.base.maps.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

public final class VisibleAreaData implements BaseParcelable {
    public static final Companion Companion = new Companion();
    /**
     * Reads back exactly what writeToParcel wrote, in the same order; reordering either side would
     * silently swap zoom, tilt and bearing, since all three are plain floats.
     */
    public static final Parcelable.Creator<VisibleAreaData> CREATOR = new Parcelable.Creator<VisibleAreaData>() {
        @Override
        public final VisibleAreaData createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            float readFloat = source.readFloat();
            float readFloat2 = source.readFloat();
            float readFloat3 = source.readFloat();
            // The constructor rejects null bounds, so a parcel whose bounds read back as null
            // fails here instead of yielding an object without bounds.
            return new VisibleAreaData(readFloat, readFloat2, readFloat3, (LatLngBounds) ParcelReader.readParcelable(LatLngBounds.class, source));
        }

        @Override
        public final VisibleAreaData[] newArray(int i) {
            return new VisibleAreaData[i];
        }
    };
    private final float bearing;
    private final LatLngBounds boundingArea;
    private final float tilt;
    private final float zoom;

    public VisibleAreaData(float zoom, float tilt, float bearing, LatLngBounds boundingArea) {
        // Bounds are required; the three floats have no range check and are stored as given.
        Intrinsics.checkNotNullParameter(boundingArea, "boundingArea");
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.boundingArea = boundingArea;
    }

    public final float getZoom() {
        return this.zoom;
    }

    public final float getTilt() {
        return this.tilt;
    }

    public final float getBearing() {
        return this.bearing;
    }

    public final LatLngBounds getBoundingArea() {
        return this.boundingArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeFloat(this.zoom);
        dest.writeFloat(this.tilt);
        dest.writeFloat(this.bearing);
        // Written after the three fixed-size floats, matching the read order in CREATOR; flags are
        // passed as zero.
        dest.writeParcelable(this.boundingArea, 0);
    }

    @Override
    public int hashCode() {
        // Equivalent to ((zoom*31 + tilt)*31 + bearing)*31 + bounds hash; Float.hashCode works on
        // the bit pattern, so it agrees with the Float.compare checks in equals.
        return this.boundingArea.hashCode() + (((Float.hashCode(this.bearing) + ((Float.hashCode(this.tilt) + (Float.hashCode(this.zoom) * 31)) * 31)) * 31));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibleAreaData)) {
            return false;
        }
        VisibleAreaData visibleAreaData = (VisibleAreaData) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        if (Float.compare(this.zoom, visibleAreaData.zoom) != 0) {
            return false;
        }
        if (Float.compare(this.tilt, visibleAreaData.tilt) != 0) {
            return false;
        }
        if (Float.compare(this.bearing, visibleAreaData.bearing) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.boundingArea, visibleAreaData.boundingArea);
    }

    @Override
    public String toString() {
        return "VisibleAreaData(zoom=" + this.zoom + ", tilt=" + this.tilt + ", bearing=" + this.bearing + ", boundingArea=" + this.boundingArea + ")";
    }

    public static final class Companion {
    }
}
