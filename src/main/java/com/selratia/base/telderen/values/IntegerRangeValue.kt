/*
 * A range of IntegerLiteral values used as a filter. buildRangeExpression passes it as given to
 * RangeExpressions to make a SQL where-expression for a table and column, and the range is
 * parceled as one Serializable.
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
data class IntegerRangeValue(
        @JvmField
        @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
        val range: Range<IntegerLiteral>) : RangeValue {

    /**
     * accept always throws UnsupportedOperationException, so callers must keep integer ranges out
     * of DateRangeVisitor dispatch.
     */
    override fun <T> accept(visitor: DateRangeVisitor<T>): T {
        throw UnsupportedOperationException()
    }

    override fun buildRangeExpression(table: String, column: String): WhereClauses.Expression {
        return RangeExpressions.buildRangeFor(table, column, range)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(range)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntegerRangeValue> = object : Parcelable.Creator<IntegerRangeValue> {
            override fun createFromParcel(source: Parcel): IntegerRangeValue = source.run {
                // This is an unchecked cast: only Range is verified, so a Range with other element
                // types would fail later, when its bounds are used.
                @Suppress("UNCHECKED_CAST")
                IntegerRangeValue(readSerializable() as Range<IntegerLiteral>)
            }

            override fun newArray(size: Int): Array<IntegerRangeValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
