/*
 * Events an edit form's save flow reports: a save failure with an optional reason, a save success
 * with an optional follow-up effect, a field change carrying a long value, and stateless singleton
 * markers for submitted, cancelled, empty, saving and validating. The two save results compare by
 * content. The singleton markers do not override equals, so a check against INSTANCE matches only
 * that shared object.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class FormEvent {

    public static final class SaveFailure extends FormEvent {
        public final DialogResult reason;

        /**
         * The no-argument form is a failure with no reason, leaving reason null.
         */
        public SaveFailure() {
            this(null);
        }

        public SaveFailure(DialogResult dialogResult) {
            this.reason = dialogResult;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SaveFailure)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((SaveFailure) other).reason);
        }

        public int hashCode() {
            // A null reason hashes to 0, which agrees with equals treating two null reasons as
            // equal.
            DialogResult dialogResult = this.reason;
            if (dialogResult == null) {
                return 0;
            }
            return dialogResult.hashCode();
        }

        public String toString() {
            return "SaveFailure(reason=" + this.reason + ')';
        }
    }

    public static final class SaveSuccess extends FormEvent {
        public final EditEffect action;

        /**
         * The no-argument form is a success with no follow-up effect, leaving action null.
         */
        public SaveSuccess() {
            this(null);
        }

        public SaveSuccess(EditEffect editEffect) {
            this.action = editEffect;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SaveSuccess)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, ((SaveSuccess) other).action);
        }

        public int hashCode() {
            EditEffect editEffect = this.action;
            if (editEffect == null) {
                return 0;
            }
            return editEffect.hashCode();
        }

        public String toString() {
            return "SaveSuccess(action=" + this.action + ')';
        }
    }

    public static final class Submitted extends FormEvent {
        public static final Submitted INSTANCE = new Submitted();
    }

    public static final class Cancelled extends FormEvent {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    /** The form's record is not there, so the form has nothing to show. */
    public static final class Empty extends FormEvent {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Saving extends FormEvent {
        public static final Saving INSTANCE = new Saving();
    }

    public static final class Validating extends FormEvent {
        public static final Validating INSTANCE = new Validating();
    }

    /**
     * FieldChanged has no equals or hashCode of its own, so two events with the same identifier
     * and value are still different to equals.
     */
    public static final class FieldChanged<FieldIdentifier> extends FormEvent {
        public final FieldIdentifier identifier;
        public final FieldValue.LongValue value;

        /**
         * The identifier arrives as Object and is cast unchecked to the type parameter; the value
         * must be a non-null LongValue, so only long-valued changes fit this event.
         */
        public FieldChanged(Object identifier, FieldValue.LongValue longValue) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(longValue, "value");
            this.identifier = (FieldIdentifier) identifier;
            this.value = longValue;
        }
    }
}
