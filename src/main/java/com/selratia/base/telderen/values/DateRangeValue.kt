/*
 * A range of DateLiteral values used as a filter. It turns the range into a SQL where-expression
 * for a given table and column, passes itself to visitDateRange, and parcels the range as one
 * Serializable. Before the SQL is built, the bounds go through canonical with DISCRETE_DOMAIN,
 * which treats dates as whole-day steps.
 */
package com.selratia.base.telderen.values

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.telderen.RangeValue
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory
import com.google.common.collect.DiscreteDomain
import com.google.common.collect.Range
import filters.DateRangeVisitor
import filters.RangeExpressions
import org.joda.time.Days
import sql.WhereClauses

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
data class DateRangeValue(
        @JvmField
        @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
        val range: Range<DateLiteral>) : RangeValue {

    override fun <T> accept(visitor: DateRangeVisitor<T>): T = visitor.visitDateRange(this)

    override fun buildRangeExpression(table: String, column: String): WhereClauses.Expression {

        // Bring the bounds to their canonical form over DISCRETE_DOMAIN before building the expression
        val newRange = range.canonical(DISCRETE_DOMAIN)
        // For example, a closed range from day D to day D+2 becomes [D, D+3). An open lower bound
        // after D becomes a closed bound at D+1, and unbounded ends stay unbounded.
        return RangeExpressions.buildRangeFor(table, column, newRange)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(range)
    }

    companion object {

        /**
         * Steps are whole days; canonical needs only next to close the bounds, previous and
         * distance complete the domain.
         */
        @JvmField val DISCRETE_DOMAIN = object : DiscreteDomain<DateLiteral>() {
            override fun next(comparable: DateLiteral): DateLiteral {
                return DateLiteral(comparable.date.plusDays(1).withTimeAtStartOfDay())
            }

            override fun previous(comparable: DateLiteral): DateLiteral =
                    DateLiteral(comparable.date.minusDays(1))

            override fun distance(start: DateLiteral, end: DateLiteral): Long =
                    Days.daysBetween(start.date, end.date).days.toLong()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeValue> = object : Parcelable.Creator<DateRangeValue> {
            override fun createFromParcel(source: Parcel): DateRangeValue {
                // readSerializable gives an untyped Serializable. The element type can't be
                // checked at runtime, so a wrong element type only shows up when the bounds are
                // used.
                @Suppress("UNCHECKED_CAST")
                return DateRangeValue(source.readSerializable() as Range<DateLiteral>)
            }

            override fun newArray(size: Int): Array<DateRangeValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
