/*
 * Contract for applying single-filter changes to a working list.
 */
package app.filter4;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

import app.filter3.SingleFilter;

public interface WorkingListUpdater {
    void applyChanges(WorkingList workingList, List<SingleFilter> changes);
}
