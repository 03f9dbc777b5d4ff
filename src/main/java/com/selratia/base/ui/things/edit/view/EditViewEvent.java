/*
 * Defines the events the edit view emits: clicks, text input, whole-number and decimal input,
 * switch and dropdown changes, value clearing, and the argument-free navigate back, confirm and
 * reset actions. Events that carry data are immutable values compared by content. The
 * argument-free ones are shared instances whose equality is identity. Identifiers come either as a
 * generic ViewIdentifier or as a ViewIdentifier.FieldKey. Type arguments are erased at runtime, so
 * they take no part in equality.
 */
package com.selratia.base.ui.things.edit.view;

import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.ItemId;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public abstract class EditViewEvent {
    /**
     * A click on the view with the given identifier. Two clicks are equal when their identifiers
     * are equal, whatever their declared type argument.
     */
    public static final class Click<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier<FieldIdentifier> identifier;

        public Click(ViewIdentifier<? extends FieldIdentifier> identifier) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            // Unchecked cast that narrows the wildcard to FieldIdentifier; it does nothing at
            // runtime and only types the stored field.
            this.identifier = (ViewIdentifier<FieldIdentifier>) identifier;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Click)) {
                return false;
            }
            Click o = (Click) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return identifier.hashCode();
        }

        @Override
        public String toString() {
            return "Click(identifier=" + identifier +
                    ')';
        }
    }


    /**
     * There is no equals override, so NavigateBack instances match only by identity against
     * INSTANCE.
     */
    public static final class NavigateBack extends EditViewEvent {

        public static final NavigateBack INSTANCE = new NavigateBack();
    }


    /**
     * Selection of dropdown item id in the field named by a FieldKey; both parts are required.
     */
    public static final class DropDownValueChange<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier.FieldKey identifier;

        public final ItemId id;

        /**
         * Both arguments are null-checked, which hashCode depends on because it dereferences them
         * directly.
         */
        public DropDownValueChange(ViewIdentifier.FieldKey identifier, ItemId id) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(id, "id");
            this.identifier = identifier;
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DropDownValueChange)) {
                return false;
            }
            DropDownValueChange o = (DropDownValueChange) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            if (!Intrinsics.areEqual(id, o.id)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes identifier.key rather than identifier, so FieldKeys that are equal must also
            // have equal keys for the hash to agree with equals.
            int result = identifier.key.hashCode();
            result = 31 * result + id.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "DropDownValueChange(" +
                    "identifier=" + identifier +
                    ", id=" + id +
                    ')';
        }
    }


    /**
     * Decimal input for a field. BigDecimal equality counts scale, so an event carrying 1.0 does
     * not equal one carrying 1.00, even though both are numerically one.
     */
    public static final class EditDecimalValueInput<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier.FieldKey identifier;

        public final BigDecimal value;

        public EditDecimalValueInput(ViewIdentifier.FieldKey identifier, BigDecimal value) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(value, "value");
            this.identifier = identifier;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditDecimalValueInput)) {
                return false;
            }
            EditDecimalValueInput o = (EditDecimalValueInput) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            if (!Intrinsics.areEqual(value, o.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same key-based hashing as DropDownValueChange; the BigDecimal hash also
            // depends on scale, which matches its equals.
            int result = identifier.key.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "EditDecimalValueInput(" +
                    "identifier=" + identifier +
                    ", value=" + value +
                    ')';
        }
    }


    /**
     * Whole-number input stored as a primitive long, so no null check is needed and equality is a
     * plain numeric comparison.
     */
    public static final class EditNumberValueInput<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier<FieldIdentifier> identifier;

        public final long value;

        public EditNumberValueInput(ViewIdentifier<? extends FieldIdentifier> identifier, long value) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            this.identifier = (ViewIdentifier<FieldIdentifier>) identifier;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditNumberValueInput)) {
                return false;
            }
            EditNumberValueInput o = (EditNumberValueInput) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            if (value != o.value) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = identifier.hashCode();
            // Long.hashCode folds the two halves as value ^ (value >>> 32): 5 hashes to 5, and -1
            // hashes to 0.
            result = 31 * result + Long.hashCode(value);
            return result;
        }

        @Override
        public String toString() {
            return "EditNumberValueInput(" +
                    "identifier=" + identifier +
                    ", value=" + value +
                    ')';
        }
    }


    /**
     * Text input. The value must be non-null but may be empty, and equality is case-sensitive, so
     * "Ab" and "ab" are different events.
     */
    public static final class EditTextInput<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier<FieldIdentifier> identifier;

        public final String value;

        public EditTextInput(ViewIdentifier<? extends FieldIdentifier> identifier, String value) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(value, "value");
            this.identifier = (ViewIdentifier<FieldIdentifier>) identifier;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditTextInput)) {
                return false;
            }
            EditTextInput o = (EditTextInput) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            if (!Intrinsics.areEqual(value, o.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the identifier and text hashes with multiplier 31; for identifier hash h
            // and text "a" (hash 97), the result is 31*h + 97.
            int result = identifier.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "EditTextInput(" +
                    "identifier=" + identifier +
                    ", value=" + value +
                    ')';
        }
    }


    /**
     * Argument-free confirm action, matched by identity against INSTANCE.
     */
    public static final class Confirm extends EditViewEvent {

        public static final Confirm INSTANCE = new Confirm();
    }


    /**
     * Argument-free reset action, matched by identity against INSTANCE.
     */
    public static final class Reset extends EditViewEvent {

        public static final Reset INSTANCE = new Reset();
    }


    /**
     * On or off state of a switch field named by a FieldKey.
     */
    public static final class SwitchValueChange<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier.FieldKey identifier;

        public final boolean value;

        /**
         * Only the identifier is null-checked; the boolean value cannot be null.
         */
        public SwitchValueChange(ViewIdentifier.FieldKey identifier, boolean value) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            this.identifier = identifier;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchValueChange)) {
                return false;
            }
            SwitchValueChange o = (SwitchValueChange) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            if (value != o.value) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = identifier.key.hashCode();
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states of one
            // field hash differently.
            result = 31 * result + Boolean.hashCode(value);
            return result;
        }

        @Override
        public String toString() {
            return "SwitchValueChange(" +
                    "identifier=" + identifier +
                    ", value=" + value +
                    ')';
        }
    }


    /**
     * Request to clear the value of the identified field. Like Click it carries only the
     * identifier, but equals checks the class, so a Click and a ValueCleared for the same view are
     * never equal.
     */
    public static final class ValueCleared<FieldIdentifier> extends EditViewEvent {

        public final ViewIdentifier<FieldIdentifier> identifier;

        /**
         * A null identifier is rejected before the unchecked cast.
         */
        public ValueCleared(ViewIdentifier<? extends FieldIdentifier> identifier) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            this.identifier = (ViewIdentifier<FieldIdentifier>) identifier;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValueCleared)) {
                return false;
            }
            ValueCleared o = (ValueCleared) obj;
            if (!Intrinsics.areEqual(identifier, o.identifier)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return identifier.hashCode();
        }

        @Override
        public String toString() {
            return "ValueCleared(identifier=" + identifier +
                    ')';
        }
    }
}
