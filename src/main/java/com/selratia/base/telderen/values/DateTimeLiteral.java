/*
 * Filter value holding a Joda DateTime, handled in the same way as DateLiteral: comparison, the
 * SQL literal and the parcel all rely on epoch milliseconds. Equality goes through
 * DateTime.equals, which is stricter than compareTo because it also checks chronology and zone.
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

public final class DateTimeLiteral implements Value, Comparable<DateTimeLiteral>, Serializable {

    public static final Companion Companion = new Companion();

    @Override
    public int compareTo(DateTimeLiteral other) {
        // Two literals at the same instant return 0 here whatever their zones, even when equals
        // says they differ.
        return this.date.compareTo(other.date);
    }

    private final DateTime date;

    public DateTimeLiteral(DateTime dateTime) {
        this.date = dateTime;
    }

    @Override
    public WhereClauses.Expression asExpression() {
        // Emits epoch milliseconds, so the SQL side sees a long and no zone at all.
        return WhereClauses.literal(this.date.getMillis());
    }

    public final DateTime getDate() {
        return this.date;
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        visitor.visitDate();
        throw null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The zone is dropped here; CREATOR restores only the instant.
        dest.writeLong(this.date.getMillis());
    }

    public static final class Companion {
    }

    public static final Parcelable.Creator<DateTimeLiteral> CREATOR = new Parcelable.Creator<DateTimeLiteral>() {
        public DateTimeLiteral createFromParcel(Parcel source) {
            // The rebuilt DateTime uses the default zone, which may differ from the one that was
            // written.
            return new DateTimeLiteral(new DateTime(source.readLong()));
        }

        public DateTimeLiteral[] newArray(int size) {
            return new DateTimeLiteral[size];
        }
    };

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateTimeLiteral)) {
            return false;
        }
        DateTimeLiteral dateTimeLiteral = (DateTimeLiteral) obj;
        // Both the instant and the zone must match for equality, matching hashCode from DateTime.
        if (!Objects.equals(this.date, dateTimeLiteral.date)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.date.hashCode();
    }

    public String toString() {
        return Builders.appendClosing(new StringBuilder("DateTimeLiteral(date="), this.date, ')');
    }
}
