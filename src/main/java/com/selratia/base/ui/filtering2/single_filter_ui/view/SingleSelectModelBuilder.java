/*
 * Builds single-select rows for a SingleValueUiPart and wires each row back to this builder. A row
 * is marked selected when its id equals the id of the item currently held by selectionSubject. Its
 * two callbacks are FilterItemClickHandler instances, kind 0 to select and kind 1 to clear, and
 * both write into the same part. With a grouping function the rows come in sections, each led by a
 * header; without one, the values are listed in their stored order. A part that is not visible
 * adds nothing.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.collections.CollectionsKt;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.filter3.FilterItem;
import app.filter3.SectionWithItems;
import filtering.header.FilteringHeaderEpoxyModel;
import kotlin.jvm.internal.Intrinsics;
import filter.ui.SingleValueUiPart;

public final class SingleSelectModelBuilder implements FilterModelBuilder {
    public final SingleValueUiPart state;

    public SingleSelectModelBuilder(SingleValueUiPart singleValueUiPart) {
        this.state = singleValueUiPart;
    }

    public final ListItemModel createSingleSelectModel(FilterItem<?> value) {
        ListItemModel.SelectionType selectionMode = ListItemModel.SelectionType.SINGLE_SELECT;
        SingleValueUiPart singleValueUiPart = this.state;
        Intrinsics.checkNotNullParameter(value, "item");
        // Reads the subject's current value, whose inner item is null when nothing is selected. In
        // that case the id comparison is made against null, so only an item with a null id would
        // match.
        FilterItem selected = (FilterItem) singleValueUiPart.selectionSubject.getValue().value;
        boolean isSelected = Intrinsics.areEqual(selected != null ? selected.id : null, value.id);
        // Two new handlers are created for every row on every build.
        FilterItemClickHandler onEntrySelected = new FilterItemClickHandler(this, 0);
        FilterItemClickHandler onRemoveClicked = new FilterItemClickHandler(this, 1);
        // Single-select rows always get an empty search text.
        return new ListItemModel(null, value, selectionMode, isSelected, "", onEntrySelected, onRemoveClicked);
    }

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.FilterModelBuilder
    public final void buildModels(BaseSingleFilterUiController delegate) {
        ArrayList models;
        SingleValueUiPart singleValueUiPart = this.state;
        if (!singleValueUiPart.visible) {
            return;
        }
        Function1 grouping = singleValueUiPart.grouping;
        List values = singleValueUiPart.values;
        // A grouping function that returns null falls back to the flat list, just as having no
        // function does.
        List groups = grouping != null ? (List) grouping.invoke(values) : null;
        if (groups != null) {
            ArrayList groupedModels = new ArrayList();
            for (SectionWithItems group : (Iterable<SectionWithItems>) groups) {
                long id = group.sectionId;
                Collection header = (Collection) CollectionsKt.listOf(new FilteringHeaderEpoxyModel(id, group.sectionName));
                Iterable iterable = (Iterable) group.items;
                ArrayList sectionModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (FilterItem value : (Iterable<FilterItem>) iterable) {
                    sectionModels.add(createSingleSelectModel(value));
                }
                CollectionsKt.addAll(groupedModels, CollectionsKt.plus(header, sectionModels));
            }
            models = groupedModels;
        } else {
            Iterable iterable2 = (Iterable) values;
            models = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (FilterItem value : (Iterable<FilterItem>) iterable2) {
                models.add(createSingleSelectModel(value));
            }
        }
        // Models reach the controller in build order, with each header directly before its
        // section's rows.
        Iterator iterator = models.iterator();
        while (iterator.hasNext()) {
            delegate.add((EpoxyModelWithHolder) iterator.next());
        }
    }
}
