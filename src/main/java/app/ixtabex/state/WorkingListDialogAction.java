/*
 * Describes the outcomes of a working-list delete dialog. DeleteWorkingListConfirmed and
 * DeleteWorkingListCancelled each carry the WorkingListInfo in question, while
 * DeleteWorkingListDismissed carries nothing. A handler can match on the subclass and read
 * workingListInfo from the two variants that carry it.
 */
package app.ixtabex.state;

import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkingListDialogAction {

    public static final class DeleteWorkingListCancelled extends WorkingListDialogAction {
        public final BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo;

        public DeleteWorkingListCancelled(BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo) {
            this.workingListInfo = workingListInfo;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact variant, so a cancelled action never equals a confirmed one even
            // when both hold equal info.
            if (!(obj instanceof DeleteWorkingListCancelled)) {
                return false;
            }
            DeleteWorkingListCancelled deleteWorkingListCancelled = (DeleteWorkingListCancelled) obj;
            if (!Intrinsics.areEqual(this.workingListInfo, deleteWorkingListCancelled.workingListInfo)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The hash is just the info's own hash. A cancelled and a confirmed action for the
            // same info therefore hash alike, yet stay unequal because equals also checks the
            // class.
            return this.workingListInfo.hashCode();
        }

        public final String toString() {
            return "DeleteWorkingListCancelled(workingListInfo=" + this.workingListInfo + ")";
        }
    }

    public static final class DeleteWorkingListConfirmed extends WorkingListDialogAction {
        public final BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo;

        /**
         * Has the same shape as DeleteWorkingListCancelled, so only the class tells the two
         * outcomes apart.
         */
        public DeleteWorkingListConfirmed(BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo) {
            this.workingListInfo = workingListInfo;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeleteWorkingListConfirmed)) {
                return false;
            }
            DeleteWorkingListConfirmed deleteWorkingListConfirmed = (DeleteWorkingListConfirmed) obj;
            if (!Intrinsics.areEqual(this.workingListInfo, deleteWorkingListConfirmed.workingListInfo)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.workingListInfo.hashCode();
        }

        public final String toString() {
            return "DeleteWorkingListConfirmed(workingListInfo=" + this.workingListInfo + ")";
        }
    }

    public static final class DeleteWorkingListDismissed extends WorkingListDialogAction {
        /**
         * Holds no info and has no equals override, so compare it against INSTANCE by identity.
         */
        public static final DeleteWorkingListDismissed INSTANCE = new DeleteWorkingListDismissed();
    }
}
