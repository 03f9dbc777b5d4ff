/*
 * Models a picker value as either a date or a time. Each variant carries an opaque id that ties
 * the result back to whoever asked for it. Both variants are immutable, reject null fields in
 * their constructors, and compare and hash by id plus value.
 */
package app.datepicker;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public abstract sealed class DateTimeValue {

    public abstract Object getId();

    public static final class DateValue extends DateTimeValue {
        public final Object id;
        public final LocalDate date;

        public DateValue(Object id, LocalDate date) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            // The Kotlin intrinsic check throws when id or date is null, so a constructed
            // DateValue always has both fields set.
            Intrinsics.checkNotNullParameter(date, "date");
            this.id = id;
            this.date = date;
        }

        @Override // app.datepicker.DateTimeValue
        public final Object getId() {
            return this.id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof check on the exact variant means a DateValue never equals a
            // TimeValue, even when their ids match.
            if (!(other instanceof DateValue)) {
                return false;
            }
            DateValue otherDate = (DateValue) other;
            if (!Intrinsics.areEqual(this.id, otherDate.id)) {
                return false;
            }
            return Intrinsics.areEqual(this.date, otherDate.date);
        }

        @Override
        public final int hashCode() {
            // The hash is 31 times the id hash plus the date hash; an id hash of 2 and a date hash
            // of 5 give 67. Equal values give equal hashes because equals compares the same two
            // fields.
            int hashCode = this.id.hashCode();
            return this.date.hashCode() + hashCode * 31;
        }

        @Override
        public final String toString() {
            return "Date(id=" + this.id + ", date=" + this.date + ')';
        }
    }

    public static final class TimeValue extends DateTimeValue {
        public final Object id;
        public final LocalTime time;

        public TimeValue(Object id, LocalTime time) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(time, "time");
            this.id = id;
            this.time = time;
        }

        @Override // app.datepicker.DateTimeValue
        public final Object getId() {
            return this.id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TimeValue)) {
                return false;
            }
            TimeValue otherTime = (TimeValue) other;
            if (!Intrinsics.areEqual(this.id, otherTime.id)) {
                return false;
            }
            return Intrinsics.areEqual(this.time, otherTime.time);
        }

        @Override
        public final int hashCode() {
            // Same scheme as DateValue: 31 times the id hash plus the time hash.
            int hashCode = this.id.hashCode();
            return this.time.hashCode() + hashCode * 31;
        }

        @Override
        public final String toString() {
            return "Time(id=" + this.id + ", time=" + this.time + ')';
        }
    }
}
