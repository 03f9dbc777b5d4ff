/*
 * A filter parameter that holds one string under the JSON key "contains". It passes itself to the
 * extended visitor's visitContains and is parcelled as that single string. Equality, hash and text
 * form all depend on the string alone.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

import java.util.Objects;

public final class Contains extends Parameter {
    public static final Parcelable.Creator<Contains> CREATOR = new Parcelable.Creator<Contains>() {
        @Override
        public Contains createFromParcel(Parcel parcel) {
            // The parcel holds only the one string that writeToParcel wrote, so this read must
            // stay the sole read here.
            String readString = parcel.readString();
            if (readString != null) {
                return new Contains(readString);
            }
            // A null read is rejected with IllegalArgumentException, so no instance is built
            // without a value.
            throw new IllegalArgumentException("Required value was null.");
        }

        @Override
        public Contains[] newArray(int i) {
            return new Contains[i];
        }
    };
    public static final Contains.Companion Companion = new Contains.Companion();
    @SerializedName("contains")
    private final String value;

    public static final class Companion {
    }

    public Contains(String value) {
        super(null);
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        return extendedOperationVisitor.visitContains(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contains)) {
            return false;
        }
        return Objects.equals(this.value, ((Contains) obj).value);
    }

    @Override
    public int hashCode() {
        // This calls value.hashCode() directly, so it needs a non-null value, even though equals
        // accepts null through Objects.equals.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("Contains(value="), this.value, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the string is written; createFromParcel reads it back from the same position.
        parcel.writeString(this.value);
    }
}
