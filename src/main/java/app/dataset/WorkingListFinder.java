package app.dataset;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the working list an identifier names in a list of working lists. Only a proper identifier
 * names a stored list; an ad hoc one matches none.
 */
public final class WorkingListFinder {

    private WorkingListFinder() {
    }

    /**
     * Returns null when no list in the given ones has the identifier's id.
     */
    public static WorkingList findWorkingList(List<? extends WorkingList> workingLists, WorkingListIdentifier identifier) {
        Intrinsics.checkNotNullParameter(workingLists, "workingLists");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        for (WorkingList workingList : workingLists) {
            if (identifier.equals(new WorkingListIdentifier.ProperWorkingListIdentifier(workingList))) {
                return workingList;
            }
        }
        return null;
    }

    public static WorkingList find(List<? extends WorkingList> workingLists, WorkingListIdentifier identifier) {
        return findWorkingList(workingLists, identifier);
    }
}
