/*
 * A filter parameter carrying a single Value under the JSON key "eq". It passes itself to
 * visitEquals and round-trips through a Parcel by writing that Value as a nested Parcelable.
 * Equality and hash come from the Value alone.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import com.google.gson.annotations.SerializedName;
import parcels.ParcelReader;

import java.util.Objects;

public final class Equals extends Parameter {
    public static final Parcelable.Creator<Equals> CREATOR = new Parcelable.Creator<Equals>() {
        @Override
        public Equals createFromParcel(Parcel parcel) {
            // Reads back the one nested Value that writeToParcel wrote, looked up through
            // ParcelReader with Value's class.
            return new Equals((Value) ParcelReader.readParcelable(Value.class, parcel));
        }

        @Override
        public Equals[] newArray(int i) {
            return new Equals[i];
        }
    };
    public static final Equals.Companion Companion = new Equals.Companion();
    @SerializedName("eq")
    private final Value value;

    public static final class Companion {
    }

    public Equals(Value value) {
        super(null);
        this.value = value;
    }

    public final Value getValue() {
        return this.value;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        return extendedOperationVisitor.visitEquals(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Equals)) {
            return false;
        }
        return Objects.equals(this.value, ((Equals) obj).value);
    }

    @Override
    public int hashCode() {
        // This dereferences value directly, so a null value makes hashCode throw while equals
        // still accepts it.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Equals(value=" + this.value + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on to the nested Value's own writing.
        parcel.writeParcelable(this.value, i);
    }
}
