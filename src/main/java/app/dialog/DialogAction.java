/*
 * Actions a dialog presenter emits after mapping view events: ValuePicked carries the chosen
 * DateTimeValue, and Dismissed marks a close without one. ValuePicked compares and hashes by its
 * value, with a null value hashing to 0. Dismissed has no state and keeps identity equality, so
 * separate instances are never equal.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.datepicker.DateTimeValue;

public abstract class DialogAction<M> {

    public static final class ValuePicked<M> extends DialogAction<M> {
        public final DateTimeValue value;

        public ValuePicked(DateTimeValue value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ValuePicked)) {
                return false;
            }
            ValuePicked valuePicked = (ValuePicked) other;
            return Intrinsics.areEqual(this.value, valuePicked.value);
        }

        @Override
        public final int hashCode() {
            DateTimeValue dateTimeValue = this.value;
            if (dateTimeValue == null) {
                return 0;
            }
            return dateTimeValue.hashCode();
        }

        @Override
        public final String toString() {
            return "ValuePicked(value=" + this.value + ")";
        }
    }

    public static final class Dismissed<M> extends DialogAction<M> {
    }
}
