/*
 * Named relative dates whose value is worked out again on every call. Each constant takes the
 * current date in the default zone and returns midnight of that calendar date in UTC. asExpression
 * turns the result into epoch milliseconds, so the SQL literal moves with the clock, and a parcel
 * stores only the ordinal.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;

import app.filters.dates.NamedDynamicFilterValue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sql.WhereClauses;

public enum DynamicDate implements Value, NamedDynamicFilterValue {
    TODAY("today") {
        @Override
        public DateTime getDateTime() {
            // toLocalDate takes the calendar date in the default zone and drops the time. That
            // date is then pinned to 00:00 UTC, so an evening reading in a zone behind UTC still
            // yields the local date rather than the UTC one.
            return new DateTime().toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC);
        }
    },

    YESTERDAY("yesterday") {
        @Override
        public DateTime getDateTime() {
            // The day is subtracted on the local date, before the UTC midnight is applied, so
            // month and year boundaries are handled by Joda.
            return new DateTime().toLocalDate().minusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC);
        }
    };

    public static final Companion Companion = new Companion();

    private final String dynamicFilterValueName;

    public abstract DateTime getDateTime();

    DynamicDate(String dynamicFilterValueName) {
        this.dynamicFilterValueName = dynamicFilterValueName;
    }

    @Override
    public String getDynamicFilterValueName() {
        // This name is what the constant is known by as a dynamic filter value, separate from the
        // enum constant's own name.
        return dynamicFilterValueName;
    }

    @Override
    public WhereClauses.Expression asExpression() {
        return WhereClauses.literal(getDateTime().getMillis());
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        visitor.visitEmpty();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering the constants changes what an existing parcel
        // means.
        dest.writeInt(ordinal());
    }

    public static final class Companion {
    }

    public static final Parcelable.Creator<DynamicDate> CREATOR = new Parcelable.Creator<DynamicDate>() {
        public DynamicDate createFromParcel(Parcel source) {
            // An index outside the constants throws ArrayIndexOutOfBoundsException.
            return DynamicDate.values()[source.readInt()];
        }

        public DynamicDate[] newArray(int size) {
            return new DynamicDate[size];
        }
    };
}
