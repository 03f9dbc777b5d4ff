/*
 * Immutable value type describing one with/without option row: its fixed Epoxy id, a string
 * resource for its label and the DateFilterMode it selects. FilterSmartListState builds one per
 * option, and OptionSelected reads representedValue when the row is clicked.
 */
package app.filtering.nextemail;

import app.agenda.Builders;
import app.filter3.DateFilterMode;

import kotlin.jvm.internal.Intrinsics;

public final class WithWithoutListItemData {

    /**
     * Passed to ListItemModel as the row id; buildModels uses 103 for WITH and 104 for WITHOUT.
     */
    public final long id;
    public final int textId;
    public final DateFilterMode representedValue;

    public WithWithoutListItemData(long id, int textId, DateFilterMode representedValue) {
        // Only representedValue is null-checked; a primitive id and textId cannot be null.
        Intrinsics.checkNotNullParameter(representedValue, "representedValue");
        this.id = id;
        this.textId = textId;
        this.representedValue = representedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithWithoutListItemData)) {
            return false;
        }
        WithWithoutListItemData withWithoutListItemData = (WithWithoutListItemData) obj;
        // All three fields take part in equality, so rows with the same mode but a different id or
        // label are unequal.
        if (this.id != withWithoutListItemData.id) {
            return false;
        }
        if (this.textId != withWithoutListItemData.textId) {
            return false;
        }
        if (this.representedValue != withWithoutListItemData.representedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the id (times 31), the textId and the mode's hash, which matches the fields
        // that equals compares.
        return this.representedValue.hashCode() + Builders.hashObject(this.textId, Long.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        return "WithWithoutListItemData(id=" + this.id + ", textId=" + this.textId + ", representedValue=" + this.representedValue + ')';
    }
}
