/*
 * Actions the working list screen can request. NoOpAction and ShowMaps are singletons, while
 * opening ObleTor, saving, undoing, restoring and dismissing a restore each carry the working list
 * they apply to. Every constructor that takes a list null-checks it. None of the classes override
 * equals, so two actions on the same list are distinct objects and are told apart with instanceof.
 */
package app.working;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkingListAction {

    public static final class NoOpAction extends WorkingListAction {

        /**
         * Single instance; handlers compare against it with equals, which here is identity.
         */
        public static final NoOpAction INSTANCE = new NoOpAction();
    }

    public static final class OpenObleTor extends WorkingListAction {

        public final WorkingList workingList;

        public OpenObleTor(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }
    }

    public static final class RestoreChanges extends WorkingListAction {

        public final WorkingList workingList;

        public RestoreChanges(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }
    }

    public static final class RestoreDismissed extends WorkingListAction {

        public final WorkingList workingList;

        public RestoreDismissed(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }
    }

    /**
     * The handler for this action requires the list to have a draft and throws
     * IllegalStateException if it has none.
     */
    public static final class SaveChanges extends WorkingListAction {

        public final WorkingList workingList;

        public SaveChanges(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }
    }

    public static final class ShowMaps extends WorkingListAction {

        public static final ShowMaps INSTANCE = new ShowMaps();
    }

    public static final class UndoChanges extends WorkingListAction {

        public final WorkingList workingList;

        public UndoChanges(WorkingList workingList) {
            Intrinsics.checkNotNullParameter(workingList, "workingList");
            this.workingList = workingList;
        }
    }
}
