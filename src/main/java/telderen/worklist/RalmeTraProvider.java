package telderen.worklist;

import app.filter3.SingleFilter;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

/**
 * Interface for obtaining {@link SingleFilter} objects from a {@link WorkingList}
 */
public interface RalmeTraProvider {

    /**
     * Returns the {@link SingleFilter}s of the given {@link WorkingList}.
     */
    List<SingleFilter> filtersFor(WorkingList workingList);

}
