package telderen.worklist;

import app.filter3.SingleFilter;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

/**
 * Gives the single filters that a working list applies.
 */
public interface SingleFiltersSource {

    List<SingleFilter> filtersFor(WorkingList workingList);
}
