/*
 * Adapts a WorkingActivity to the WorkingContentManager interface and provides a static helper
 * that derives a key string for a working list.
 */
package app.working.ui;

import com.selratia.base.ui.working.WorkingListIdentifierKt;
import com.selratia.base.ui.working.view.WorkingActivity;

import kotlin.jvm.internal.Intrinsics;

import workingview.WorkingContentManager;

import app.working.representation.RepresentationTransition;

public final class WorkingActivityNavigator implements WorkingContentManager {
    public final WorkingActivity activity;

    public WorkingActivityNavigator(WorkingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * The key is the representation's name followed by "WORKING_LIST:" and the list id; for
     * example, name "MAP" and id 42 give "MAPWORKING_LIST:42".
     */
    public static String workingListKey(RepresentationTransition repo) {
        return repo.currentRepresentation.name() + ("WORKING_LIST:" + WorkingListIdentifierKt.toProperWorkingListIdentifier(repo.workingList).getId());
    }
}
