/*
 * One Function1 whose behavior is picked by the variant number given at construction. Every
 * variant acts on a SingleFilterUiPresenter for a single working list. Variants 0, 2 and 3 clear
 * the filter for one definition's attribute. Variant 1 builds filters from a list of definition
 * and UI-part pairs, and any other variant builds one filter from a single pair. Both building
 * branches first push true into the presenter's workingList stream, then apply the filters through
 * the coordinator, and finally hand the same list to the interactor.
 */
package filter.ui;

import kotlin.collections.SetsKt;
import com.selratia.base.api.model.WorkingList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import filtering.ui.FilterChangeListener;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter3.SingleFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyFilterAction extends Lambda implements Function1 {
    public final int variant;
    public final SingleFilterUiPresenter presenter;
    public final WorkingList workingList;

    public ApplyFilterAction(SingleFilterUiPresenter singleFilterUiPresenter, WorkingList workingList, int variant) {
        super(1);
        this.variant = variant;
        this.presenter = singleFilterUiPresenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.variant) {
            case 0:
            case 2:
            case 3: {
                // Removes the filter of a single definition
                FilterDefinition filterDefinition = (FilterDefinition) o;
                // Clearing needs only the attribute: no values are converted, and unlike the
                // building branches the interactor is not called.
                Set identifiers = SetsKt.setOf(filterDefinition.attribute);
                this.presenter.filterCoordinator.clearFilters(this.workingList, identifiers);
                return Unit.INSTANCE;
            }
            case 1: {
                List pairs = (List) o;
                // The signal goes out before any filter is built, so observers see it even if a
                // later cast or conversion throws.
                this.presenter.workingList.onNext(Boolean.TRUE);
                Intrinsics.checkNotNull(pairs);
                // Presized to the pair count, or to 10 when the input is not a Collection.
                ArrayList<SingleFilter> filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                for (Pair pair : (Iterable<Pair>) pairs) {
                    FilterDefinition filterDefinition = (FilterDefinition) pair.getFirst();
                    SelectedValues state = ((FilterUiPart) pair.getSecond()).currentState();
                    // The presenter's parts provider converts each part's current state value into
                    // the FilterValues stored in the filter.
                    FilterValues values = this.presenter.filterUiPartsProvider.transform(state.value);
                    filters.add(new SingleFilter(filterDefinition, values));
                }
                ArrayList attributes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
                for (SingleFilter filter : filters) {
                    attributes.add(filter.filterDefinition.attribute);
                }
                // Attributes are collapsed into a set. Two pairs with the same attribute therefore
                // give one identifier but still two filters in the list.
                Set identifiers = CollectionsKt.toSet(attributes);
                // The coordinator receives the identifier set and the filters, and the interactor
                // then receives the same filter list.
                this.presenter.filterCoordinator.applyFilters(this.workingList, identifiers, filters);
                this.presenter.interactor.updateFilters(this.workingList, filters);
                return Unit.INSTANCE;
            }
            default: {
                Pair pair = (Pair) o;
                FilterDefinition filterDefinition = (FilterDefinition) pair.getFirst();
                FilterUiPart filterUiPart = (FilterUiPart) pair.getSecond();
                this.presenter.workingList.onNext(Boolean.TRUE);
                Intrinsics.checkNotNull(filterDefinition);
                Intrinsics.checkNotNull(filterUiPart);
                // Builds a one-element list from the part's current state, using the same
                // conversion as variant 1.
                List filters = CollectionsKt.listOf(new SingleFilter(filterDefinition, this.presenter.filterUiPartsProvider.transform(filterUiPart.currentState().value)));
                Set identifiers = SetsKt.setOf(filterDefinition.attribute);
                FilterChangeListener filterCoordinator = this.presenter.filterCoordinator;
                WorkingList workingList = this.workingList;
                filterCoordinator.applyFilters(workingList, identifiers, filters);
                this.presenter.interactor.updateFilters(this.workingList, filters);
                return Unit.INSTANCE;
            }
        }
    }
}
