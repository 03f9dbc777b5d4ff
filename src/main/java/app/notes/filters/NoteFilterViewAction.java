/*
 * User actions on the note filters screen, each handled by NoteFiltersReducer: toggling the
 * important flag, selecting or clearing all tags, typing filter text, and toggling a single tag.
 * Actions without arguments are singletons that keep Object's identity equality, while the others
 * compare by field.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

public abstract class NoteFilterViewAction {

    /**
     * Has no equals, so only INSTANCE matches the reducer's check; any other instance would fall
     * through to NoWhenBranchMatchedException.
     */
    public static final class ClearAllTags extends NoteFilterViewAction {

        public static final ClearAllTags INSTANCE = new ClearAllTags();
    }

    /**
     * Carries the new checkbox value, which the reducer passes into the next state.
     */
    public static final class ImportantFilterChange extends NoteFilterViewAction {

        public final boolean isChecked;

        public ImportantFilterChange(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ImportantFilterChange) && this.isChecked == ((ImportantFilterChange) obj).isChecked;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.isChecked);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLast(new StringBuilder("ImportantFilterChange(isChecked="), this.isChecked, ')');
        }
    }

    /**
     * The same singleton rule applies as for ClearAllTags.
     */
    public static final class SelectAllTags extends NoteFilterViewAction {

        public static final SelectAllTags INSTANCE = new SelectAllTags();
    }

    /**
     * Text typed into the filter field, which the reducer stores as given; it must not be null.
     */
    public static final class TagFilterChange extends NoteFilterViewAction {

        public final String value;

        public TagFilterChange(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TagFilterChange) && Intrinsics.areEqual(this.value, ((TagFilterChange) obj).value);
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLast(new StringBuilder("TagFilterChange(value="), this.value, ')');
        }
    }

    /**
     * Toggles a single tag: the reducer removes tagId from the selection if it is there and adds
     * it otherwise.
     */
    public static final class TagSelected extends NoteFilterViewAction {

        public final long tagId;

        public TagSelected(long tagId) {
            this.tagId = tagId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TagSelected) && this.tagId == ((TagSelected) obj).tagId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.tagId);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLast(new StringBuilder("TagSelected(tagId="), this.tagId, ')');
        }
    }
}
