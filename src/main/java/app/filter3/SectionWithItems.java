/*
 * One section of filter items, identified by a numeric id and titled by a DisplayName. It is a
 * value type whose equality, hash and text form cover id, name and item list.
 */
package app.filter3;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SectionWithItems {
    public final List<FilterItem<?>> items;
    public final long sectionId;
    public final DisplayName sectionName;

    public SectionWithItems(long sectionId, DisplayName sectionName, List<? extends FilterItem<?>> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        // Widens the wildcard list type with an unchecked cast; the same list object is stored,
        // not a copy.
        this.items = (List<FilterItem<?>>) (List) list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionWithItems)) {
            return false;
        }
        SectionWithItems sectionWithItems = (SectionWithItems) obj;
        return this.sectionId == sectionWithItems.sectionId && Intrinsics.areEqual(this.sectionName, sectionWithItems.sectionName) && Intrinsics.areEqual(this.items, sectionWithItems.items);
    }

    public final int hashCode() {
        // Combines the three hashes as (id hash * 31 + name hash) * 31 + items hash, over the same
        // fields that equals compares.
        return this.items.hashCode() + ((this.sectionName.hashCode() + (Long.hashCode(this.sectionId) * 31)) * 31);
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("SectionWithItems(sectionId=").append(this.sectionId)
                .append(", sectionName=").append(this.sectionName).append(", items="), this.items, ')');
    }
}
