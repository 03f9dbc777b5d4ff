/*
 * Filter parameter holding a collection of values, which Gson serializes under the key all and
 * which is parceled as that single collection. Visitors dispatch to visitAll, and equality and
 * hash code depend only on the values.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import parcels.ParcelReader;

import java.util.Objects;

public final class All extends Parameter {
    public static final AllCompanion Companion;
    public static final Parcelable.Creator<All> CREATOR;

    @com.google.gson.annotations.SerializedName("all")
    private final ValueCollection values;

    public final ValueCollection getValues() {
        return this.values;
    }

    public All(ValueCollection values) {
        super(null);
        this.values = values;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> visitor) {
        return visitor.visitAll(this);
    }

    public static final class AllCompanion {
    }

    static {
        Companion = new AllCompanion();
        CREATOR = new Parcelable.Creator<All>() {
            @Override
            public All createFromParcel(Parcel source) {
                // Reads back the single ValueCollection written by writeToParcel. The parcel
                // carries nothing else, so reading and writing must stay in step.
                return new All((ValueCollection) ParcelReader.readParcelable(ValueCollection.class, source));
            }

            @Override
            public All[] newArray(int size) {
                return new All[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values, flags);
    }

    @Override
    public String toString() {
        return "All(values=" + values + ')';
    }

    @Override
    public int hashCode() {
        // Uses values directly, so two All instances with equal collections hash alike, matching
        // equals.
        return values.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof All)) {
            return false;
        }
        All all = (All) obj;
        return Objects.equals(values, all.values);
    }

}
