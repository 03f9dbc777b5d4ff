/*
 * Declares three filter modes for deal fields and makes them Parcelable by writing a constant's
 * ordinal and reading it back as an index into values().
 */
package com.selratia.base.ui.things.velrafen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

public enum DealFieldsFilter implements BaseParcelable {
    ALL_FIELDS,
    REQUIRED_FIELDS,
    REQUIRED_FIELDS_FOR_NEXT_STAGE;

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<DealFieldsFilter> CREATOR = new Parcelable.Creator<DealFieldsFilter>() {
        @Override
        public final DealFieldsFilter createFromParcel(Parcel source) {
            // The int must be one that writeToParcel wrote. Reordering or removing constants
            // changes which constant an old parcel restores, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return DealFieldsFilter.values()[source.readInt()];
        }

        @Override
        public final DealFieldsFilter[] newArray(int size) {
            return new DealFieldsFilter[size];
        }
    };

    public static final class Companion {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
