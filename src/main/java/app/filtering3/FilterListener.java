/*
 * Callback for four events: a cancel, new filter definitions for a working list, a changed entity
 * type with its working list identifier, and a changed working list.
 */
package app.filtering3;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.ArrayList;

public interface FilterListener {
    void onCancel();

    void onFiltersChanged(WorkingList workingList, ArrayList filterDefinitions);

    void onModelChanged(EntityType entityType, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier);

    void onWorkingListChanged(WorkingList workingList);
}
