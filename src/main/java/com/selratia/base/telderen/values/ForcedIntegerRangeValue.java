/*
 * Holds a pair of integer literals and turns it into a two-sided SQL range condition on a table
 * column, with both ends included. The pair is the only state. It feeds buildRangeExpression,
 * equality, hashing and the Parcel form, which writes the whole pair with Java serialization.
 * Date-range visitors are not supported.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import filters.DateRangeVisitor;

import com.selratia.base.telderen.RangeValue;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import checks.Preconditions;

import values.ValuePair;

import java.util.Arrays;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
@Deprecated
public class ForcedIntegerRangeValue implements RangeValue {

    public static final Parcelable.Creator<ForcedIntegerRangeValue> CREATOR = new Parcelable.Creator<ForcedIntegerRangeValue>() {
        @Override
        public ForcedIntegerRangeValue createFromParcel(Parcel source) {
            // Reads back the serialized pair written by writeToParcel; the unchecked cast assumes
            // the stream holds a ValuePair of IntegerLiteral.
            return new ForcedIntegerRangeValue((ValuePair<IntegerLiteral>) source.readSerializable());
        }

        @Override
        public ForcedIntegerRangeValue[] newArray(int source) {
            return new ForcedIntegerRangeValue[source];
        }
    };

    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final ValuePair<IntegerLiteral> mRange;

    public ForcedIntegerRangeValue(ValuePair<IntegerLiteral> range) {
        mRange = range;
    }

    @Override
    public WhereClauses.Expression buildRangeExpression(final String table, final String column) {
        final ValuePair<IntegerLiteral> range = mRange;
        final WhereClauses.Condition result = WhereClauses.condition(table, column);
        result.operator(">=");
        result.setValue(range.first.asExpression());

        WhereClauses.Condition secondCondition = WhereClauses.condition(table, column);
        secondCondition.lessOrEqual(range.second.asExpression());
        result.and(secondCondition);
        return result;
    }

    @Override
    public <T> T accept(DateRangeVisitor<T> visitor) {
        // Throws UnsupportedOperationException for any visitor.
        throw new UnsupportedOperationException();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mRange);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // ForcedIntegerRangeValue.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ForcedIntegerRangeValue that = (ForcedIntegerRangeValue) o;
        return Preconditions.equal(mRange, that.mRange);
    }

    @Override
    public int hashCode() {
        // The hash of a one-element array is 31 plus the pair's hash, or 31 when the pair is null.
        return Arrays.hashCode(new Object[]{mRange});
    }
}
