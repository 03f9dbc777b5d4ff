/*
 * The three outcomes of looking up the remembered working list, which WorkingListLoader uses to
 * decide whether a fallback is needed.
 */
package app.lambdas;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

public abstract class WorkingListState {

    public static final class Empty extends WorkingListState {
        /**
         * Single shared instance; the loader compares against it with equals, which for this class
         * is identity.
         */
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Loaded extends WorkingListState {
        public final WorkingList workingList;

        public Loaded(WorkingList workingList) {
            this.workingList = workingList;
        }
    }

    public static final class Selected extends WorkingListState {
        public final WorkingListIdentifier identifier;

        public Selected(WorkingListIdentifier workingListIdentifier) {
            this.identifier = workingListIdentifier;
        }
    }
}
