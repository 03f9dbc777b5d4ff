package telderen.worklist;

import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;

import com.selratia.base.api.model.WorkingList;

/**
 * Interface for converting a {@link FilterDefinition} to {@link SingleFilter}s
 */
public interface FilterConverter {

    /**
     * Converts the given filter definition in the context of the given working list.
     *
     * @param workingList               working list
     * @param legacyFilterDefinition legacy filter definition to be transformed
     * @return the resulting single filters
     */
    rx.Observable<SingleFilter> convert(WorkingList workingList, FilterDefinition legacyFilterDefinition);
}
