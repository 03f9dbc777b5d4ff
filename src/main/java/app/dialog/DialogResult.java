/*
 * Results handed to the picker's result sink: Value2 holds the chosen DateTimeValue, and Cancelled
 * means the dialog closed without one. Value2 equals another Value2 whose value is equal, treating
 * two nulls as equal and hashing null to 0. Cancelled has no fields and keeps identity equality.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.datepicker.DateTimeValue;

public abstract class DialogResult<M> {


    public static final class Value2<M> extends DialogResult<M> {

        public final DateTimeValue value;

        public Value2(DateTimeValue value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Value2)) {
                return false;
            }
            Value2 value2 = (Value2) other;
            return Intrinsics.areEqual(this.value, value2.value);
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
            return "Value(value=" + this.value + ")";
        }
    }

    public static final class Cancelled<M> extends DialogResult<M> {

    }
}
