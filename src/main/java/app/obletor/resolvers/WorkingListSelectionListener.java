/*
 * Callback invoked with a selected WorkingList; WorkingListEditFux implements it to show its
 * prompt.
 */
package app.obletor.resolvers;

import com.selratia.base.api.model.WorkingList;

public interface WorkingListSelectionListener {
    public void onWorkingListSelected(WorkingList workingList);
}
