/*
 * View states for the dialog: ShowDialogViewData asks for the dialog to be shown with an initial
 * value, and Idle carries nothing. DialogController.reset builds ShowDialogViewData from the
 * preselected config value. It compares and hashes by that value, with null hashing to 0, so equal
 * initial values give equal view data.
 */
package app.dialog;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogViewData<M> {


    public static final class ShowDialogViewData<M> extends DialogViewData<M> {
        public final M initialValue;

        public ShowDialogViewData(M m) {
            this.initialValue = m;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDialogViewData)) {
                return false;
            }
            ShowDialogViewData showDialogViewData = (ShowDialogViewData) other;
            return Intrinsics.areEqual(this.initialValue, showDialogViewData.initialValue);
        }

        @Override
        public final int hashCode() {
            M m = this.initialValue;
            if (m == null) {
                return 0;
            }
            return m.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ShowDialogViewData(initialValue=");
            return Builders.appendAndClose(builder, this.initialValue, ')');
        }
    }

    public static final class Idle<M> extends DialogViewData<M> {
    }
}
