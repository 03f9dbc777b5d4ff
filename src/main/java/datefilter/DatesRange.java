/*
 * Date range filter value in one of two forms. Fixed holds a range of DateTime bounds, and Dynamic
 * holds a single DynamicDateRange value. Each form has its own EMPTY constant, and isEmpty tests a
 * range against the constant of its own form with equals. A Fixed is therefore never compared with
 * the Dynamic empty value, or the other way round.
 */
package datefilter;

import com.selratia.base.telderen.values.DynamicDateRange;

import app.filter3.FilterValues;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public abstract class DatesRange {

    public static final class Fixed extends DatesRange {
        /**
         * Built from FilterValues.openRange. Because isEmpty uses equals, any Fixed whose value
         * equals that range counts as empty, not only this instance.
         */
        public static final DatesRange.Fixed EMPTY = new DatesRange.Fixed(FilterValues.openRange);
        public final FilterValues.RangeValues<DateTime> value;

        public Fixed(FilterValues.RangeValues<DateTime> rangeValues) {
            super();
            Intrinsics.checkNotNullParameter(rangeValues, "value");
            this.value = rangeValues;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DatesRange.Fixed)) {
                return false;
            }
            DatesRange.Fixed fixed = (DatesRange.Fixed) obj;
            // Intrinsics.areEqual calls equals on the range values, so distinct but equal ranges
            // make equal Fixed values.
            return Intrinsics.areEqual(this.value, fixed.value);
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return "Fixed(value=" + this.value + ")";
        }
    }

    public static final class Dynamic extends DatesRange {
        /**
         * Built from FilterValues.nullValue, and isEmpty tests it the same way as the Fixed
         * constant.
         */
        public static final DatesRange.Dynamic EMPTY = new DatesRange.Dynamic(FilterValues.nullValue);
        public final FilterValues.SingleValue<DynamicDateRange> value;

        public Dynamic(FilterValues.SingleValue<? extends DynamicDateRange> singleValue) {
            super();
            Intrinsics.checkNotNullParameter(singleValue, "value");
            // An unchecked cast from the wildcard type lets a value typed for a subtype of
            // DynamicDateRange be stored in the exact-typed field.
            this.value = (FilterValues.SingleValue<DynamicDateRange>) singleValue;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DatesRange.Dynamic)) {
                return false;
            }
            DatesRange.Dynamic dynamic = (DatesRange.Dynamic) obj;
            return Intrinsics.areEqual(this.value, dynamic.value);
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return "Dynamic(value=" + this.value + ")";
        }
    }

    // True when this range equals the empty range of its own kind.
    public final boolean isEmpty() {
        boolean equals;
        if (this instanceof DatesRange.Fixed) {
            equals = equals(DatesRange.Fixed.EMPTY);
        } else if (this instanceof DatesRange.Dynamic) {
            equals = equals(DatesRange.Dynamic.EMPTY);
        } else {
            // Only a subclass other than Fixed and Dynamic reaches this throw.
            throw new NoWhenBranchMatchedException();
        }
        return equals;
    }
}
