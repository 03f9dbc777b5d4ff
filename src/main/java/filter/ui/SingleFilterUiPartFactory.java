/*
 * Turns each FilterUi into a FilterUiComponents pair of a stateful UI part and its view model,
 * restoring saved user input and visibility from the presenter state. For every FilterUi it looks
 * up the UiPartState whose key equals the codec's key for that UI's identifier. It then picks the
 * part class by the UI's concrete subtype and casts the saved input to the selection type that
 * part expects. The output keeps the input order, and an unknown subtype throws.
 */
package filter.ui;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.ui.filtering2.single_filter_ui.view.DateRangeFilterUiModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.MultiSelectFilterModels;
import com.selratia.base.ui.filtering2.single_filter_ui.view.MultiSelectModelBuilder;
import com.selratia.base.ui.filtering2.single_filter_ui.view.RangeFilterPart;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterModelBuilder;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterPartModels;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleSelectModelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import filtering.ui.PresenterState;
import filtering.ui.UiPartState;
import app.filter3.FilterUi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import app.filter.ids.FilterResultResolver;
import app.filter.ids.SectionedFilterResolver;
import app.filter.ids.SelectedTeamsFilterResolver;

public final class SingleFilterUiPartFactory implements ResultsFilter {
    /**
     * Converts a part identifier into the key stored in UiPartState; saved state is matched to a
     * UI only through this key.
     */
    public final PartIdentifierCodec codec;
    public final Context context;

    public SingleFilterUiPartFactory(PartIdentifierCodec partIdentifierCodec, Context context) {
        this.codec = partIdentifierCodec;
        this.context = context;
    }

