/*
 * Sealed set of typed values a form field can hold: time, date, date-time, decimal, boolean, long,
 * string, string list and parcelable, each wrapping one public value. Every variant compares and
 * hashes by its wrapped value and checks its own class first, so a StringValue and a
 * StringCollectionValue never match. Object-valued variants other than DateTimeValue reject null
 * at construction, and the boolean and long variants hold primitives. FieldValueParcelKt writes
 * and reads each of these variants to and from a Parcel.
 */
package com.selratia.base.ui.things.edit.model;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public abstract sealed class FieldValue {

    /**
     * Wraps a Joda LocalTime; its parcel form and the way it is read back are handled in
     * readFieldValue.
     */
    public static final class TimeValue extends FieldValue {
        public final LocalTime value;

        public TimeValue(LocalTime value2) {
            Intrinsics.checkNotNullParameter(value2, "value");
            this.value = value2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TimeValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((TimeValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "TimeValue(value=" + this.value + ')';
        }
    }

    /**
     * Equality and hash come from the wrapped Parcelable's own equals and hashCode, so two
     * distinct objects with the same content match only if that class overrides them.
     */
    public static final class ParcelableValue extends FieldValue {
        public final Parcelable value;

        public ParcelableValue(Parcelable parcelable) {
            Intrinsics.checkNotNullParameter(parcelable, "value");
            this.value = parcelable;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ParcelableValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((ParcelableValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "ParcelableValue(value=" + this.value + ')';
        }
    }

    public static final class DateTimeValue extends FieldValue {
        public final LocalDateTime value;

        public DateTimeValue(LocalDateTime value2) {
            this.value = value2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DateTimeValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DateTimeValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DateTimeValue(value=" + this.value + ')';
        }
    }

    /**
     * Wraps a Joda LocalDate, a calendar date with no time of day; equality follows
     * LocalDate.equals.
     */
    public static final class DateValue extends FieldValue {
        public final LocalDate value;

        public DateValue(LocalDate value2) {
            Intrinsics.checkNotNullParameter(value2, "value");
            this.value = value2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DateValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DateValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DateValue(value=" + this.value + ')';
        }
    }

    /**
     * BigDecimal.equals also compares scale, so DecimalValue(1.0) and DecimalValue(1.00) are not
     * equal here even though they are numerically the same.
     */
    public static final class DecimalValue extends FieldValue {
        public final BigDecimal value;

        public DecimalValue(BigDecimal bigDecimal) {
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DecimalValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DecimalValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DecimalValue(value=" + this.value + ')';
        }
    }

    public static final class BooleanValue extends FieldValue {
        public final boolean value;

        public BooleanValue(boolean value2) {
            this.value = value2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BooleanValue)) {
                return false;
            }
            BooleanValue booleanValue = (BooleanValue) obj;
            // Boxing and unboxing leave the primitives unchanged, so this is a plain comparison of
            // the two flags.
            if (Boolean.valueOf(this.value).booleanValue() != Boolean.valueOf(booleanValue.value).booleanValue()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(this.value);
        }

        public String toString() {
            return "BooleanValue(value=" + this.value + ')';
        }
    }

    /**
     * Holds the list by reference; equality uses List.equals, so order and duplicates matter: [a,
     * b] and [b, a] differ.
     */
    public static final class StringCollectionValue extends FieldValue {
        public final List<String> value;

        public StringCollectionValue(List<String> list) {
            Intrinsics.checkNotNullParameter(list, "value");
            this.value = list;
        }

        public final List<String> getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StringCollectionValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((StringCollectionValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "StringCollectionValue(value=" + this.value + ')';
        }
    }

    public static final class StringValue extends FieldValue {
        public final String value;

        public StringValue(String str) {
            Intrinsics.checkNotNullParameter(str, "value");
            this.value = str;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StringValue)) {
                return false;
            }
            // Comparison is the case-sensitive String.equals: "Abc" and "abc" are different
            // values.
            return Intrinsics.areEqual(this.value, ((StringValue) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            // The text embeds the raw string without quotes, so StringValue("a b") prints as
            // StringValue(value=a b).
            return "StringValue(value=" + this.value + ')';
        }
    }

    public static final class LongValue extends FieldValue {
        public final long value;

        public LongValue(long j) {
            this.value = j;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LongValue)) {
                return false;
            }
            LongValue longValue = (LongValue) other;
            // A direct numeric comparison of the two primitive longs.
            if (this.value != longValue.value) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Mixes the high 32 bits into the low 32, the same formula as Long.hashCode: 1L<<32
            // gives (2^32 ^ 1) cast to int = 1, and -1 gives 0xFFFFFFFF00000000 cast to int = 0.
            long j = this.value;
            return (int) (j ^ (j >>> 32));
        }

        public String toString() {
            return "LongValue(value=" + this.value + ')';
        }
    }
}
