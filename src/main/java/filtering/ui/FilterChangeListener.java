/*
 * Callbacks for a working list's filters being applied or cleared. FilterChangeDispatcher
 * implements them by tracking analytics events.
 */
package filtering.ui;

import app.filter3.SingleFilter;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;

import java.util.List;
import java.util.Set;

public interface FilterChangeListener {
    void applyFilters(WorkingList workingList, Set<Attribute> allAttributes, List<SingleFilter> filters);

    void clearFilters(WorkingList workingList, Set<Attribute> allAttributes);
}
