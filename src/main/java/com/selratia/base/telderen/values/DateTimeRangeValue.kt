/*
 * A range of DateTimeLiteral values used as a filter. buildRangeExpression turns it into a SQL
 * where-expression for a table and column, accept passes it to visitDateTimeRange, and the range
 * is parceled as one Serializable.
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
data class DateTimeRangeValue(
        @JvmField
        @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
        val range: Range<DateTimeLiteral>) : RangeValue {

    override fun <T> accept(visitor: DateRangeVisitor<T>): T = visitor.visitDateTimeRange(this)

    override fun buildRangeExpression(table: String, column: String): WhereClauses.Expression {
        // Unlike in DateRangeValue, the range isn't canonicalized, so its open and closed bounds
        // reach buildRangeFor as given.
        return RangeExpressions.buildRangeFor(table, column, range)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(range)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeRangeValue> = object : Parcelable.Creator<DateTimeRangeValue> {
            override fun createFromParcel(source: Parcel): DateTimeRangeValue = source.run {
                // This cast is unchecked for the element type. createFromParcel must read back
                // exactly the one Serializable that writeToParcel wrote.
                @Suppress("UNCHECKED_CAST")
                DateTimeRangeValue(readSerializable() as Range<DateTimeLiteral>)
            }

            override fun newArray(size: Int): Array<DateTimeRangeValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
