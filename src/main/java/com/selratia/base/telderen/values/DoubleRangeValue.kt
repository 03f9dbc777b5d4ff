/*
 * A range of DoubleLiteral values used as a filter. buildRangeExpression passes the range
 * unchanged to RangeExpressions to make a SQL where-expression for a table and column, and
 * parceling writes and reads it as one Serializable.
 */
package com.selratia.base.telderen.values

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.telderen.RangeValue
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory
import com.google.common.collect.Range
import filters.DateRangeVisitor
import filters.RangeExpressions
import sql.WhereClauses

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
data class DoubleRangeValue(
        @JvmField
        @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
        val range: Range<DoubleLiteral>) : RangeValue {

    override fun <T> accept(visitor: DateRangeVisitor<T>): T = this as T

    override fun buildRangeExpression(table: String, column: String): WhereClauses.Expression {
        return RangeExpressions.buildRangeFor(table, column, range)
    }

    override fun describeContents(): Int = 0

    /**
     * writeToParcel and CREATOR work as a pair: the single Serializable written here is the only
     * thing createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(range)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoubleRangeValue> = object : Parcelable.Creator<DoubleRangeValue> {
            override fun createFromParcel(source: Parcel): DoubleRangeValue = source.run {
                // The cast only checks Range; the DoubleLiteral element type is erased.
                @Suppress("UNCHECKED_CAST")
                DoubleRangeValue(readSerializable() as Range<DoubleLiteral>)
            }

            override fun newArray(size: Int): Array<DoubleRangeValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
