/*
 * Returns a working list's available single filters synchronously. It parses the list into specs
 * with the shared parser and picks an operation list. It then asks the converter for the filters
 * available for the list's filterable model and those operations, and blocks until the first
 * result is emitted.
 */
package telderen.worklist;

import app.filter3.SingleFilter;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Operation;

import filters2.SmartFilterCodec;

import java.util.List;

/**
 * Default {@link RalmeTraProvider} implementation.
 */
public final class DefaultRalmeTraProvider implements RalmeTraProvider, SingleFiltersSource {

    public final WorkingListFilters filtersProvider;

    public DefaultRalmeTraProvider(final WorkingListFilters workingListFiltersProvider) {
        this.filtersProvider = workingListFiltersProvider;
    }

    @Override
    public final List<SingleFilter> filtersFor(final WorkingList workingList) {
        final WorkingListFilters workingListFilters = filtersProvider;
        final SmartFilterCodec parser = workingListFilters.parser;
        final QuadeNex specFromWorkingList = DataSetSpecs.toQuadeNex(workingList, parser);
        final QuadeNex specFromWorkingListDefinition = DataSetSpecs.toQuadeNexFromDefinition(workingList, parser);
        final List<Operation> a = WorkingListFilters.getOperations2(specFromWorkingList.filter);
        final List<Operation> sharedLists = specFromWorkingListDefinition == null || specFromWorkingListDefinition.filter == null ? null : WorkingListFilters.getOperations2(specFromWorkingListDefinition.filter);
        // Operations from the list's definition win when that spec and its filter both exist;
        // otherwise the list's own spec supplies them. getOperations2 throws for any operation
        // other than And or NoOp.
        final List<Operation> operations = sharedLists == null ? a : sharedLists;

        final rx.Observable availableSingleFilters = workingListFilters.converter.observeAvailableFilters(specFromWorkingList.filterableModel, operations);

        // Blocks the calling thread until the first emission. An observable that completes without
        // emitting makes first throw.
        final Object result = rx.observables.BlockingObservable.from(availableSingleFilters).first();
        return (List<SingleFilter>) result;
    }

}
