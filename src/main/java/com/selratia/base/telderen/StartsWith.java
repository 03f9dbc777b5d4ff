/*
 * A filter parameter that holds a non-null prefix string. An ExtendedOperationVisitor handles it
 * through visitStartsWith. As a Parcelable it is written as one string and read back by CREATOR,
 * and Gson serializes its value under the JSON key "starts_with". Equality and hashing use only
 * that string.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import app.agenda.Builders;

public final class StartsWith extends Parameter {
    public static final Parcelable.Creator<StartsWith> CREATOR = new Parcelable.Creator<>() {
        @Override
        public StartsWith createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The parcel must hold the single string that writeToParcel wrote.
            String readString = source.readString();
            if (readString != null) {
                return new StartsWith(readString);
            }
            // A null string in the parcel is rejected here, which keeps value non-null.
            throw new IllegalArgumentException("Required value was null.");
        }

        @Override
        public StartsWith[] newArray(int size) {
            return new StartsWith[size];
        }
    };
    public static final StartsWithCompanion Companion = new StartsWithCompanion();
    /**
     * Gson names this field "starts_with" in JSON instead of "value".
     */
    @com.google.gson.annotations.SerializedName("starts_with")
    private final String value;

    public StartsWith(String value) {
        // The null fills Parameter's DefaultConstructorMarker slot and is ignored.
        super(null);
        // A null prefix throws here, so getValue, hashCode and writeToParcel can rely on a
        // non-null value.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visitStartsWith(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartsWith)) {
            return false;
        }
        // Comparison is exact and case-sensitive: StartsWith("ab") equals StartsWith("ab") but not
        // StartsWith("AB").
        return Intrinsics.areEqual(this.value, ((StartsWith) obj).value);
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("StartsWith(value="), this.value, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The only thing written, matching the single readString in createFromParcel.
        dest.writeString(this.value);
    }

    public static final class StartsWithCompanion {}
}
