/*
 * Boolean filter value that becomes the SQL literal 1 or 0 and travels through a parcel as a
 * single byte. It carries the annotations read by SerializeAsFieldTypeAdapterFactory, which
 * TeldeRenGson registers, with value marked as the field to serialize.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import app.agenda.Builders;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class BooleanLiteral implements Value {

    public static final BooleanLiteral.Companion Companion = new BooleanLiteral.Companion();

    /**
     * This is the field that the SerializeAsField factory reads for JSON.
     */
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final boolean value;

    public BooleanLiteral(boolean value) {
        this.value = value;
    }

    @Override
    public WhereClauses.Expression asExpression() {
        // The boolean is emitted as an integer literal: true becomes 1 and false becomes 0.
        return WhereClauses.literal(this.value ? 1 : 0);
    }

    @Override
    public <T> T accept(ValueVisitor<T> visitor) {
        visitor.visitBoolean();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one byte is written, and CREATOR must consume exactly one, or any data that
        // follows in the same parcel is read at the wrong offset.
        dest.writeByte(this.value ? (byte) 1 : (byte) 0);
    }

    public static final class Companion {
    }

    public static final Parcelable.Creator<BooleanLiteral> CREATOR = new Parcelable.Creator<BooleanLiteral>() {
        public BooleanLiteral createFromParcel(Parcel source) {
            return new BooleanLiteral(ParcelExtensionsKt.readBoolean(source));
        }

        public BooleanLiteral[] newArray(int size) {
            return new BooleanLiteral[size];
        }
    };

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanLiteral)) {
            return false;
        }
        BooleanLiteral booleanLiteral = (BooleanLiteral) obj;
        // Equality depends only on the wrapped boolean, matching hashCode, so the two literals
        // built from true are equal.
        if (this.value == booleanLiteral.value) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public String toString() {
        return Builders.appendBoolean(new StringBuilder("BooleanLiteral(value="), this.value, ')');
    }
}
