/*
 * Maps a working list identifier to the string key it is stored under.
 */
package app.workinglist;

import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultWorkingListKeyMapper implements WorkingListKeyMapper {
    @Override // app.workinglist.WorkingListKeyMapper
    public final String toKey(WorkingListIdentifier workingListIdentifier) {
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        // A proper list with id 42 maps to working_list:42. Ad hoc lists are refused with
        // IllegalStateException, and any other subtype reaches NoWhenBranchMatchedException.
        if (workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
            return "working_list:" + ((WorkingListIdentifier.ProperWorkingListIdentifier) workingListIdentifier).getId();
        }
        if (workingListIdentifier instanceof WorkingListIdentifier.AdHocWorkingListIdentifier) {
            throw new IllegalStateException("Trying to persist ad hoc working list");
        }
        throw new NoWhenBranchMatchedException();
    }
}
