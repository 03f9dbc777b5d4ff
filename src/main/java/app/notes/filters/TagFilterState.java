/*
 * Immutable snapshot of a tag filter: an important-only flag, the full tag list, the selected tag
 * ids and the name filter text. EMPTY starts from false, an empty list, an empty set and an empty
 * string. copy$default derives a new state by replacing chosen fields, so every change yields a
 * new object and never mutates an existing one. equals and hashCode cover all four fields, in the
 * order importantOnly, tags, selectedTagsIds, nameFilter.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.ui.notes.details.TagData;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class TagFilterState {
    public static final TagFilterState EMPTY = new TagFilterState(false, EmptyList.INSTANCE, EmptySet.INSTANCE, "");
    public final Set<Long> selectedTagsIds;

    public final boolean importantOnly;
    public final List<TagData> tags;
    public final String nameFilter;

    /**
     * tags, selectedTagsIds and nameFilter must be non-null. The collections are stored as passed,
     * without a copy, so mutating them afterwards changes this state too.
     */
    public TagFilterState(boolean importantOnly, List<TagData> tags, Set<Long> selectedTagsIds, String nameFilter) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(selectedTagsIds, "selectedTagsIds");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        this.importantOnly = importantOnly;
        this.tags = tags;
        this.selectedTagsIds = selectedTagsIds;
        this.nameFilter = nameFilter;
    }

    // Each set bit of mask takes that field from the given state instead of the argument.
    public static TagFilterState copy$default(TagFilterState tagFilterState, boolean importantOnly, List tags, Set selectedTagsIds, String nameFilter, int mask) {
        // Example: mask 13 (1 + 4 + 8) keeps importantOnly, selectedTagsIds and nameFilter from
        // the state and takes tags from the argument; mask 0 uses every argument.
        if ((mask & 1) != 0) {
            importantOnly = tagFilterState.importantOnly;
        }
        if ((mask & 2) != 0) {
            tags = tagFilterState.tags;
        }
        if ((mask & 4) != 0) {
            selectedTagsIds = tagFilterState.selectedTagsIds;
        }
        if ((mask & 8) != 0) {
            nameFilter = tagFilterState.nameFilter;
        }
        // getClass() throws NullPointerException when the state is null, even with mask 0. The
        // checks that follow reject a null argument whose mask bit was clear.
        tagFilterState.getClass();
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(selectedTagsIds, "selectedTagsIds");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return new TagFilterState(importantOnly, tags, selectedTagsIds, nameFilter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagFilterState)) {
            return false;
        }
        TagFilterState tagFilterState = (TagFilterState) obj;
        if (this.importantOnly != tagFilterState.importantOnly) {
            return false;
        }
        // Tags are equal only when they hold the same elements in the same order, whereas
        // selectedTagsIds compare as sets and ignore order.
        if (!Intrinsics.areEqual(this.tags, tagFilterState.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedTagsIds, tagFilterState.selectedTagsIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameFilter, tagFilterState.nameFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.nameFilter.hashCode() + ((this.selectedTagsIds.hashCode() + Builders.hashObject(this.tags, Boolean.hashCode(this.importantOnly) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ViewModelState(importantOnly=");
        builder.append(this.importantOnly);
        builder.append(", tags=");
        builder.append(this.tags);
        builder.append(", selectedTagsIds=");
        builder.append(this.selectedTagsIds);
        builder.append(", nameFilter=");
        return Builders.appendClosing(builder, this.nameFilter, ')');
    }
}
