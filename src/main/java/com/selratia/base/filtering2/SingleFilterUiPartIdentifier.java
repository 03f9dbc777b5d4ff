/*
 * Parcelable key naming one part of a filter's UI by its FilterUiType plus a string id. Equality
 * and hashing cover both fields, so it can key maps and be kept in saved state; the Parcel form is
 * the type's ordinal followed by the id, and CREATOR reads them back in that order.
 */
package com.selratia.base.filtering2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.filter3.FilterUiType;

import com.selratia.base.util.kotlin.BaseParcelable;

public final class SingleFilterUiPartIdentifier implements BaseParcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<SingleFilterUiPartIdentifier> CREATOR = new Parcelable.Creator<SingleFilterUiPartIdentifier>() {

        @Override
        public SingleFilterUiPartIdentifier createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Restores the type by ordinal, so reordering or inserting FilterUiType constants
            // changes what previously written parcels decode to, and an out-of-range ordinal
            // throws.
            FilterUiType filterUiType = FilterUiType.values()[parcel.readInt()];
            String partId = parcel.readString();
            // readString can return null; the check rejects a parcel without an id instead of
            // building an identifier with a null id.
            Intrinsics.checkNotNull(partId);
            return new SingleFilterUiPartIdentifier(filterUiType, partId);
        }

        @Override
        public SingleFilterUiPartIdentifier[] newArray(int i) {
            return new SingleFilterUiPartIdentifier[i];
        }
    };
    private final String id;

    private final FilterUiType type;

    /**
     * Defaulting constructor: when bit 2 of mask is set, the given partId is ignored and the id
     * becomes filterUiType.name(), so mask 2 gives an id equal to the type's name; any mask
     * without that bit keeps partId as is.
     */
    public SingleFilterUiPartIdentifier(FilterUiType filterUiType, String partId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(filterUiType, (mask & 2) != 0 ? filterUiType.name() : partId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleFilterUiPartIdentifier)) {
            return false;
        }
        SingleFilterUiPartIdentifier singleFilterUiPartIdentifier = (SingleFilterUiPartIdentifier) obj;
        if (this.type != singleFilterUiPartIdentifier.type) {
            return false;
        }
        return Intrinsics.areEqual(this.id, singleFilterUiPartIdentifier.id);
    }

    public final String getId() {
        return this.id;
    }

    public final FilterUiType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 times the type hash plus the id hash, consistent with
        // equals.
        return (this.type.hashCode() * 31) + this.id.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("SingleFilterUiPartIdentifier(type=").append(this.type).append(", id=");
        String partId = this.id;
        return Builders.appendClosing(append, partId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.type.ordinal());
        parcel.writeString(this.id);
    }

    public SingleFilterUiPartIdentifier(FilterUiType filterUiType, String partId) {
        Intrinsics.checkNotNullParameter(filterUiType, "type");
        Intrinsics.checkNotNullParameter(partId, "id");
        this.type = filterUiType;
        this.id = partId;
    }

    public static final class Companion {
    }
}
