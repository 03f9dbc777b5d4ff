/*
 * Entries for a select field: EmptyOption carries only string-resource labels and no id, while
 * Option carries an ItemId, a label and optional extended text. Both compare as values.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectOption {

    public static final class EmptyOption extends SelectOption {
        public final FieldLabel.StringResourceLabel label;
        public final FieldLabel.StringResourceLabel labelHint;

        public EmptyOption(FieldLabel.StringResourceLabel stringResourceLabel, FieldLabel.StringResourceLabel stringResourceLabel2) {
            // label must not be null; labelHint may be null, and then it counts as 0 in hashCode.
            Intrinsics.checkNotNullParameter(stringResourceLabel, "label");
            this.label = stringResourceLabel;
            this.labelHint = stringResourceLabel2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyOption)) {
                return false;
            }
            EmptyOption emptyOption = (EmptyOption) obj;
            return Intrinsics.areEqual(this.label, emptyOption.label) && Intrinsics.areEqual(this.labelHint, emptyOption.labelHint);
        }

        public int hashCode() {
            // Hashes only the resource ids: a label id of 7 with no hint gives 7 * 31 + 0 = 217,
            // and with a hint id of 3 it gives 220.
            int hashCode = Integer.hashCode(this.label.labelResId) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.labelHint;
            return hashCode + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId));
        }

        public String toString() {
            return "EmptyOption(label=" + this.label + ", labelHint=" + this.labelHint + ")";
        }
    }

    public static final class Option extends SelectOption {
        public final ItemId id;
        public final FieldLabel label;
        public final String extendedLabel;

        public Option(ItemId itemId, FieldLabel fieldLabel, String extendedText) {
            this.id = itemId;
            this.label = fieldLabel;
            this.extendedLabel = extendedText;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Option)) {
                return false;
            }
            Option option = (Option) obj;
            // All three fields must match, so two options with the same id but different labels
            // are unequal.
            return Intrinsics.areEqual(this.id, option.id) && Intrinsics.areEqual(this.label, option.label) && Intrinsics.areEqual(this.extendedLabel, option.extendedLabel);
        }

        public int hashCode() {
            // Mixes the id, then the label, by 31 and adds extendedLabel last: an id hash of 1, a
            // label hash of 4 and no extended text give (4 + 31) * 31 + 0 = 1085.
            int hashCode = (this.label.hashCode() + (this.id.hashCode() * 31)) * 31;
            String extendedText = this.extendedLabel;
            return hashCode + (extendedText == null ? 0 : extendedText.hashCode());
        }

        public String toString() {
            return "Option(id=" + this.id + ", label=" + this.label + ", extendedLabel=" + this.extendedLabel + ')';
        }
    }
}
