/*
 * Events a date filter screen can emit: clearing, choosing the range type, switching the with or
 * without mode, changing a fixed or a dynamic range, and choosing the scope. Each event holds at
 * most one value and compares by it. Cleared holds none and is one shared instance. The type,
 * mode, dynamic range and scope are compared by reference, while a fixed range is compared with
 * equals.
 */
package datefilter;

import com.selratia.base.telderen.values.DynamicDateRange;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class DatesFilterEvent {

    public static final class Cleared extends DatesFilterEvent {
        /**
         * Cleared does not override equals, so only this shared instance compares equal to itself.
         */
        public static final Cleared INSTANCE = new Cleared();
    }

    public static final class DatesRangeTypeSelected extends DatesFilterEvent {
        public final DateRangeMode type;

        public DatesRangeTypeSelected(DateRangeMode datesRangeType) {
            // The not-null check reports the argument under the name type, so a null argument
            // fails here before the field is set.
            Intrinsics.checkNotNullParameter(datesRangeType, "type");
            this.type = datesRangeType;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DatesRangeTypeSelected)) {
                return false;
            }
            return this.type == ((DatesRangeTypeSelected) obj).type;
        }

        public final int hashCode() {
            return this.type.hashCode();
        }

        public final String toString() {
            return "DatesRangeTypeSelected(type=" + this.type + ")";
        }
    }

    public static final class WithWithoutChanged extends DatesFilterEvent {
        public final DateFilterMode value;

        public WithWithoutChanged(DateFilterMode dateFilterMode) {
            // There is no null check, so a null mode is accepted, and hashCode maps it to 0.
            this.value = dateFilterMode;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithWithoutChanged)) {
                return false;
            }
            // The comparison is by reference, so two events are equal only when they hold the same
            // mode object or both hold null.
            return this.value == ((WithWithoutChanged) obj).value;
        }

        public final int hashCode() {
            DateFilterMode dateFilterMode = this.value;
            return dateFilterMode == null ? 0 : dateFilterMode.hashCode();
        }

        public final String toString() {
            return "WithWithoutChanged(value=" + this.value + ")";
        }
    }

    public static final class FixedDaysRangeChanged extends DatesFilterEvent {
        public final FilterValues.RangeValues<DateTime> value;

        public FixedDaysRangeChanged(FilterValues.RangeValues<DateTime> rangeValues) {
            Intrinsics.checkNotNullParameter(rangeValues, "value");
            this.value = rangeValues;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FixedDaysRangeChanged)) {
                return false;
            }
            // Intrinsics.areEqual calls equals on the range values, so two distinct but equal
            // ranges give equal events.
            return Intrinsics.areEqual(this.value, ((FixedDaysRangeChanged) obj).value);
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return "FixedDaysRangeChanged(value=" + this.value + ")";
        }
    }

    public static final class DynamicDaysRangeChanged extends DatesFilterEvent {
        public final DynamicDateRange value;

        public DynamicDaysRangeChanged(DynamicDateRange dynamicDateRange) {
            // As with WithWithoutChanged, the range may be null. In that case hashCode gives 0,
            // and equals compares by reference.
            this.value = dynamicDateRange;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DynamicDaysRangeChanged)) {
                return false;
            }
            return this.value == ((DynamicDaysRangeChanged) obj).value;
        }

        public final int hashCode() {
            DynamicDateRange dynamicDateRange = this.value;
            return dynamicDateRange == null ? 0 : dynamicDateRange.hashCode();
        }

        public final String toString() {
            return "DynamicDaysRangeChanged(value=" + this.value + ")";
        }
    }

    public static final class ScopeSelected extends DatesFilterEvent {
        public final CardFilterType scope;

        public ScopeSelected(CardFilterType cardFilterType) {
            Intrinsics.checkNotNullParameter(cardFilterType, "scope");
            this.scope = cardFilterType;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScopeSelected)) {
                return false;
            }
            // Scopes are compared by reference.
            return this.scope == ((ScopeSelected) obj).scope;
        }

        public final int hashCode() {
            return this.scope.hashCode();
        }

        public final String toString() {
            // The printed label is ScopeSelection rather than the class name, so log searches need
            // that text.
            return "ScopeSelection(scope=" + this.scope + ")";
        }
    }
}
