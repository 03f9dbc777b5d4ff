/*
 * Immutable row model for one tag in the filter list, holding its id, its display name and whether
 * it is selected, with value equality over all three fields.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

import hashing.HashCodes;

public final class TagViewItem {

    public final long id;

    public final String name;

    public final boolean isSelected;

    public TagViewItem(long id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagViewItem)) {
            return false;
        }
        TagViewItem tagViewItem = (TagViewItem) obj;
        // The cheap id comparison runs first, and name and selection are compared only when the
        // ids match.
        if (this.id != tagViewItem.id) {
            return false;
        }
        return Intrinsics.areEqual(this.name, tagViewItem.name) && this.isSelected == tagViewItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // The id, name and isSelected all feed the hash, the same fields that equals compares.
        int result = HashCodes.addString(Long.hashCode(this.id) * 31, 31, this.name);
        return Boolean.hashCode(this.isSelected) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("TagViewItem(id=");
        sb2.append(this.id);
        sb2.append(", name=");
        sb2.append(this.name);
        sb2.append(", isSelected=");
        return StringBuilderHelper.appendLast(sb2, this.isSelected, ')');
    }
}
