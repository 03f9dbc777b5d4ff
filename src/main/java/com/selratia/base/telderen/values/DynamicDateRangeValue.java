/*
 * Pairs a DynamicDateRange constant with a time zone and turns it into a SQL range expression for
 * a table column. buildRangeExpression takes the constant's range, computed in the JVM default
 * zone; when the stored zone differs it first passes the range through CursorReader.transformRange
 * with a DispatchingAdapter bound to this instance, then convertRange maps the endpoints to
 * DateLiteral values. Visitors are dispatched to visitDynamicDateRange, and the value crosses
 * parcels as the constant followed by the serialized zone.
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

public class DynamicDateRangeValue implements RangeValue, NamedDynamicFilterValue {

    public static final Parcelable.Creator<DynamicDateRangeValue> CREATOR = new Parcelable.Creator<DynamicDateRangeValue>() {
        @Override
        public DynamicDateRangeValue createFromParcel(Parcel source) {
            return new DynamicDateRangeValue(source);
        }

        @Override
        public DynamicDateRangeValue[] newArray(final int size) {
            return new DynamicDateRangeValue[size];
        }
    };
    /**
     * Which relative window to filter on; equals compares it by identity, which holds because enum
     * constants are singletons.
     */
    private final DynamicDateRange mDynamicDateRange;
    /**
     * Zone the window should be expressed in; the one-argument constructor captures the default
     * zone at construction time.
     */
    private final DateTimeZone mTimeZone;

    public DynamicDateRangeValue(final DynamicDateRange dynamicDateRange) {
        this(dynamicDateRange, DateTimeZone.getDefault());
    }

    public DynamicDateRangeValue(final DynamicDateRange dynamicDateRange, final DateTimeZone timeZone) {
        mDynamicDateRange = dynamicDateRange;
        mTimeZone = timeZone;
    }

    private DynamicDateRangeValue(Parcel in) {
        mDynamicDateRange = in.readParcelable(DynamicDateRange.class.getClassLoader());
        // Must read in the order writeToParcel writes: constant first, then zone.
        mTimeZone = (DateTimeZone) in.readSerializable();
    }

    /**
     * Passes the range to CursorReader.transformRange with a ValueMapper to obtain a range of
     * DateLiteral endpoints.
     */
    public static Range<DateLiteral> convertRange(final Range<DateTime> range) {
        return CursorReader.transformRange(range, new ValueMapper(14));
    }

    /**
     * Static access to withTimeZone for code holding an instance and a DateTime.
     */
    public static DateTime applyTimeZone(final DynamicDateRangeValue dynamicDateRangeValue, final DateTime dateTime) {
        return dynamicDateRangeValue.withTimeZone(dateTime);
    }

    private boolean isUsingDefaultTimeZone() {
        // Compared against the default at call time, not at construction, so changing the JVM
        // default afterwards changes which branch buildRangeExpression takes.
        return mTimeZone.equals(DateTimeZone.getDefault());
    }

    private DateTime withTimeZone(DateTime input) {
        // Keeps the local fields and swaps the zone: 00:00 in a UTC+1 default becomes 00:00 in
        // UTC-5, an instant six hours later.
        return input.withZoneRetainFields(mTimeZone);
    }

    @Override
    public <T> T accept(final DateRangeVisitor<T> visitor) {
        return visitor.visitDynamicDateRange(this);
    }

    @Override
    public WhereClauses.Expression buildRangeExpression(final String table, final String column) {
        final Range<DateTime> range = mDynamicDateRange.getRange();
        // When the zones match the default-zone range is used as is and no transform runs.
        final Range<DateTime> timeZoneAwareRange = isUsingDefaultTimeZone() ?
                range : CursorReader.transformRange(range, new DispatchingAdapter(20, this));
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

        final DynamicDateRangeValue other = (DynamicDateRangeValue) object;
        // Equal only with the same constant and an equal zone; hashCode hashes the same two
        // fields, so the two stay consistent.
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
