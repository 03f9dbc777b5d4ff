/*
 * Message attached to a form field, either informational or an error, each wrapping one string
 * resource label. Each kind's equals checks its own class, so an Info and an Error never compare
 * equal even with the same label.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class FieldMessage {

    public static final class Info extends FieldMessage {
        public final FieldLabel.StringResourceLabel label;

        public Info(FieldLabel.StringResourceLabel label2) {
            this.label = label2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Info)) {
                return false;
            }
            return Intrinsics.areEqual(this.label, ((Info) other).label);
        }

        /**
         * The hash is the label's resource id itself, since Integer.hashCode returns its argument:
         * a label with id 7 hashes to 7.
         */
        public int hashCode() {
            return Integer.hashCode(this.label.labelResId);
        }

        public String toString() {
            return "Info(label=" + this.label + ')';
        }
    }

    public static final class Error extends FieldMessage {
        public final FieldLabel.StringResourceLabel label;

        public Error(FieldLabel.StringResourceLabel label2) {
            this.label = label2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.label, ((Error) other).label);
        }

        public int hashCode() {
            // Same rule as Info: the hash is the raw resource id.
            return Integer.hashCode(this.label.labelResId);
        }

        public String toString() {
            return "Error(label=" + this.label + ')';
        }
    }
}
