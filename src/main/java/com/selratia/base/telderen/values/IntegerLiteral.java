/*
 * Wraps one long as a filter value that can become a numeric SQL literal, be ordered against other
 * literals, and cross Parcel and Java serialization boundaries. The long is the only state, and
 * the Parcel form is that single long.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import java.io.Serializable;


import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class IntegerLiteral implements Value, Comparable<IntegerLiteral>, Serializable {
    public static final IntegerLiteralCompanion Companion = new IntegerLiteralCompanion();
    public static final Parcelable.Creator<IntegerLiteral> CREATOR = new Parcelable.Creator<IntegerLiteral>() {
        @Override
        public final IntegerLiteral createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new IntegerLiteral(source.readLong());
        }

        @Override
        public final IntegerLiteral[] newArray(int size) {
            return new IntegerLiteral[size];
        }
    };

    /**
     * Final and primitive, so the literal never changes and is never null.
     */
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final long value;

    public static final class IntegerLiteralCompanion {
    }

    public IntegerLiteral(long value) {
        this.value = value;
    }

    @Override
    public int compareTo(IntegerLiteral integerLiteral) {
        Intrinsics.checkNotNullParameter(integerLiteral, "other");
        return Intrinsics.compare(this.value, integerLiteral.value);
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        visitor.getEmptyResult();
        throw null;
    }

    public WhereClauses.Expression asExpression() {
        // Becomes a numeric SQL literal built from the long.
        return WhereClauses.literal(this.value);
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
        if (!(obj instanceof IntegerLiteral)) {
            return false;
        }
        // Equality is plain numeric comparison, which agrees with compareTo returning 0.
        return this.value == ((IntegerLiteral) obj).value;
    }

    public final long getValue() {
        return this.value;
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so 5 hashes to 5.
        return Long.hashCode(this.value);
    }

    public String toString() {
        return Builders.appendClosing(new StringBuilder("IntegerLiteral(value="), this.value, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Mirrors createFromParcel, which reads the single long back.
        dest.writeLong(this.value);
    }
}
