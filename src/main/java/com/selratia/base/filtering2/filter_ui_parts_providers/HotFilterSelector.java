/*
 * Picks which hot or not-hot item is selected and wraps all items in a single-select list UI part.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class HotFilterSelector extends Lambda implements Function1 {
    /**
     * The currently stored filter value, compared against each item's id; it may be null.
     */
    public final Object value;

    public HotFilterSelector(Object value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        List filterItems = (List) o;
        Intrinsics.checkNotNull(filterItems);
        Iterator iterator = ((Iterable) filterItems).iterator();
        Object item;
        // first item whose id matches the current filter value, or null
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (!Intrinsics.areEqual(((FilterItem.BooleanItem) item).id, value));
        FilterItem selected = (FilterItem) item;
        return CollectionsKt.listOf(new FilterUi.SingleSelectListUi(selected, filterItems, null, false, 35));
    }
}
