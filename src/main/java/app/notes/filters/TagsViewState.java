/*
 * Immutable display state holding the important-only flag, the filter-by button selection, the
 * name filter text, whether any tags exist and the visible tags. equals, hashCode and toString all
 * cover these five fields in that order.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;

public final class TagsViewState {
    public final boolean hasAnyTags;
    public final boolean showImportantOnly;
    public final BulkSelection filterByButton;
    public final String nameFilter;
    public final ArrayList visibleTags;

    /**
     * Only nameFilter is null-checked. filterByButton may be null, but visibleTags must not be,
     * because equals and hashCode call its methods directly.
     */
    public TagsViewState(boolean showImportantOnly, BulkSelection filterByButton, String nameFilter, boolean hasAnyTags, ArrayList visibleTags) {
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        this.showImportantOnly = showImportantOnly;
        this.filterByButton = filterByButton;
        this.nameFilter = nameFilter;
        this.hasAnyTags = hasAnyTags;
        this.visibleTags = visibleTags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagsViewState)) {
            return false;
        }
        TagsViewState tagsViewState = (TagsViewState) obj;
        if (this.showImportantOnly != tagsViewState.showImportantOnly) {
            return false;
        }
        // filterByButton is compared by reference with != rather than with equals.
        if (this.filterByButton != tagsViewState.filterByButton) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameFilter, tagsViewState.nameFilter)) {
            return false;
        }
        if (this.hasAnyTags != tagsViewState.hasAnyTags) {
            return false;
        }
        // ArrayList equality goes element by element in order, so the same tags in another order
        // give unequal states.
        if (!this.visibleTags.equals(tagsViewState.visibleTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null filterByButton contributes 0 to the hash.
        int hashCode = Boolean.hashCode(this.showImportantOnly) * 31;
        BulkSelection actionableItemsInsertHandler = this.filterByButton;
        return this.visibleTags.hashCode() + Builders.hashBoolean(Builders.hashObject(this.nameFilter, (hashCode + (actionableItemsInsertHandler == null ? 0 : actionableItemsInsertHandler.hashCode())) * 31, 31), 31, this.hasAnyTags);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ViewState(showImportantOnly=");
        builder.append(this.showImportantOnly);
        builder.append(", filterByButton=");
        builder.append(this.filterByButton);
        builder.append(", nameFilter=");
        builder.append(this.nameFilter);
        builder.append(", hasAnyTags=");
        builder.append(this.hasAnyTags);
        builder.append(", visibleTags=");
        return Builders.appendClosing(builder, this.visibleTags, ')');
    }
}
