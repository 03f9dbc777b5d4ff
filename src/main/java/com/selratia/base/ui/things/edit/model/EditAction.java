/*
 * Actions the edit form can receive. Save, Cancel and Refresh are singletons without data, and
 * Load is a plain marker. UpdateField carries a field's view identifier and its new value, and
 * Click carries only a view identifier; both compare by those values.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class EditAction {

    /**
     * Has no equals override, so it matches only by identity with INSTANCE; the same holds for
     * Cancel and Refresh.
     */
    public static final class Save extends EditAction {
        public static final Save INSTANCE = new Save();
    }

    public static final class Cancel extends EditAction {
        public static final Cancel INSTANCE = new Cancel();
    }

    public static final class Refresh extends EditAction {
        public static final Refresh INSTANCE = new Refresh();
    }

    /** Asks for the form's data to be loaded; the latest data state is passed on in its place. */
    public static final class Load extends EditAction {
    }

    /**
     * Reports a new value for the field behind viewIdentifier.
     */
    public static final class UpdateField<FieldIdentifier> extends EditAction {
        public final ViewIdentifier<FieldIdentifier> viewIdentifier;
        /**
         * Not checked for null; equals compares it null-safely and hashCode counts a null value as
         * 0.
         */
        public final FieldValue value;

        public UpdateField(ViewIdentifier<? extends FieldIdentifier> viewIdentifier, FieldValue value) {
            super();
            Intrinsics.checkNotNullParameter(viewIdentifier, "viewIdentifier");
            // Unchecked cast that narrows the wildcard type; it has no runtime effect.
            this.viewIdentifier = (ViewIdentifier<FieldIdentifier>) viewIdentifier;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Matches any UpdateField whatever its type argument, so two instances are equal when
            // identifier and value are equal.
            if (!(other instanceof UpdateField)) return false;

            UpdateField<?> that = (UpdateField<?>) other;

            if (!Intrinsics.areEqual(viewIdentifier, that.viewIdentifier))
                return false;
            if (!Intrinsics.areEqual(value, that.value)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = viewIdentifier.hashCode();
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "UpdateField(viewIdentifier=" + viewIdentifier + ", value=" + value + ")";
        }
    }

    /**
     * Equality and hash depend only on the view identifier, so two clicks on the same view compare
     * equal.
     */
    public static final class Click<FieldIdentifier> extends EditAction {
        public final ViewIdentifier<FieldIdentifier> viewIdentifier;

        public Click(ViewIdentifier<? extends FieldIdentifier> viewIdentifier) {
            super();
            Intrinsics.checkNotNullParameter(viewIdentifier, "viewIdentifier");
            this.viewIdentifier = (ViewIdentifier<FieldIdentifier>) viewIdentifier;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Click)) return false;

            Click<?> click = (Click<?>) other;

            if (!Intrinsics.areEqual(viewIdentifier, click.viewIdentifier))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            return viewIdentifier.hashCode();
        }

        @Override
        public String toString() {
            return "Click(viewIdentifier=" + viewIdentifier + ")";
        }
    }
}
