/*
 * Builds the Epoxy rows for a multi-select filter from the shared MultiFilterPart: an optional
 * any/all model, a search field, then one ListItemModel per shown item. With empty search only the
 * selected items are listed. With search text, possible and selected items are merged, optionally
 * headed by a new item made from the text, deduplicated and filtered by case-insensitive
 * substring. Every row's callbacks are MultiSelectChangeHandlers bound to this builder, which
 * write back into the same part.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.filtering2.single_filter_ui.view.any_all.AnyAllModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import java.util.ArrayList;
import java.util.Iterator;

import app.filter3.FilterItem;
import filter.ui.MultiFilterPart;
import searchmodels.SearchInputModel;

public final class MultiSelectModelBuilder implements FilterModelBuilder {
    public final MultiFilterPart state;

    public MultiSelectModelBuilder(MultiFilterPart multiFilterPart) {
        this.state = multiFilterPart;
    }

    @Override
    public final void buildModels(BaseSingleFilterUiController baseSingleFilterUiController) {
        Iterable<? extends FilterItem<?>> iterable;
        MultiFilterPart multiFilterPart = this.state;
        // A disabled part adds no models at all.
        if (multiFilterPart.isEnabled) {
            if (multiFilterPart.isAnyAllAvailable) {
                baseSingleFilterUiController.add(new AnyAllModel(multiFilterPart.mode, new MultiSelectChangeHandler(this, 0)));
            }
            // The search field always carries id 3 and the current text, and its edits go to
            // handler kind 1.
            baseSingleFilterUiController.add(new SearchInputModel(3L, multiFilterPart.searchText, new MultiSelectChangeHandler(this, 1)));
            String searchText = multiFilterPart.searchText;
            if (!(searchText.length() > 0)) {
                searchText = null;
            }
            if (searchText != null) {
                ArrayList allItems = new ArrayList();
                allItems.addAll(multiFilterPart.possibleValues);
                allItems.addAll(multiFilterPart.selected);
                // A new item from the typed text is offered only when the part allows creating
                // items.
                String searchText2 = multiFilterPart.allowCreatingNewItems ? multiFilterPart.searchText : null;
                if (searchText2 != null) {
                    if (!(searchText2.length() > 0)) {
                        searchText2 = null;
                    }
                    if (searchText2 != null) {
                        ArrayList itemTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems, 10));
                        Iterator it = allItems.iterator();
                        while (it.hasNext()) {
                            itemTexts.add(((FilterItem) it.next()).getText());
                        }
                        // The text check is exact and case-sensitive, so typing "red" when "Red"
                        // exists still adds a new item at index 0.
                        FilterItem.IdItem idItem = itemTexts.contains(searchText2) ? null : new FilterItem.IdItem<>(searchText2);
                        if (idItem != null) {
                            allItems.add(0, idItem);
                        }
                    }
                }
                ArrayList matching = new ArrayList();
                for (Object candidate : (Iterable) CollectionsKt.distinct(allItems)) {
                    String text = ((FilterItem) candidate).getText();
                    // Case is ignored, and any prefix is also a substring, so a match means the
                    // text contains the search anywhere; for example "re" keeps both "Red" and
                    // "Green".
                    if (kotlin.text.StringsKt.startsWith(text, searchText, true) || kotlin.text.StringsKt.contains(text, searchText, true)) {
                        matching.add(candidate);
                    }
                }
                iterable = matching;
            } else {
                iterable = multiFilterPart.selected;
            }
            ArrayList itemModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<? extends FilterItem<?>> it2 = iterable.iterator();
            while (it2.hasNext()) {
                ListItemModel.SelectionType itemType = ListItemModel.SelectionType.MULTI_SELECT;
                FilterItem<?> next = it2.next();
                // Selected ids are rebuilt for each row, and a row counts as selected when its id
                // is among them.
                ArrayList selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(multiFilterPart.selected, 10));
                for (FilterItem<?> selected : multiFilterPart.selected) {
                    selectedIds.add(selected.id);
                }
                itemModels.add(new ListItemModel(null, next, itemType, selectedIds.contains(next.id), multiFilterPart.searchText, new MultiSelectChangeHandler(this, 2), new MultiSelectChangeHandler(this, 3)));
            }
            Iterator it3 = itemModels.iterator();
            while (it3.hasNext()) {
                baseSingleFilterUiController.add((ListItemModel) it3.next());
            }
        }
    }
}
