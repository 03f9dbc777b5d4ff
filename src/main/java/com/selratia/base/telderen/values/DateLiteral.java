/*
 * Wraps a Joda DateTime as a comparable filter value; the SQL literal and the parcel both carry it
 * as epoch milliseconds. compareTo orders by instant only, while equals uses DateTime.equals,
 * which also compares chronology and zone. So two literals for the same instant in different zones
 * compare as 0 but are not equal.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;

import app.agenda.Builders;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

import sql.WhereClauses;

public final class DateLiteral implements Value, Comparable<DateLiteral>, Serializable {

    public static final Companion Companion = new Companion();

    @Override
    public int compareTo(DateLiteral other) {
        // Ordering comes from the wrapped instants; a null argument throws NullPointerException.
        return this.date.compareTo(other.date);
    }

    private final DateTime date;

    public DateLiteral(DateTime date) {
        this.date = date;
    }

    @Override
    public WhereClauses.Expression asExpression() {
        // The literal is milliseconds since the epoch, so 1970-01-02T00:00Z becomes 86400000.
        return WhereClauses.literal(this.date.getMillis());
    }

    public final DateTime getDate() {
        return date;
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        visitor.visitDate();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the instant is written. CREATOR rebuilds it with new DateTime(long), which uses the
        // default zone, so a value in another zone does not come back equal after a round trip.
        dest.writeLong(this.date.getMillis());
    }

    public static final class Companion {
    }

    public static final Parcelable.Creator<DateLiteral> CREATOR = new Parcelable.Creator<DateLiteral>() {
        public DateLiteral createFromParcel(Parcel source) {
            return new DateLiteral(new DateTime(source.readLong()));
        }

        public DateLiteral[] newArray(int size) {
            return new DateLiteral[size];
        }
    };

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateLiteral)) {
            return false;
        }
        DateLiteral dateLiteral = (DateLiteral) obj;
        // Objects.equals delegates to DateTime.equals, so the zone matters here as well as the
        // instant.
        if (!Objects.equals(this.date, dateLiteral.date)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.date.hashCode();
    }

    public String toString() {
        return Builders.appendClosing(new StringBuilder("DateLiteral(date="), this.date, ')');
    }
}
