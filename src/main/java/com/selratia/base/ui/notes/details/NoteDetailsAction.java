/*
 * Defines the actions the note details screen emits. Five actions take no arguments and exist once
 * each as an INSTANCE singleton. EntityLinked carries the linked record's type, id and name.
 * TagsChanged carries the new tag list.
 */
package com.selratia.base.ui.notes.details;

import com.selratia.base.api.model.EntityType;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.ArrayList;

public abstract class NoteDetailsAction {

    public static final class AddAssociation extends NoteDetailsAction {
        /**
         * Has no equals override, so it is compared by identity; always use INSTANCE.
         */
        public static final AddAssociation INSTANCE = new AddAssociation();
    }

    public static final class DeleteRequested extends NoteDetailsAction {
        public static final DeleteRequested INSTANCE = new DeleteRequested();
    }

    public static final class EditRequested extends NoteDetailsAction {
        public static final EditRequested INSTANCE = new EditRequested();
    }

    /**
     * Has no equals or hashCode override, so two links built from the same values are still
     * unequal.
     */
    public static final class EntityLinked extends NoteDetailsAction {
        public final EntityType entityType;
        public final long entityId;
        public final String name;

        /**
         * Parameters come in the order id, type, name, which differs from the field order;
         * entityType and name must not be null.
         */
        public EntityLinked(long entityId, EntityType entityType, String name) {
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            Intrinsics.checkNotNullParameter(name, "name");
            this.entityType = entityType;
            this.entityId = entityId;
            this.name = name;
        }
    }

    public static final class RestrictToggled extends NoteDetailsAction {
        public static final RestrictToggled INSTANCE = new RestrictToggled();
    }

    public static final class SaveRequested extends NoteDetailsAction {
        public static final SaveRequested INSTANCE = new SaveRequested();
    }

    public static final class TagsChanged extends NoteDetailsAction {
        public final ArrayList tags;

        public TagsChanged(ArrayList tags) {
            Intrinsics.checkNotNullParameter(tags, "tags");
            this.tags = tags;
        }

        /**
         * Two TagsChanged actions are equal when their lists hold equal tags in the same order,
         * because ArrayList equality is ordered and element-wise.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TagsChanged)) {
                return false;
            } else {
                TagsChanged that = (TagsChanged) other;
                return Intrinsics.areEqual(this.tags, that.tags);
            }
        }

        @Override
        public final int hashCode() {
            return this.tags.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("TagsChanged(tags="), this.tags, ')');
        }
    }
}
