/*
 * Events raised by the dialog view: ItemSelected carries the selected DateTimeValue, and Dismissed
 * signals that the dialog closed. DialogPresenter maps them one to one onto ValuePicked and
 * Dismissed actions. ItemSelected compares and hashes by its value, with null hashing to 0.
 * Dismissed keeps identity equality.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.datepicker.DateTimeValue;

public abstract class DialogViewEvent<M> {


    public static final class ItemSelected<M> extends DialogViewEvent<M> {

        public final DateTimeValue value;

        public ItemSelected(DateTimeValue value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemSelected)) {
                return false;
            }
            ItemSelected itemSelected = (ItemSelected) other;
            return Intrinsics.areEqual(this.value, itemSelected.value);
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
            return "ItemSelectedViewEvent(value=" + this.value + ")";
        }
    }

    public static final class Dismissed<M> extends DialogViewEvent<M> {
    }
}
