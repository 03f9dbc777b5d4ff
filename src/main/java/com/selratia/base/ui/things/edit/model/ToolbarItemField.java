/*
 * Two kinds of toolbar entry: a dropdown bound to one field, holding its label, selected option
 * and all options, or a plain title label. Both are value classes whose equality covers every
 * field.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;

public abstract sealed class ToolbarItemField {

    public static final class DropdownToolbarItemField<T> extends ToolbarItemField {
        /**
         * Choices the dropdown offers; the list is kept by reference, so later changes to it show
         * up in equals and hashCode.
         */
        public final ArrayList<SelectOption.Option> options;
        public final SelectOption.Option selected;
        public final FieldLabel.StringResourceLabel label;
        public final ViewIdentifier.FieldKey viewIdentifier;

        /**
         * Nothing is null-checked or copied here. hashCode dereferences viewIdentifier.key,
         * label.labelResId, selected and options, so these must be non-null before the instance is
         * hashed.
         */
        public DropdownToolbarItemField(ViewIdentifier.FieldKey<T> fieldKey, FieldLabel.StringResourceLabel stringResourceLabel, SelectOption.Option option, ArrayList<SelectOption.Option> arrayList) {
            this.viewIdentifier = fieldKey;
            this.label = stringResourceLabel;
            this.selected = option;
            this.options = arrayList;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DropdownToolbarItemField)) {
                return false;
            }
            DropdownToolbarItemField dropdownToolbarItemField = (DropdownToolbarItemField) obj;
            return Intrinsics.areEqual(this.viewIdentifier, dropdownToolbarItemField.viewIdentifier) && Intrinsics.areEqual(this.label, dropdownToolbarItemField.label) && Intrinsics.areEqual(this.selected, dropdownToolbarItemField.selected) && Intrinsics.areEqual(this.options, dropdownToolbarItemField.options);
        }

        public final int hashCode() {
            // Combines the view key, the label's resource id, the selected option and the options
            // list, in that order, with multiplier 31.
            return this.options.hashCode() + ((this.selected.hashCode() + Builders.hashObject(this.label.labelResId, this.viewIdentifier.key.hashCode() * 31, 31)) * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("DropdownToolbarItemField(viewIdentifier=");
            sb.append(this.viewIdentifier);
            sb.append(", label=");
            sb.append(this.label);
            sb.append(", selected=");
            sb.append(this.selected);
            sb.append(", options=");
            return Builders.appendClosing(sb, this.options, ')');
        }
    }

    public static final class TitleToolbarItemField extends ToolbarItemField {
        public final FieldLabel label;

        /**
         * Accepts any FieldLabel, unlike the dropdown, which takes only a string-resource label;
         * equality and hash are those of the label.
         */
        public TitleToolbarItemField(FieldLabel label) {
            this.label = label;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TitleToolbarItemField) && Intrinsics.areEqual(this.label, ((TitleToolbarItemField) obj).label);
        }

        public final int hashCode() {
            return this.label.hashCode();
        }

        public final String toString() {
            return "TitleToolbarItemField(label=" + this.label + ')';
        }
    }
}
