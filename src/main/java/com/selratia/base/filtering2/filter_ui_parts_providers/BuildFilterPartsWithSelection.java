/*
 * Builds the two UI parts of a with/without multi-select filter once its option items have loaded:
 * a with/without toggle for the stored date filter mode, then a multi-select list. Selected values
 * are matched against the loaded items by id, and any that no longer exist are kept as placeholder
 * items labelled as removed, so every stored selection still appears in the list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import app.filter3.DateFilterMode;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.MatchMode;
import kotlin.jvm.functions.Function1;

import com.selratia.base.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BuildFilterPartsWithSelection extends Lambda implements Function1 {
    public final FilterableModelPartsProvider owner;
    public final Object values;
    public final DateFilterMode mode;
    public final MatchMode multiSelect;

    public BuildFilterPartsWithSelection(FilterableModelPartsProvider ownerIdFilterPartsProvider, List<String> list, DateFilterMode dateFilterMode, MatchMode matchMode) {
        super(1);
        this.owner = ownerIdFilterPartsProvider;
        this.values = list;
        this.mode = dateFilterMode;
        this.multiSelect = matchMode;
    }

    @Override
    public final Object invoke(Object obj) {
        List loadedItems = (List) obj;
        Intrinsics.checkNotNull(loadedItems);
        FilterableModelPartsProvider ownerIdFilterPartsProvider = this.owner;
        // getClass() is called only to fail fast if the owner is null; the owner supplies the
        // context used for the placeholder label.
        ownerIdFilterPartsProvider.getClass();
        Iterable selectedValues = (Iterable) this.values;
        ArrayList selectedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedValues, 10));
        for (Object selectedValue : selectedValues) {
            // Linear scan per selected value, so the cost is selected count times loaded count;
            // every loaded item must be a BooleanItem or the cast throws.
            Iterator it = ((Iterable) loadedItems).iterator();
            Object match;
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (Intrinsics.areEqual(selectedValue, ((FilterItem.BooleanItem) match).id)) {
                    break;
                }
            }
            FilterItem.BooleanItem booleanItem = (FilterItem.BooleanItem) match;
            // For example, with loaded ids 5 and 7 and selected values 5 and 9, value 5 reuses the
            // loaded item and 9 becomes a placeholder labelled from filter_removed_tag with 9 as
            // its argument; the options then list 5, 7 and that placeholder.
            if (booleanItem == null) {
                // Selected value no longer exists among the loaded items
                String removedLabel = ownerIdFilterPartsProvider.context.getString(R.string.filter_removed_tag, new Object[]{selectedValue});
                Intrinsics.checkNotNullExpressionValue(removedLabel, "getString(...)");
                booleanItem = new FilterItem.BooleanItem(true, removedLabel, selectedValue);
            }
            selectedItems.add(booleanItem);
        }
        final DateFilterMode dateFilterMode = this.mode;
        final FilterUi.WithWithoutValueUi withWithoutValueUi = new FilterUi.WithWithoutValueUi(dateFilterMode);
        // The options shown are the loaded items plus the selections; a matched selection is
        // listed once.
        final List allOptions = CollectionsKt.distinct(CollectionsKt.plus((Collection) loadedItems, selectedItems));
        // The list is flagged as in without mode only when the stored mode is WITHOUT; the match
        // mode passes through unchanged.
        boolean without = dateFilterMode == DateFilterMode.WITHOUT;
        MatchMode matchMode = this.multiSelect;
        return CollectionsKt.listOf(new FilterUi[]{withWithoutValueUi, new FilterUi.MultiSelectListUi(null, null, selectedItems, allOptions, null, true, matchMode, without, 3)});
    }
}
