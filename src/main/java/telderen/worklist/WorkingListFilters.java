/*
 * Turns a working list into filter operations and hands them to a FilterApplierApi. The parser
 * reads the list into specs, and getOperations2 flattens a spec's filter into a list of
 * operations. convert then returns the converter's observable of single filters for the chosen
 * operations. DefaultRalmeTraProvider also reads both fields directly.
 */
package telderen.worklist;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import app.filters3.FilterApplierApi;
import filterproviders.SingleFiltersProvider;
import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;

import filters2.SmartFilterCodec;

import java.util.List;

/**
 * Class for generating filters from working list
 */
public final class WorkingListFilters implements SingleFiltersProvider, FilterConverter {

    public final SmartFilterCodec parser;
    public final FilterApplierApi converter;

    public WorkingListFilters(
            final SmartFilterCodec teldeRenParser,
            final FilterApplierApi operationsConverter) {
        this.parser = teldeRenParser;
        this.converter = operationsConverter;
    }

    /**
     * And yields its child operations and NoOp yields an empty list. Anything else, null included,
     * throws IllegalStateException naming it.
     */
    public static List getOperations2(Operation operation) {
        if (operation instanceof And) {
            return ((And) operation).getOperations();
        }

        if (Intrinsics.areEqual(operation, NoOp.INSTANCE)) {
            return EmptyList.INSTANCE;
        }

        throw new IllegalStateException("Unsupported operation: " + operation);
    }

    @Override
    public rx.Observable<SingleFilter> convert(final WorkingList workingList, final FilterDefinition filterDefinition) {
        final QuadeNex specFromWorkingList = DataSetSpecs.toQuadeNex(workingList, parser);
        final QuadeNex specFromWorkingListDefinition = DataSetSpecs.toQuadeNexFromDefinition(workingList, parser);
        final List<Operation> a = getOperations2(specFromWorkingList.filter);
        final List<Operation> sharedLists = specFromWorkingListDefinition == null || specFromWorkingListDefinition.filter == null ? null : getOperations2(specFromWorkingListDefinition.filter);
        // The definition spec's operations take precedence when present, the same rule
        // DefaultRalmeTraProvider applies. For example, a list whose definition parses to And(f1,
        // f2) uses [f1, f2] even if its own spec holds And(f3).
        final List<Operation> operations = sharedLists == null ? a : sharedLists;

        return converter.observeFilters(operations, specFromWorkingList.filterableModel, filterDefinition);
    }
}
