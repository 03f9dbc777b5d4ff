/*
 * Models the day-count part of the last-communication filter as one of two variants: an exact
 * single value or a range of values. Each variant wraps a FilterValues holder and is compared by
 * that value. isDefault lets callers tell whether the current variant still holds its own default.
 */
package app.communication2;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

import kotlin.NoWhenBranchMatchedException;

public abstract class DaysValue {

    public static final class DaysExact extends DaysValue {
        /**
         * Default exact variant, built on FilterValues.nullValue; isDefault compares against it.
         */
        public static final DaysExact DEFAULT = new DaysExact(FilterValues.nullValue);
        public final FilterValues.SingleValue<Long> value;

        public DaysExact(FilterValues.SingleValue<Long> value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DaysExact)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DaysExact) obj).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DaysExact(value=" + this.value + ')';
        }
    }

    public static final class DaysRange extends DaysValue {
        /**
         * Default range variant, built on FilterValues.openRange; isDefault compares against it.
         */
        public static final DaysRange DEFAULT = new DaysRange(FilterValues.openRange);
        public final FilterValues.RangeValues<Long> value;

        public DaysRange(FilterValues.RangeValues<Long> value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DaysRange)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DaysRange) obj).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "DaysRange(value=" + this.value + ')';
        }
    }

    /**
     * Each variant is compared only with its own DEFAULT, so a DaysExact is never judged against
     * the range default. Any other subclass reaches the NoWhenBranchMatchedException branch.
     */
    public final boolean isDefault() {
        boolean isDefault;
        if (this instanceof DaysRange) {
            isDefault = equals(DaysRange.DEFAULT);
        } else if (this instanceof DaysExact) {
            isDefault = equals(DaysExact.DEFAULT);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return isDefault;
    }
}
