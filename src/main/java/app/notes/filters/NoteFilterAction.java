/*
 * Events that NoteFiltersReducer folds into TagFilterState: either a new list of available tags or
 * a wrapped action from the screen. Both subclasses are value types whose equality, hash and text
 * use their single field alone.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.notes.details.TagData;

import java.util.List;

import text.StringBuilderHelper;

public abstract class NoteFilterAction {

    /**
     * Sent when the available tags change; the reducer keeps only those selections that are still
     * in the new list.
     */
    public static final class AvailableTagsChange extends NoteFilterAction {

        public final List<TagData> tags;

        public AvailableTagsChange(List<TagData> tags) {
            Intrinsics.checkNotNullParameter(tags, "tags");
            this.tags = tags;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Lists are compared with equals, so two events holding equal tags in the same order
            // are equal.
            return (obj instanceof AvailableTagsChange) && Intrinsics.areEqual(this.tags, ((AvailableTagsChange) obj).tags);
        }

        @Override
        public final int hashCode() {
            return this.tags.hashCode();
        }

        @Override
        public final String toString() {
            // Prints as AvailableTagsChange(tags=...) using the list's own toString.
            return StringBuilderHelper.appendLast(new StringBuilder("AvailableTagsChange(tags="), this.tags, ')');
        }
    }

    /**
     * Wraps a user action so it travels through the same stream as tag updates.
     */
    public static final class NewViewAction extends NoteFilterAction {

        public final NoteFilterViewAction viewAction;

        public NewViewAction(NoteFilterViewAction viewAction) {
            Intrinsics.checkNotNullParameter(viewAction, "viewAction");
            this.viewAction = viewAction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof NewViewAction) && Intrinsics.areEqual(this.viewAction, ((NewViewAction) obj).viewAction);
        }

        @Override
        public final int hashCode() {
            return this.viewAction.hashCode();
        }

        @Override
        public final String toString() {
            return "NewViewAction(viewAction=" + this.viewAction + ')';
        }
    }
}
