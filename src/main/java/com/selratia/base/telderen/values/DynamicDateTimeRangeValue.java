/*
 * Pairs a DynamicDateRange constant with a time zone and builds a SQL range expression whose
 * endpoints are DateTimeLiteral values. The constant's range is computed in the JVM default zone;
 * if the stored zone differs, buildRangeExpression runs it through CursorReader.transformRange
 * with a DispatchingAdapter bound to this instance before the private convertRange maps it.
 * Visitors are sent to visitDynamicDateTimeRange, and parcels carry the constant followed by the
 * serialized zone.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;

import com.selratia.base.telderen.RangeValue;
import com.selratia.base.util.CursorReader;
import com.google.common.collect.Range;

import app.filters.dates.NamedDynamicFilterValue;

import app.functions.DispatchingAdapter;

import java.util.Arrays;

import app.telderen.fetchers.ValueMapper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import filters.DateRangeVisitor;
import filters.RangeExpressions;

import sql.WhereClauses;

public class DynamicDateTimeRangeValue implements RangeValue, NamedDynamicFilterValue {

    public static final Parcelable.Creator<DynamicDateTimeRangeValue> CREATOR = new Parcelable.Creator<DynamicDateTimeRangeValue>() {
        @Override
        public DynamicDateTimeRangeValue createFromParcel(Parcel source) {
            return new DynamicDateTimeRangeValue(source);
        }

        @Override
        public DynamicDateTimeRangeValue[] newArray(final int size) {
            return new DynamicDateTimeRangeValue[size];
        }
    };
    /**
     * Relative window to filter on; being an enum constant it is compared by identity in equals.
     */
    private final DynamicDateRange mDynamicDateRange;
    /**
     * Target zone; the one-argument constructor fixes it to whatever the default zone is when the
     * object is built.
     */
    private final DateTimeZone mTimeZone;

    public DynamicDateTimeRangeValue(final DynamicDateRange dynamicDateRange) {
        this(dynamicDateRange, DateTimeZone.getDefault());
    }

    public DynamicDateTimeRangeValue(final DynamicDateRange dynamicDateRange, final DateTimeZone timeZone) {
        mDynamicDateRange = dynamicDateRange;
        mTimeZone = timeZone;
    }

    private DynamicDateTimeRangeValue(Parcel in) {
        mDynamicDateRange = in.readParcelable(DynamicDateRange.class.getClassLoader());
        // Read order must match writeToParcel: the constant, then the zone.
        mTimeZone = (DateTimeZone) in.readSerializable();
    }

    /**
     * Private here, and the ValueMapper yields DateTimeLiteral endpoints rather than DateLiteral.
     */
    private static Range<DateTimeLiteral> convertRange(final Range<DateTime> range) {
        return CursorReader.transformRange(range, new ValueMapper(15));
    }

    /**
     * Static route to the private withTimeZone for code holding an instance and a DateTime.
     */
    public static DateTime applyTimeZone(final DynamicDateTimeRangeValue dynamicDateTimeRangeValue, final DateTime dateTime) {
        return dynamicDateTimeRangeValue.withTimeZone(dateTime);
    }

    private boolean isUsingDefaultTimeZone() {
        // Checks the default as it is at call time, so a later change of the JVM default switches
        // the branch taken in buildRangeExpression.
        return mTimeZone.equals(DateTimeZone.getDefault());
    }

    private DateTime withTimeZone(DateTime input) {
        // Same wall-clock fields, new zone: 00:00 in a UTC+1 default turns into 00:00 in UTC-5,
        // six hours later as an instant.
        return input.withZoneRetainFields(mTimeZone);
    }

    @Override
    public <T> T accept(final DateRangeVisitor<T> visitor) {
        return visitor.visitDynamicDateTimeRange(this);
    }

    @Override
    public WhereClauses.Expression buildRangeExpression(final String table, final String column) {
        final Range<DateTime> range = mDynamicDateRange.getRange();
        final Range<DateTime> timeZoneAwareRange = isUsingDefaultTimeZone() ?
                range : CursorReader.transformRange(range, new DispatchingAdapter(21, this));
        return RangeExpressions.buildRangeFor(table, column, convertRange(timeZoneAwareRange));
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

        final DynamicDateTimeRangeValue other = (DynamicDateTimeRangeValue) object;
        // Requires the same constant and an equal zone; hashCode uses exactly these two fields.
        return !(mDynamicDateRange != other.mDynamicDateRange
                || !Preconditions.equal(mTimeZone, other.mTimeZone));
    }

    public DynamicDateRange getDynamicDateRange() {
        return mDynamicDateRange;
    }

    @Override
    public String getDynamicFilterValueName() {
        return mDynamicDateRange.getDynamicFilterValueName();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{mDynamicDateRange, mTimeZone});
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(mDynamicDateRange, flags);
        dest.writeSerializable(mTimeZone);
    }
}
