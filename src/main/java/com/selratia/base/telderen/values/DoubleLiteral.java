/*
 * Numeric filter value holding a single double, used as an SQL literal and sent through a parcel
 * as one double. It is serialized through the SerializeAsField annotations on value. compareTo
 * allows a tolerance of 1e-6, while equals and hashCode use the exact Double.compare, so 1.0 and
 * 1.0000005 compare as 0 yet are not equal.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import animation.listeners.MiscUtils;

import java.io.Serializable;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class DoubleLiteral implements Value, Comparable<DoubleLiteral>, Serializable {

    public static final Companion Companion = new Companion();

    /**
     * The result is 0, -1 or 1. For 0.1 + 0.2 against 0.3, the difference is about 5.5e-17, which
     * is within the tolerance, so the result is 0. For 1.0 against 1.5 the result is -1.
     */
    @Override
    public int compareTo(DoubleLiteral another) {
        // Math.copySign(d, 1.0) is the absolute value of d. The separate == test is needed for
        // equal infinities, because infinity minus infinity is NaN and fails the tolerance test.
        double value = this.value;
        double otherValue = another.value;
        // Values within 1e-6 of each other, equal values and two NaNs compare as equal.
        if (Math.copySign(value - otherValue, 1.0d) <= 1.0E-6d || value == otherValue
                || (Double.isNaN(value) && Double.isNaN(otherValue))) {
            return 0;
        }
        // This point is reached only when exactly one side is NaN, because NaN is neither below
        // nor above any value; the order then comes from MiscUtils.compareBooleans on the two NaN
        // flags.
        return value < otherValue ? -1 : value > otherValue ? 1 : MiscUtils.compareBooleans(Double.isNaN(value), Double.isNaN(otherValue));
    }

    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final double value;

    public DoubleLiteral(double value) {
        this.value = value;
    }

    @Override
    public WhereClauses.Expression asExpression() {
        return WhereClauses.literal(this.value);
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        visitor.visitNumber();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value);
    }

    public static final class Companion {
    }

    public static final Parcelable.Creator<DoubleLiteral> CREATOR = new Parcelable.Creator<DoubleLiteral>() {
        public DoubleLiteral createFromParcel(Parcel source) {
            return new DoubleLiteral(source.readDouble());
        }

        public DoubleLiteral[] newArray(int size) {
            return new DoubleLiteral[size];
        }
    };

    public final double getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoubleLiteral)) {
            return false;
        }
        DoubleLiteral that = (DoubleLiteral) other;
        // Exact comparison: NaN equals NaN, and 0.0 differs from -0.0, in step with
        // Double.hashCode.
        if (Double.compare(this.value, that.value) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }

    public String toString() {
        return "DoubleLiteral(value=" + this.value + ")";
    }
}
