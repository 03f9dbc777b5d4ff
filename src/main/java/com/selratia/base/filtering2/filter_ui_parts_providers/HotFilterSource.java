/*
 * Supplies the hot filter's UI: two fixed boolean choices with localized labels, emitted once. The
 * list then passes through HotFilterSelector, which marks the choice matching the stored value.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;

import rx.Observable;
import com.selratia.base.R;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import rx.internal.util.ScalarSynchronousObservable;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class HotFilterSource implements FilterUiPartsProvider {
    public final Context context;

    public HotFilterSource(Context context) {
        this.context = context;
    }

    @Override
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        // Any FilterValues other than SingleValue fails this cast. Null is allowed and means there
        // is no current value.
        FilterValues.SingleValue singleValue = (FilterValues.SingleValue) filterValues;
        Object filterValue = singleValue != null ? singleValue.value : null;
        // The order is fixed: TRUE with the hot label first, FALSE with the not-hot label second.
        // The selector scans in this order.
        FilterItem.BooleanItem[] boolFilterItems = new FilterItem.BooleanItem[2];
        Boolean hot = Boolean.TRUE;
        Context context = this.context;
        String hotLabel = context.getString(R.string.hot_filter_hot);
        Intrinsics.checkNotNullExpressionValue(hotLabel, "getString(...)");
        boolFilterItems[0] = new FilterItem.BooleanItem<>(hot, hotLabel);
        Boolean notHot = Boolean.FALSE;
        String notHotLabel = context.getString(R.string.hot_filter_not_hot);
        Intrinsics.checkNotNullExpressionValue(notHotLabel, "getString(...)");
        boolFilterItems[1] = new FilterItem.BooleanItem<>(notHot, notHotLabel);
        List list = CollectionsKt.listOf(boolFilterItems);
        Observable items = ScalarSynchronousObservable.create(list);
        HotFilterSelector selector = new HotFilterSelector(filterValue);
        // The map runs once, on the single emitted list.
        return items.map(new RxFunctionAdapter(selector, 4));
    }
}
