/*
 * Filter parameter holding a collection of values, which Gson serializes under the key any and
 * which is parceled as that single collection. Visitors dispatch to visitAny, and equality and
 * hash code depend only on the values.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import parcels.ParcelReader;

import java.util.Objects;

public final class Any extends Parameter {
    public static final AnyCompanion Companion;
    public static final Parcelable.Creator<Any> CREATOR;

    @com.google.gson.annotations.SerializedName("any")
    private final ValueCollection values;

    public final ValueCollection getValues() {
        return this.values;
    }

    public Any(ValueCollection values) {
        super(null);
        this.values = values;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> visitor) {
        return visitor.visitAny(this);
    }

    public static final class AnyCompanion {
    }

    static {
        Companion = new AnyCompanion();
        CREATOR = new Parcelable.Creator<Any>() {
            @Override
            public Any createFromParcel(Parcel source) {
                // Reads back the single ValueCollection written by writeToParcel. The parcel
                // carries nothing else, so reading and writing must stay in step.
                return new Any((ValueCollection) ParcelReader.readParcelable(ValueCollection.class, source));
            }

            @Override
            public Any[] newArray(int size) {
                return new Any[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values, flags);
    }

    @Override
    public String toString() {
        return "Any(values=" + values + ')';
    }

    @Override
    public int hashCode() {
        // Uses values directly, so two Any instances with equal collections hash alike, matching
        // equals.
        return values.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Any)) {
            return false;
        }
        Any any = (Any) obj;
        return Objects.equals(values, any.values);
    }

}
