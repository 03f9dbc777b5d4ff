/*
 * Sealed choice between showing no snackbar and showing one with a message and an action label,
 * both given as string resource labels.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class SnackbarMessage {

    public static final class NoSnackbar extends SnackbarMessage {
        /**
         * Stateless marker that keeps Object identity equality, so compare it against INSTANCE.
         */
        public static final NoSnackbar INSTANCE = new NoSnackbar();
    }

    public static final class SnackbarData extends SnackbarMessage {
        public final FieldLabel.StringResourceLabel actionLabel;
        public final FieldLabel.StringResourceLabel message;

        public SnackbarData(FieldLabel.StringResourceLabel message, FieldLabel.StringResourceLabel actionLabel) {
            this.message = message;
            this.actionLabel = actionLabel;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SnackbarData)) {
                return false;
            }
            // Equal only when both the message and the action label are equal.
            SnackbarData snackbarData = (SnackbarData) other;
            if (!Intrinsics.areEqual(this.message, snackbarData.message)) {
                return false;
            }
            return Intrinsics.areEqual(this.actionLabel, snackbarData.actionLabel);
        }

        public int hashCode() {
            // The hash is the message id times 31 plus the action id: ids 2 and 5 give 2*31+5 =
            // 67.
            return Integer.hashCode(this.actionLabel.labelResId) + (Integer.hashCode(this.message.labelResId) * 31);
        }

        public String toString() {
            return "SnackbarData(message=" + this.message + ", actionLabel=" + this.actionLabel + ')';
        }
    }
}