    @Override
    public final ArrayList filter(ArrayList filterUis, PresenterState presenterState) {
        Object matchingState;
        FilterUiComponents view;
        SelectedValues.SelectedValuesSingle valuesSelection;
        SelectedValues.SelectedValuesText searchSelection;
        SelectedValues.SelectedValuesText searchSelection2;
        SelectedValues.SelectedValuesSingle valuesSelection2;
        SelectedValues.SelectedValuesText searchSelection3;
        SelectedValues.SelectedValuesSingle valuesSelection3;
        Intrinsics.checkNotNullParameter(presenterState, "presenterState");
        // Presized to the input size, with exactly one component added per FilterUi in the same
        // order.
        ArrayList v = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterUis, 10));
        Iterator iterator = filterUis.iterator();
        while (iterator.hasNext()) {
            FilterUi filterUi = (FilterUi) iterator.next();
            SingleFilterUiPartIdentifier identifier = filterUi.getIdentifier();
            // Linear search over saved states in which the first matching key wins and later
            // duplicates are ignored.
            Iterator stateIterator = ((Iterable) presenterState.uiPartStates).iterator();
            while (true) {
                if (!stateIterator.hasNext()) {
                    matchingState = null;
                    break;
                }
                matchingState = stateIterator.next();
                // The codec key is recomputed for every saved state compared. With three saved
                // states and no match, toKey runs three times and matchingState ends as null.
                if (Intrinsics.areEqual(((UiPartState) matchingState).uiPartKey, this.codec.toKey(identifier))) {
                    break;
                }
            }
            UiPartState uiPartState = (UiPartState) matchingState;
            // With no matching state, both the input and the visibility are null and are passed on
            // as null to the part constructor.
            SelectedValues userInput = uiPartState != null ? uiPartState.userInput : null;
            Boolean isVisible = uiPartState != null ? uiPartState.isVisible : null;
            if (filterUi instanceof FilterUi.MultiSelectListUi) {
                FilterUi.MultiSelectListUi multiSelectListUi = (FilterUi.MultiSelectListUi) filterUi;
                // Only the UI whose identifier id is people_filter_ui gets the sectioned and
                // selected-teams resolvers; every other multi-select list gets an empty list.
                List resolvers = Intrinsics.areEqual(multiSelectListUi.identifier.getId(), "people_filter_ui")
                        ? CollectionsKt.listOf(new FilterResultResolver[]{new SectionedFilterResolver(), new SelectedTeamsFilterResolver()}) : EmptyList.INSTANCE;
                // Each branch casts the saved input to the selection type its part stores. A null
                // input casts without error, while a saved value of another type throws
                // ClassCastException.
                searchSelection3 = (SelectedValues.SelectedValuesText) userInput;
                MultiValueUiPart multiValueUiPart = new MultiValueUiPart(multiSelectListUi, resolvers, searchSelection3, isVisible);
                view = new FilterUiComponents(multiValueUiPart, new MultiSelectFilterModels(multiValueUiPart));
            } else if (filterUi instanceof FilterUi.FixedDateRangeUi) {
                FilterUi.FixedDateRangeUi fixedDateRangeUi = (FilterUi.FixedDateRangeUi) filterUi;
                valuesSelection3 = (SelectedValues.SelectedValuesSingle) userInput;
                ValueSelectionPresenter valueSelectionPresenter = new ValueSelectionPresenter(fixedDateRangeUi, valuesSelection3, isVisible);
                view = new FilterUiComponents(valueSelectionPresenter, new DateRangeFilterUiModel(valueSelectionPresenter));
            } else if (filterUi instanceof FilterUi.SingleSelectListUi) {
                FilterUi.SingleSelectListUi singleSelectListUi = (FilterUi.SingleSelectListUi) filterUi;
                valuesSelection2 = (SelectedValues.SelectedValuesSingle) userInput;
                SingleValueUiPart singleValueUiPart = new SingleValueUiPart(singleSelectListUi, valuesSelection2, isVisible);
                view = new FilterUiComponents(singleValueUiPart, new SingleSelectModelBuilder(singleValueUiPart));
            } else if (filterUi instanceof FilterUi.NumericalRangeUi) {
                FilterUi.NumericalRangeUi numericalRangeUi = (FilterUi.NumericalRangeUi) filterUi;
                valuesSelection = (SelectedValues.SelectedValuesSingle) userInput;
                NumericalRangeUiPart numericalRangeUiPart = new NumericalRangeUiPart(numericalRangeUi, valuesSelection, isVisible);
                view = new FilterUiComponents(numericalRangeUiPart, new RangeFilterPart(numericalRangeUiPart));
            } else if (filterUi instanceof FilterUi.AutocompleteTextUi) {
                FilterUi.AutocompleteTextUi autocompleteTextUi = (FilterUi.AutocompleteTextUi) filterUi;
                searchSelection2 = (SelectedValues.SelectedValuesText) userInput;
                MultiFilterPart multiFilterPart = new MultiFilterPart(autocompleteTextUi, searchSelection2, isVisible);
                view = new FilterUiComponents(multiFilterPart, new MultiSelectModelBuilder(multiFilterPart));
            } else if (filterUi instanceof FilterUi.AutocompleteExactContainsTextUi) {
                FilterUi.AutocompleteExactContainsTextUi autocompleteExactContainsTextUi = (FilterUi.AutocompleteExactContainsTextUi) filterUi;
                searchSelection = (SelectedValues.SelectedValuesText) userInput;
                SingleFilterPart singleFilterPart = new SingleFilterPart(autocompleteExactContainsTextUi, searchSelection, isVisible);
                // This is the only model here that also receives the Android context.
                view = new FilterUiComponents(singleFilterPart, new SingleFilterModelBuilder(singleFilterPart, this.context));
            } else if (filterUi instanceof FilterUi.WithWithoutValueUi) {
                FilterUi.WithWithoutValueUi withWithoutValueUi = (FilterUi.WithWithoutValueUi) filterUi;
                // The with/without part receives only the saved input and not the visibility flag,
                // unlike every other branch.
                WithWithoutUiPart withWithoutUiPart = new WithWithoutUiPart(withWithoutValueUi, (SelectedValues.SelectedValuesSingle) userInput);
                // The with/without and text branches share one model class and differ only in its
                // second argument.
                view = new FilterUiComponents(withWithoutUiPart, new SingleFilterPartModels(withWithoutUiPart, 1));
            } else if (filterUi instanceof FilterUi.TextUi) {
                // Text input is passed on as plain SelectedValues, without a cast.
                SimpleValuesPresenter simpleValuesPresenter = new SimpleValuesPresenter((FilterUi.TextUi) filterUi, userInput, isVisible);
                view = new FilterUiComponents(simpleValuesPresenter, new SingleFilterPartModels(simpleValuesPresenter, 0));
            } else {
                // Any FilterUi subtype not matched above throws NoWhenBranchMatchedException, so a
                // new subtype needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
            v.add(view);
        }
        return v;
    }
}
