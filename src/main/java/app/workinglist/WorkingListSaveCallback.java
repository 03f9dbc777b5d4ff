/*
 * Contract for persisting the given working list identifier.
 */
package app.workinglist;

import com.selratia.base.ui.working.WorkingListIdentifier;

public interface WorkingListSaveCallback {
    void save(WorkingListIdentifier workingListIdentifier);
}
