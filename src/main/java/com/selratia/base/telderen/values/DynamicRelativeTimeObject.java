/*
 * Wraps one DynamicRelativeTimeRangeValue so that it reads and writes under the JSON key
 * "dynamic_relative_time" through Gson, and forwards SQL building to it. Equality, hashing and
 * parcel contents all come from the wrapped value.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.telderen.RangeValue;

import java.util.Objects;

import filters.DateRangeVisitor;

import sql.WhereClauses;

import parcels.ParcelReader;

import com.google.gson.annotations.SerializedName;

public final class DynamicRelativeTimeObject implements RangeValue {

    /**
     * Holder with no members.
     */
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<DynamicRelativeTimeObject> CREATOR = new Parcelable.Creator<DynamicRelativeTimeObject>() {
        @Override
        public DynamicRelativeTimeObject createFromParcel(Parcel source) {
            // Reads back the single parcelable that writeToParcel writes.
            return new DynamicRelativeTimeObject((DynamicRelativeTimeRangeValue) ParcelReader.readParcelable(DynamicRelativeTimeRangeValue.class, source));
        }

        @Override
        public DynamicRelativeTimeObject[] newArray(int size) {
            return new DynamicRelativeTimeObject[size];
        }
    };
    /**
     * Left non-final so Gson can assign it reflectively during deserialization.
     */
    @SerializedName("dynamic_relative_time")
    private DynamicRelativeTimeRangeValue value;

    public DynamicRelativeTimeObject(DynamicRelativeTimeRangeValue value) {
        this.value = value;
    }

    @Override
    public <T> T accept(DateRangeVisitor<T> visitor) {
        // The visitor is never called; this object is returned cast to the caller's T.
        return (T) this;
    }

    @Override
    public WhereClauses.Expression buildRangeExpression(String table, String column) {
        // Delegates entirely; a null value throws NullPointerException here.
        return this.value.buildRangeExpression(table, column);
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
        if (!(obj instanceof DynamicRelativeTimeObject)) {
            return false;
        }
        DynamicRelativeTimeObject dynamicRelativeTimeObject = (DynamicRelativeTimeObject) obj;
        // Objects.equals treats two null values as equal.
        if (!Objects.equals(this.value, dynamicRelativeTimeObject.value)) {
            return false;
        }
        return true;
    }

    public final DynamicRelativeTimeRangeValue getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes only the wrapped value, matching what equals compares.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "DynamicRelativeTimeObject(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.value, flags);
    }

    public static final class Companion {
    }
}
