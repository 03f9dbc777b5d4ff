package com.selratia.base.ui.map.location_picker;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.selratia.base.util.ParcelExtensionsKt;
import com.google.android.gms.maps.model.LatLng;

import serialization.JsonField;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

import app.agenda.Builders;

/**
 * The picker's answer passed back in an Intent; coordinates and target are required, and info is
 * null when no address was resolved.
 */
public final class LocationPickerMvp$LocationPickerResult implements BaseParcelable {

    public static final LocationPickerMvp$LocationPickerResult.Companion Companion = new LocationPickerMvp$LocationPickerResult.Companion();

    public static final Parcelable.Creator<LocationPickerMvp$LocationPickerResult> CREATOR = new Parcelable.Creator() {
        @Override
        public final LocationPickerMvp$LocationPickerResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Read in write order: coordinates, info, the two error flags, then target. Info uses
            // its own class loader, so a null info reads back as null.
            return new LocationPickerMvp$LocationPickerResult((LatLng) ParcelReader.readParcelable(LatLng.class, parcel), (LocationPickerMvp$CoordinatesAddressInfo) parcel.readParcelable(LocationPickerMvp$CoordinatesAddressInfo.class.getClassLoader()), ParcelExtensionsKt.readBoolean(parcel), ParcelExtensionsKt.readBoolean(parcel), (LocationPickerTarget) ParcelReader.readParcelable(LocationPickerTarget.class, parcel));
        }

        @Override
        public final LocationPickerMvp$LocationPickerResult[] newArray(int i) {
            return new LocationPickerMvp$LocationPickerResult[i];
        }
    };
    @JsonField("coordinates")
    private final LatLng coordinates;

    @JsonField("info")
    private final LocationPickerMvp$CoordinatesAddressInfo info;

    @JsonField("io_error_shown")
    private final boolean ioErrorShown;

    @JsonField("non_io_error_shown")
    private final boolean nonIoErrorShown;

    @JsonField("location_picker_target")
    private final LocationPickerTarget target;

    public static final class Companion {
        /**
         * Stores the result under "location_picker_result"; the receiving side must read that same
         * key.
         */
        public static Intent putResult(Intent intent, LocationPickerMvp$LocationPickerResult result) {
            Intent putExtra = intent.putExtra("location_picker_result", result);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }

    public LocationPickerMvp$LocationPickerResult(LatLng coordinates, LocationPickerMvp$CoordinatesAddressInfo info, boolean ioErrorShown, boolean nonIoErrorShown, LocationPickerTarget target) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        Intrinsics.checkNotNullParameter(target, "target");
        this.coordinates = coordinates;
        this.info = info;
        this.ioErrorShown = ioErrorShown;
        this.nonIoErrorShown = nonIoErrorShown;
        this.target = target;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationPickerMvp$LocationPickerResult)) {
            return false;
        }
        LocationPickerMvp$LocationPickerResult other = (LocationPickerMvp$LocationPickerResult) obj;
        if (!Intrinsics.areEqual(this.coordinates, other.coordinates) || !Intrinsics.areEqual(this.info, other.info) || this.ioErrorShown != other.ioErrorShown || this.nonIoErrorShown != other.nonIoErrorShown || !Intrinsics.areEqual(this.target, other.target)) {
            return false;
        }
        return true;
    }

    public final LatLng getCoordinates() {
        return this.coordinates;
    }

    public final LocationPickerMvp$CoordinatesAddressInfo getInfo() {
        return this.info;
    }

    public final boolean getIoErrorShown() {
        return this.ioErrorShown;
    }

    public final boolean getNonIoErrorShown() {
        return this.nonIoErrorShown;
    }

    public final LocationPickerTarget getTarget() {
        return this.target;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.coordinates.hashCode() * 31;
        LocationPickerMvp$CoordinatesAddressInfo info = this.info;
        int i = 0;
        if (info != null) {
            i = info.hashCode();
        }
        // Fields are folded in the order coordinates, info, the two flags, then target; a null
        // info adds 0.
        return this.target.hashCode() + Builders.hashBoolean(Builders.hashBoolean((hashCode + i) * 31, 31, this.ioErrorShown), 31, this.nonIoErrorShown);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationPickerResult(coordinates=");
        sb.append(this.coordinates);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(", ioErrorShown=");
        sb.append(this.ioErrorShown);
        sb.append(", nonIoErrorShown=");
        sb.append(this.nonIoErrorShown);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.coordinates, i);
        parcel.writeParcelable(this.info, i);
        // Each boolean is one byte, 1 or 0, which the readBoolean calls in CREATOR expect in the
        // same order.
        parcel.writeByte(this.ioErrorShown ? (byte) 1 : 0);
        parcel.writeByte(this.nonIoErrorShown ? (byte) 1 : 0);
        parcel.writeParcelable(this.target, i);
    }
}
