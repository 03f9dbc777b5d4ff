/*
 * Rows of the edit form: a drop-down holding its options, the selected id and the mapper that
 * turns a chosen id into an event, and a plain title. Both compare by value.
 */
package tg;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.ui.things.edit.model.ItemId;

import java.util.ArrayList;

import editform.ItemSelectionMapper;

public abstract class EditItem {

    public static final class DropDown extends EditItem {
        /**
         * hashCode calls this mapper's hashCode directly, so the mapper must be non-null for
         * hashing to work.
         */
        public final ItemSelectionMapper editViewEvent;
        public final String label;
        /**
         * The list is kept as passed. Two drop-downs compare equal only if their option lists hold
         * equal options in the same order.
         */
        public final ArrayList<DropDownOption> options;
        /**
         * Required. Only its numeric id enters the hash.
         */
        public final ItemId.NumericItemId selected;

        public DropDown(String label, ItemId.NumericItemId selected, ArrayList<DropDownOption> options, ItemSelectionMapper editViewEvent) {
            super();
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(selected, "selected");
            this.label = label;
            this.selected = selected;
            this.options = options;
            this.editViewEvent = editViewEvent;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DropDown)) {
                return false;
            }
            DropDown dropDown = (DropDown) other;
            return Intrinsics.areEqual(this.label, dropDown.label) && Intrinsics.areEqual(this.selected, dropDown.selected) && Intrinsics.areEqual(this.options, dropDown.options) && Intrinsics.areEqual(this.editViewEvent, dropDown.editViewEvent);
        }

        @Override
        public final int hashCode() {
            // The hash folds label, then selected.id, then options through Builders.hashObject,
            // and then adds the mapper's hash.
            return this.editViewEvent.hashCode() + Builders.hashObject(this.options, Builders.hashObject(this.selected.id, this.label.hashCode() * 31, 31), 31);
        }

        @Override
        public final String toString() {
            return "DropDown(label=" + this.label + ", selected=" + this.selected + ", options=" + this.options + ", editViewEvent=" + this.editViewEvent + ')';
        }
    }

    public static final class Title extends EditItem {
        /**
         * Required; it is the only value the title compares and hashes.
         */
        public final String label;

        public Title(String label) {
            super();
            Intrinsics.checkNotNullParameter(label, "label");
            this.label = label;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Title)) {
                return false;
            }
            return Intrinsics.areEqual(this.label, ((Title) other).label);
        }

        @Override
        public final int hashCode() {
            return this.label.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("Title(label="), this.label, ')');
        }
    }
}
