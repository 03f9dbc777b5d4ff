/*
 * Models what the note details screen can show as a small hierarchy of states. UiData carries the
 * note, its associated object and action visibility, and compares by value. LoadingState,
 * DismissedState, EmptyState and ErrorState carry nothing and each exposes one shared INSTANCE, so
 * Object identity is enough to tell them apart.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoteDetailsState {

    public static final class UiData extends NoteDetailsState {

        public final NoteViewData note;

        public final AssociatedObjectViewData associationViewData;

        public final ViewActionsVisibility actionsVisibility;

        public UiData(NoteViewData noteViewData, AssociatedObjectViewData associatedObjectViewData, ViewActionsVisibility viewActionsVisibility) {
            this.note = noteViewData;
            this.associationViewData = associatedObjectViewData;
            this.actionsVisibility = viewActionsVisibility;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiData)) {
                return false;
            }
            UiData uiData = (UiData) other;
            return Intrinsics.areEqual(this.note, uiData.note) && Intrinsics.areEqual(this.associationViewData, uiData.associationViewData) && Intrinsics.areEqual(this.actionsVisibility, uiData.actionsVisibility);
        }

        /**
         * Calls hashCode on each of the three fields, so all three must be non-null here. The
         * result is (note*31 + association)*31 + actions; for example, field hashes 1, 2 and 3
         * give (31 + 2)*31 + 3 = 1026.
         */
        public int hashCode() {
            return this.actionsVisibility.hashCode() + ((this.associationViewData.hashCode() + (this.note.hashCode() * 31)) * 31);
        }

        public String toString() {
            return "UiData(note=" + this.note + ", associationViewData=" + this.associationViewData + ", actionsVisibility=" + this.actionsVisibility + ")";
        }

    }

    public static final class LoadingState extends NoteDetailsState {
        public static final LoadingState INSTANCE = new LoadingState();

    }

    public static final class DismissedState extends NoteDetailsState {
        public static final DismissedState INSTANCE = new DismissedState();

    }

    public static final class EmptyState extends NoteDetailsState {
        public static final EmptyState INSTANCE = new EmptyState();

    }

    public static final class ErrorState extends NoteDetailsState {
        public static final ErrorState INSTANCE = new ErrorState();

    }

}
