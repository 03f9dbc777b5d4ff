/*
 * Holds the required label and the optional hint for a drop-down's empty choice, and compares
 * instances by both values.
 */
package tg;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.edit.model.FieldLabel;

public final class DropDownEmptyOption {
    public final FieldLabel.StringResourceLabel label;
    /**
     * May be null; only label is checked in the constructor.
     */
    public final FieldLabel.StringResourceLabel labelHint;

    public DropDownEmptyOption(FieldLabel.StringResourceLabel label, FieldLabel.StringResourceLabel labelHint) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.labelHint = labelHint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DropDownEmptyOption)) {
            return false;
        }
        DropDownEmptyOption dropDownEmptyOption = (DropDownEmptyOption) other;
        return Intrinsics.areEqual(this.label, dropDownEmptyOption.label) && Intrinsics.areEqual(this.labelHint, dropDownEmptyOption.labelHint);
    }

    @Override
    public final int hashCode() {
        // The hash uses only the resource ids: the label's id times 31, plus the hint's id or 0
        // when there is no hint. For example, label id 5 with no hint gives 5 × 31 + 0 = 155.
        int hashCode = Integer.hashCode(this.label.labelResId) * 31;
        FieldLabel.StringResourceLabel stringResourceLabel = this.labelHint;
        return hashCode + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId));
    }

    @Override
    public final String toString() {
        return "DropDownEmptyOption(label=" + this.label + ", labelHint=" + this.labelHint + ')';
    }
}
