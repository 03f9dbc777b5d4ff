/*
 * LoaderCallbacks that restore a FilteringFragment's filters from the operations saved for its
 * content type. onCreateLoader starts a FilterOperationsLoader keyed by the content type.
 * onLoadFinished turns both the saved operations and the filters' current operations into sets of
 * JSON strings. When those sets differ, it resets every filter, hands each saved operation to the
 * first filter that can restore it, and notifies the model's listeners. In every case it then
 * destroys loader 432.
 */
package app.filtering.loaders;

import android.os.Bundle;

import com.selratia.base.filtering.model.FilterOperationFunction;
import filters2.SmartFilterCodec;

import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.telderen.Operation;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;


public final class FilterLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    /**
     * This package's LambdaDispatcher with kind 0, which turns an Operation into its JSON text, so
     * operations are compared by serialized form.
     */
    public final LambdaDispatcher operationMapper;
    public final FilteringFragment filterModel;

    /**
     * Keeps the model whose filters are restored and builds the JSON mapper once for all loads.
     */
    public FilterLoaderCallbacks(FilteringFragment filteringFragment) {
        this.filterModel = filteringFragment;
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        this.operationMapper = new LambdaDispatcher(0, smartFilterCodec);
    }

    /**
     * Uses the String constructor, so the loader runs kind 0 and reads the JSON saved under the
     * content type.
     */
    @Override
    public final androidx.loader.content.Loader<List<Operation>> onCreateLoader(int i, Bundle bundle) {
        FilteringFragment filteringFragment = this.filterModel;
        return new FilterOperationsLoader(filteringFragment.getActivity(),
                filteringFragment.contentType);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
        List list = (List) obj;
        // Saved operations as JSON strings; two identical saved operations collapse into one
        // entry.
        ImmutableSet appliedMilestoneKeys =
                FluentIterable.from(list).transform(this.operationMapper).toSet();
        FilteringFragment filteringFragment = this.filterModel;
        // Current operations from the filters matching FilterPredicate(1), converted by
        // FilterOperationFunction(6).
        FluentIterable activeOperations = FluentIterable.from(filteringFragment.filters)
                .filter(new FilterPredicate(1)).transform(new FilterOperationFunction(6));
        com.google.common.base.Predicate notNullFilter = com.google.common.base.Predicates.notNull();
        notNullFilter.getClass();
        // Nulls are dropped before mapping, so a filter that yields no operation adds nothing to
        // the set.
        ImmutableSet appliedMilestoneKeys2 =
                FluentIterable.from(Arrays.asList((Operation[]) activeOperations.filter(notNullFilter).toArray(Operation.class)))
                        .transform(this.operationMapper).toSet();
        com.google.common.base.Preconditions.checkNotNull(appliedMilestoneKeys, "set1");
        com.google.common.base.Preconditions.checkNotNull(appliedMilestoneKeys2, "set2");
        // Filters are restored only when the stored operations differ from the active ones.
        if (Sets.symmetricDifference(appliedMilestoneKeys, appliedMilestoneKeys2).size() > 0) {
            // Every filter is cleared first so that a filter without a saved operation ends up
            // reset.
            Iterator<FilterInterface> it = filteringFragment.filters.iterator();
            while (it.hasNext()) {
                it.next().reset();
            }
            // Example: saved {A, B} and active {A} give a difference of {B}, so all filters are
            // reset and A and B are restored.
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Operation operation = (Operation) it2.next();
                // Filters are tried in order and the first one that accepts the operation takes
                // it.
                Iterator it3 = filteringFragment.filters.iterator();
                while (it3.hasNext()) {
                    FilterInterface filterInterface = (FilterInterface) it3.next();
                    if (filterInterface.canRestoreFrom(operation)) {
                        filterInterface.restoreFrom(operation);
                        // Stops at the first match, so one operation never restores more than one
                        // filter.
                        break;
                    }
                }
            }
            // Runs only when the sets differed, so matching sets cause no listener callbacks.
            filteringFragment.notifyListenersChanged();
        }
        // Runs whether or not anything was restored, removing loader 432 from the fragment's
        // LoaderManager.
        filteringFragment.getLoaderManager().destroyLoader(432);
    }

    /**
     * No data from the loader is kept here, so there is nothing to release on reset.
     */
    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {
    }
}
