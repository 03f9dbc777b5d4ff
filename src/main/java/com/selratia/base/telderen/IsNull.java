/*
 * A filter parameter asking whether a value should be null, held as the public boolean
 * shouldBeNull under the JSON key "is_null". Visitors receive it through visitIsNull. In a Parcel
 * the flag is stored as one byte and read back with ParcelExtensionsKt.readBoolean.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import filters.ExtendedOperationVisitor;
import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

public final class IsNull extends Parameter {
    public static final Parcelable.Creator<IsNull> CREATOR = new Parcelable.Creator<IsNull>() {
        @Override
        public IsNull createFromParcel(Parcel parcel) {
            return new IsNull(ParcelExtensionsKt.readBoolean(parcel));
        }

        @Override
        public IsNull[] newArray(int i) {
            return new IsNull[i];
        }
    };
    public static final IsNull.Companion Companion = new IsNull.Companion();
    @SerializedName("is_null")
    public final boolean shouldBeNull;

    public static final class Companion {
    }

    public IsNull(boolean shouldBeNull) {
        super(null);
        this.shouldBeNull = shouldBeNull;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        return extendedOperationVisitor.visitIsNull(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsNull)) {
            return false;
        }
        // Two instances are equal exactly when their flags agree.
        return this.shouldBeNull == ((IsNull) obj).shouldBeNull;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.shouldBeNull);
    }

    @Override
    public String toString() {
        return Builders.appendBoolean(new StringBuilder("IsNull(shouldBeNull="), this.shouldBeNull, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // True is written as byte 1 and false as 0; the read in createFromParcel must decode this
        // same single byte.
        parcel.writeByte(this.shouldBeNull ? (byte) 1 : 0);
    }
}
