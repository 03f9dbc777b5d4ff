/*
 * Snackbar state for the edit screen. Shown holds resource labels for the message and its action,
 * and Hidden is the shared state for no snackbar.
 */
package com.selratia.base.ui.things.edit.view;

import com.selratia.base.ui.things.edit.model.FieldLabel;

import kotlin.jvm.internal.Intrinsics;

public abstract class SnackbarState {
    public final static class Shown extends SnackbarState {

        public final FieldLabel.StringResourceLabel message;
        public final FieldLabel.StringResourceLabel actionLabel;

        public Shown(FieldLabel.StringResourceLabel message, FieldLabel.StringResourceLabel actionLabel) {
            // Both labels are required because hashCode dereferences them.
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(actionLabel, "actionLabel");
            this.message = message;
            this.actionLabel = actionLabel;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Shown)) {
                return false;
            }
            Shown o = (Shown) obj;
            if (!Intrinsics.areEqual(message, o.message)) return false;
            if (!Intrinsics.areEqual(actionLabel, o.actionLabel)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only the labels' resource ids, and Integer.hashCode is the id itself, so ids
            // m and a give 31*m + a. Labels that are equal under equals must therefore share
            // labelResId.
            int result = Integer.hashCode(message.labelResId);
            result = 31 * result + Integer.hashCode(actionLabel.labelResId);
            return result;
        }

        @Override
        public String toString() {
            return "Snackbar(" +
                    "message=" + message +
                    ", actionLabel=" + actionLabel +
                    ')';
        }
    }


    public static final class Hidden extends SnackbarState {

        /**
         * There is no equals override, so Hidden matches only by identity against INSTANCE.
         */
        public static final Hidden INSTANCE = new Hidden();
    }
}
