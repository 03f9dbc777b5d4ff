/*
 * Events for the working list UI. ResetEvent and NoOpEvent are singletons. The DraftPrompt
 * subclasses carry a working list and a restorable flag fixed by each subclass. ShowReviewState
 * carries a list, and ShowSyncStatus carries a message. Each data-carrying class defines equals
 * and hashCode from its single field, so two events of the same class with equal payloads compare
 * equal and hash alike.
 */
package app.working;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkingUiEvent {

    public static final class NoOpEvent extends WorkingUiEvent {

        public static final NoOpEvent INSTANCE = new NoOpEvent();
    }

    public static abstract class DraftPrompt extends WorkingUiEvent {

        /**
         * True only for ShowRestoreDraft; the other two prompts pass false.
         */
        public final boolean restorable;

        public static final class RestoreDraftAlreadyShown extends DraftPrompt {

            public final WorkingList workingList;

            public RestoreDraftAlreadyShown(WorkingList workingList) {
                // The base constructor keeps only the flag, so each subclass holds its own list
                // field and returns it from getWorkingList.
                super(workingList, false);
                Intrinsics.checkNotNullParameter(workingList, "workingList");
                this.workingList = workingList;
            }

            @Override
            public final WorkingList getWorkingList() {
                return this.workingList;
            }

            /**
             * Equal only to another RestoreDraftAlreadyShown with an equal list; a different
             * prompt class on the same list is not equal.
             */
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RestoreDraftAlreadyShown)) {
                    return false;
                }
                return Intrinsics.areEqual(this.workingList, ((RestoreDraftAlreadyShown) obj).workingList);
            }

            public final int hashCode() {
                // The hash follows the list alone, which matches equals.
                return this.workingList.hashCode();
            }

            public final String toString() {
                return "RestoreDraftAlreadyShown(workingList=" + this.workingList + ")";
            }
        }

        /**
         * Sent when a restore is requested, after the list's stored flag has been cleared; this
         * prompt is not restorable.
         */
        public static final class ShowListUnsaved extends DraftPrompt {

            public final WorkingList workingList;

            public ShowListUnsaved(WorkingList workingList) {
                super(workingList, false);
                Intrinsics.checkNotNullParameter(workingList, "workingList");
                this.workingList = workingList;
            }

            @Override
            public final WorkingList getWorkingList() {
                return this.workingList;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ShowListUnsaved)) {
                    return false;
                }
                return Intrinsics.areEqual(this.workingList, ((ShowListUnsaved) obj).workingList);
            }

            public final int hashCode() {
                return this.workingList.hashCode();
            }

            public final String toString() {
                return "ShowListUnsaved(workingList=" + this.workingList + ")";
            }
        }

        /**
         * The only restorable prompt, since it passes true to the base constructor.
         */
        public static final class ShowRestoreDraft extends DraftPrompt {

            public final WorkingList workingList;

            public ShowRestoreDraft(WorkingList workingList) {
                super(workingList, true);
                Intrinsics.checkNotNullParameter(workingList, "workingList");
                this.workingList = workingList;
            }

            @Override
            public final WorkingList getWorkingList() {
                return this.workingList;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ShowRestoreDraft)) {
                    return false;
                }
                return Intrinsics.areEqual(this.workingList, ((ShowRestoreDraft) obj).workingList);
            }

            public final int hashCode() {
                return this.workingList.hashCode();
            }

            public final String toString() {
                return "ShowRestoreDraft(workingList=" + this.workingList + ")";
            }
        }

        public DraftPrompt(WorkingList workingList, boolean restorable) {
            this.restorable = restorable;
        }

        /**
         * Each subclass returns its own list field, which its constructor has null-checked.
         */
        public abstract WorkingList getWorkingList();
    }

    public static final class ResetEvent extends WorkingUiEvent {

        /**
         * Sent when an ObleTorEvent.Reset arrives.
         */
        public static final ResetEvent INSTANCE = new ResetEvent();
    }

    public static final class ShowReviewState extends WorkingUiEvent {

        public final WorkingList workingList;

        public ShowReviewState(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }

        /**
         * Equality and hash depend only on the list.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowReviewState)) {
                return false;
            }
            return Intrinsics.areEqual(this.workingList, ((ShowReviewState) obj).workingList);
        }

        public final int hashCode() {
            return this.workingList.hashCode();
        }

        public final String toString() {
            return "ShowReviewState(workingList=" + this.workingList + ")";
        }
    }

    public static final class ShowSyncStatus extends WorkingUiEvent {

        public final String message;

        /**
         * A null message is rejected, so hashCode and equals never meet a null message.
         */
        public ShowSyncStatus(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowSyncStatus)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((ShowSyncStatus) obj).message);
        }

        public final int hashCode() {
            return this.message.hashCode();
        }

        public final String toString() {
            // Example: the message "done" prints as ShowSyncStatus(message=done).
            return new StringBuilder("ShowSyncStatus(message=").append(this.message).append(')').toString();
        }
    }
}
