/*
 * One choice in a drop-down: a required id and label plus an optional extended label, compared by
 * all three.
 */
package tg;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.ui.things.edit.model.ItemId;

public final class DropDownOption {
    /**
     * May be null; id and label are checked in the constructor.
     */
    public final String extendedLabel;
    public final ItemId id;
    public final String label;

    public DropDownOption(ItemId id, String label, String extendedLabel) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.extendedLabel = extendedLabel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DropDownOption)) {
            return false;
        }
        DropDownOption dropDownOption = (DropDownOption) other;
        return Intrinsics.areEqual(this.id, dropDownOption.id) && Intrinsics.areEqual(this.label, dropDownOption.label) && Intrinsics.areEqual(this.extendedLabel, dropDownOption.extendedLabel);
    }

    @Override
    public final int hashCode() {
        // The hash passes id, then label, through Builders.hashObject, then adds the extended
        // label's hash, or 0 when it is null.
        int hashCode = Builders.hashObject(this.label, this.id.hashCode() * 31, 31);
        String str = this.extendedLabel;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "DropDownOption(id=" + this.id + ", label=" + this.label + ", extendedLabel=" + this.extendedLabel + ')';
    }
}
