/*
 * Describes one with/without list row: its stable Epoxy id, the string resource for its label and
 * the DateFilterMode it stands for. FilterPresenter turns each instance into a ListItemModel and
 * an OnWithWithoutSelected callback.
 */
package filtering.models;

import kotlin.jvm.internal.Intrinsics;

import app.filter3.DateFilterMode;

import app.agenda.Builders;

public final class WithWithoutListItemData {
    public final long itemId;
    public final int textId;
    public final DateFilterMode representedValue;

    public WithWithoutListItemData(long itemId, int textId, DateFilterMode representedValue) {
        // A null mode throws here, so representedValue is never null afterwards and hashCode can
        // call it directly.
        Intrinsics.checkNotNullParameter(representedValue, "representedValue");
        this.itemId = itemId;
        this.textId = textId;
        this.representedValue = representedValue;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WithWithoutListItemData)) return false;
        WithWithoutListItemData that = (WithWithoutListItemData) other;
        if (this.itemId != that.itemId) return false;
        if (this.textId != that.textId) return false;
        // The mode is compared by reference.
        if (this.representedValue != that.representedValue) return false;
        return true;
    }

    public final int hashCode() {
        int result = Long.hashCode(itemId);
        result = Builders.hashObject(textId, result * 31, 31);
        // The mode's hash is added last, with no extra 31 multiplier.
        result = representedValue.hashCode() + result;
        return result;
    }

    public final String toString() {
        return "WithWithoutListItemData(id=" + itemId + ", textId=" + textId + ", representedValue=" + representedValue + ")";
    }
}
