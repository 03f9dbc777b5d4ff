/*
 * Builds Epoxy rows for a single-value filter from the shared SingleFilterPart. First comes an
 * exact/contains dropdown. It is followed either by a search field with matching items or, when
 * many items are selected in contains mode, by a disabled-search message with the selected items.
 * Rows come from toListItem, whose select and deselect actions write back into the same part and
 * call emitState, as the dropdown and search handlers also do. That part is the only state these
 * pieces share.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.filter3.ExactContains;
import app.filter3.FilterItem;
import filter.ui.SingleFilterPart;
import searchmodels.SearchDisabledMessageModel;
import searchmodels.SearchInputModel;

public final class SingleFilterModelBuilder implements FilterModelBuilder {
    public final Context context;
    public final SingleFilterPart state;

    public SingleFilterModelBuilder(SingleFilterPart singleFilterPart, Context context) {
        this.state = singleFilterPart;
        this.context = context;
    }

    /**
     * Turns one item into a multi-select row, marked selected when any selected item has the same
     * id, and wires select and deselect actions that edit this builder's state.
     */
    public final ListItemModel toListItem(FilterItem<?> filterItem) {
        SingleFilterPart singleFilterPart = this.state;
        ArrayList selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(singleFilterPart.selected, 10));
        for (FilterItem<?> selected : singleFilterPart.selected) {
            selectedIds.add(selected.id);
        }
        boolean isSelected = selectedIds.contains(filterItem.id);
        String searchText = singleFilterPart.searchText;

        final class SelectItemAction extends Lambda implements Function1 {
            SelectItemAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ListItemModel listItemModel = (ListItemModel) obj;
                SingleFilterPart part = SingleFilterModelBuilder.this.state;
                FilterItem item = listItemModel.value;
                // Appends the item to a new list with no check for one already present.
                part.selected = CollectionsKt.plus((Collection) part.selected, item);
                ExactContains matchMode = part.exactContains;
                // The first selection with no match mode set defaults to EXACT; a mode already
                // chosen is kept.
                part.exactContains = matchMode == null ? ExactContains.EXACT : matchMode;
                part.emitState();
                // After emitting state, the part's identifier is pushed to identifiersSubject to signal
                // a selection change.
                part.identifiersSubject.onNext(part.identifier);
                return Unit.INSTANCE;
            }
        }

        final class DeselectItemAction extends Lambda implements Function1 {
            DeselectItemAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ListItemModel listItemModel = (ListItemModel) obj;
                SingleFilterPart part = SingleFilterModelBuilder.this.state;
                FilterItem item = listItemModel.value;
                ArrayList remaining = new ArrayList();
                // Keeps only items whose id differs, so all selected entries with the row's id are
                // removed.
                for (Object selected : (Iterable) part.selected) {
                    if (!Intrinsics.areEqual(((FilterItem) selected).id, item.id)) {
                        remaining.add(selected);
                    }
                }
                part.selected = remaining;
                part.emitState();
                part.identifiersSubject.onNext(part.identifier);
                return Unit.INSTANCE;
            }
        }

        // The first constructor argument is null and the row uses the MULTI_SELECT type, as in the
        // multi-select builder.
        return new ListItemModel(null, filterItem, ListItemModel.SelectionType.MULTI_SELECT, isSelected, searchText, new SelectItemAction(), new DeselectItemAction());
    }

    @Override
    public final void buildModels(BaseSingleFilterUiController baseSingleFilterUiController) {
        Iterable<? extends FilterItem<?>> iterable;
        SingleFilterPart singleFilterPart = this.state;
        if (singleFilterPart.isEnabled) {
            List<? extends FilterItem<?>> selectedItems2 = singleFilterPart.selected;
            // The EXACT entry passes false and no message, while the CONTAINS entry passes the
            // over-limit flag and the limit text.
            ExactContainsSpinner.Entry exactEntry = new ExactContainsSpinner.Entry<>(ExactContains.EXACT, this.context.getString(R.string.include_exact), false, null);
            String containsLabel = this.context.getString(R.string.include_contains);
            // True only for more than 50 selected items: 51 gives true, 50 gives false.
            boolean overLimit = selectedItems2.size() > 50;
            List entries = CollectionsKt.listOf(new ExactContainsSpinner.Entry[]{exactEntry, new ExactContainsSpinner.Entry<>(ExactContains.CONTAINS, containsLabel, overLimit, this.context.getString(R.string.contains_filter_limit))});
            // The dropdown shows the part's current mode and sends picks to handler kind 0, which
            // stores the mode and emits state.
            ExactContainsDropdownEpoxyModel dropdownModel = new ExactContainsDropdownEpoxyModel(entries, singleFilterPart.exactContains);
            dropdownModel.onSelected = new FilterTextChangeHandler(this, 0);
            baseSingleFilterUiController.add(dropdownModel);
            // With 50 or more selected items in CONTAINS mode, search is disabled and only the selected items are listed.
            if (selectedItems2.size() < 50 || singleFilterPart.exactContains != ExactContains.CONTAINS) {
                // Search edits go to handler kind 1, which stores the text and emits state.
                baseSingleFilterUiController.add(new SearchInputModel(3L, singleFilterPart.searchText, new FilterTextChangeHandler(this, 1)));
                String searchText = singleFilterPart.searchText;
                // Empty text counts as no search, which leads to the selected-only list below.
                if (!(searchText.length() > 0)) {
                    searchText = null;
                }
                if (searchText != null) {
                    // Candidates are the possible values followed by the selected ones, so
                    // selected items still appear when they match, even if they are not among the
                    // possible values.
                    ArrayList allItems = new ArrayList();
                    allItems.addAll(singleFilterPart.possibleValues);
                    allItems.addAll(singleFilterPart.selected);
                    String searchText2 = singleFilterPart.searchText;
                    if (!(searchText2.length() > 0)) {
                        searchText2 = null;
                    }
                    if (searchText2 != null) {
                        ArrayList itemTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems, 10));
                        Iterator it = allItems.iterator();
                        while (it.hasNext()) {
                            itemTexts.add(((FilterItem) it.next()).getText());
                        }
                        // When no candidate already has the typed text, the text itself is offered
                        // as a new item at the top of the list.
                        FilterItem.IdItem idItem = itemTexts.contains(searchText2) ? null : new FilterItem.IdItem<>(searchText2);
                        if (idItem != null) {
                            allItems.add(0, idItem);
                        }
                    }
                    ArrayList matching = new ArrayList();
                    // distinct drops repeats by equality and keeps the order of first occurrences,
                    // so a new item at index 0 stays first.
                    for (Object candidate : (Iterable) CollectionsKt.distinct(allItems)) {
                        String text = ((FilterItem) candidate).getText();
                        // Case is ignored, and the substring test already covers a prefix, so "ab"
                        // keeps both "Abc" and "Cab".
                        if (kotlin.text.StringsKt.startsWith(text, searchText, true) || kotlin.text.StringsKt.contains(text, searchText, true)) {
                            matching.add(candidate);
                        }
                    }
                    iterable = matching;
                } else {
                    // With no search text, only the currently selected items are listed.
                    iterable = singleFilterPart.selected;
                }
                for (FilterItem<?> filterItem : iterable) {
                    baseSingleFilterUiController.add(toListItem(filterItem));
                }
            } else {
                // In the over-limit contains case there is no search field; the notice is followed
                // by every selected item in stored order.
                baseSingleFilterUiController.add(new SearchDisabledMessageModel());
                for (FilterItem<?> filterItem2 : selectedItems2) {
                    baseSingleFilterUiController.add(toListItem(filterItem2));
                }
            }
        }
    }
}
