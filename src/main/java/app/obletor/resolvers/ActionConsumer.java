/*
 * Handles the filter-support result for an attribute the user picked in a working list. A
 * supported result gathers the attribute of each filter definition into a set. It passes that set
 * to the presenter's filterState to edit the list's fields, then tells the navigator the filters
 * changed. A currently-unsupported result reports the missing field attributes and stops the view.
 * The presenter builds one instance for each available list and feeds it the attribute-selection
 * stream after mode 3 of WorkingListFunction has mapped it.
 */
package app.obletor.resolvers;

import com.selratia.base.api.model.WorkingList;
import app.filter3.FilterDefinition;
import app.filtering3.FilterSupportState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Set;

public final class ActionConsumer extends Lambda implements Function1 {
    public final WorkingListPresenter presenter;
    public final WorkingList workingList;

    public ActionConsumer(WorkingListPresenter workingListPresenter, WorkingList workingList) {
        super(1);
        this.presenter = workingListPresenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterSupportState state = (FilterSupportState) obj;
        boolean supported = state instanceof FilterSupportState.Supported;
        WorkingListPresenter workingListPresenter = this.presenter;
        if (supported) {
            WorkingListActions workingListActions = workingListPresenter.filterState;
            FilterSupportState.Supported supportedState = (FilterSupportState.Supported) state;
            Iterable definitions = supportedState.filterDefinitions;
            // collectionSizeOrDefault presizes to the definitions' size when they form a
            // Collection, and to 10 otherwise; duplicate attributes collapse when the set is built
            // next.
            ArrayList filterAttributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(definitions, 10));
            for (FilterDefinition filterDefinition : (Iterable<FilterDefinition>) definitions) {
                filterAttributes.add(filterDefinition.attribute);
            }
            Set attributeSet = CollectionsKt.toSet(filterAttributes);
            WorkingList workingList = this.workingList;
            workingListActions.editFields(workingList, attributeSet);
            // The navigator gets the full definitions list, not the deduplicated attribute set
            // handed to editFields.
            workingListPresenter.navigator.onFiltersChanged(workingList, supportedState.filterDefinitions);
        } else if (state instanceof FilterSupportState.CurrentlyNotSupported) {
            workingListPresenter.filterState.showMissingFilterSupport(((FilterSupportState.CurrentlyNotSupported) state).fieldAttributes);
            // Only this branch stops the view; the supported branch leaves it running.
            workingListPresenter.view.onStop();
        } else {
            Intrinsics.areEqual(state, FilterSupportState.NotSupportedAtAll.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
