/*
 * Holds a range of whole-number offsets plus a starting point and a unit, and turns them into a
 * date range when getRange is called. getRange resolves the starting point (only "now") and the
 * unit (only "days"), then convertIntegerRangeToDateRange widens the integer ends to whole days:
 * the lower offset to the start of its day, the upper offset to the last millisecond of its day.
 * buildRangeExpression passes that date range to RangeExpressions, and the three fields cross
 * parcels as two strings and a serialized range.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;

import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.gson.RangeValueMappers;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

import filters.DateRangeVisitor;
import filters.RangeExpressions;

import sql.WhereClauses;


public class DynamicRelativeTimeRangeValue implements RangeValue, BaseParcelable {

    public static final Parcelable.Creator<DynamicRelativeTimeRangeValue> CREATOR = new Parcelable.Creator<DynamicRelativeTimeRangeValue>() {
        @Override
        public DynamicRelativeTimeRangeValue createFromParcel(final Parcel source) {
            return new DynamicRelativeTimeRangeValue(source);
        }

        @Override
        public DynamicRelativeTimeRangeValue[] newArray(final int size) {
            return new DynamicRelativeTimeRangeValue[size];
        }
    };
    /**
     * Offsets counted in mUnit from mStartingPoint; either end may be absent or open.
     */
    public final Range<IntegerLiteral> mRange;
    public final String mStartingPoint;
    public final String mUnit;

    public DynamicRelativeTimeRangeValue(final String startingPoint, final String unit, final Range<IntegerLiteral> integerInputType) {
        mStartingPoint = startingPoint;
        mUnit = unit;
        mRange = integerInputType;
    }

    private DynamicRelativeTimeRangeValue(final Parcel in) {
        mStartingPoint = in.readString();
        mUnit = in.readString();
        mRange = (Range<IntegerLiteral>) in.readSerializable();
    }

    /**
     * Example with the closed range [-7, 0] in days: 0 gives atMost(end of the starting day), -7
     * gives atLeast(start of the day seven days earlier), and the intersection covers eight
     * calendar days.
     */
    public static Range<DateLiteral> convertIntegerRangeToDateRange(final DateTime start, final Range<IntegerLiteral> inputType, final DurationFieldType durationFieldType) {
        Range<DateLiteral> lowerBound = null;
        if (inputType.hasUpperBound()) {
            long lower = inputType.upperEndpoint().getValue();
            // An open upper end such as (.., 3) includes at most 2, so step back by one.
            if (inputType.upperBoundType() == BoundType.OPEN) {
                lower--;
            }

            // the lower bound is counted from the last millisecond of the starting day
            final org.joda.time.Chronology chronology = start.getChronology();
            // Builds the wall time 23:59:59.999 of start's date as if in UTC, before converting it
            // to a real instant.
            final long endOfDayTimestamp = chronology.withUTC().getDateTimeMillis(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth(), 23, 59, 59, 999);
            // Non-strict conversion shifts a time inside a DST gap instead of throwing, and
            // start's own instant picks the offset in an overlap; the offset is then added as an
            // int, so a long beyond int range is truncated.
            final DateTime weeksAgo = start.withMillis(chronology.getZone().convertLocalToUTC(endOfDayTimestamp, false, start.getMillis())).withFieldAdded(durationFieldType, (int) lower);
            lowerBound = Range.atMost(new DateLiteral(weeksAgo));
        }

        Range<DateLiteral> upperBound = null;
        if (inputType.hasLowerBound()) {
            long upper = inputType.lowerEndpoint().getValue();
            // An open lower end such as (2, ..) includes from 3, so step forward by one.
            if (inputType.lowerBoundType() == BoundType.OPEN) {
                upper++;
            }

            // Lower offsets count from midnight of the starting day so the whole of that day is
            // included.
            final DateTime weeksForward = start.withTimeAtStartOfDay().withFieldAdded(durationFieldType, (int) upper);
            upperBound = Range.atLeast(new DateLiteral(weeksForward));
        }

        if (upperBound != null && lowerBound != null) {
            // Guava's intersection throws IllegalArgumentException when the two are not connected,
            // e.g. (2, 3) holds no whole number and gives day+3 00:00 above day+2 23:59:59.999.
            return upperBound.intersection(lowerBound);
        }
        // With one integer end only that side is limited; with neither the result is Range.all().
        return upperBound != null ? upperBound : lowerBound != null ? lowerBound : Range.<DateLiteral>all();
    }

    /**
     * Only "days" is accepted; any other unit throws IllegalArgumentException.
     */
    private DurationFieldType getDurationFieldType(final String unit) {
        switch (mUnit) {
            case "days":
                return DurationFieldType.days();
            default:
                throw new IllegalArgumentException("Invalid starting point: " + unit);
        }
    }

    /**
     * Only "now" is accepted, giving the current instant in the default zone; anything else throws
     * IllegalArgumentException.
     */
    private DateTime getStartingDateTime(final String startingPoint) {
        switch (startingPoint) {
            case "now":
                return new DateTime();
            default:
                throw new IllegalArgumentException("Invalid starting point: " + startingPoint);
        }
    }

    @Override
    public <T> T accept(final DateRangeVisitor<T> visitor) {
        // getClass throws NullPointerException for a null visitor; otherwise the visitor is unused
        // and this object is returned cast to T.
        visitor.getClass();
        return (T) this;
    }

    @Override
    public WhereClauses.Expression buildRangeExpression(final String table, final String column) {
        // The date range is recomputed from the clock on each call.
        return RangeExpressions.buildRangeFor(table, column, getRange());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final DynamicRelativeTimeRangeValue that = (DynamicRelativeTimeRangeValue) object;
        // All three fields must match; hashCode hashes the same three.
        return !(!Preconditions.equal(mStartingPoint, that.mStartingPoint)
                || !Preconditions.equal(mUnit, that.mUnit)
                || !Preconditions.equal(mRange, that.mRange));
    }

    public Range<DateLiteral> getRange() {
        final DateTime startingPoint = getStartingDateTime(mStartingPoint);
        return convertIntegerRangeToDateRange(startingPoint, mRange, getDurationFieldType(mUnit));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{mStartingPoint, mUnit, mRange});
    }

    @Override
    public void writeToParcel(final Parcel destination, final int flags) {
        destination.writeString(mStartingPoint);
        destination.writeString(mUnit);
        // Must mirror the private constructor's read order: starting point, unit, range.
        destination.writeSerializable(mRange);
    }
}
