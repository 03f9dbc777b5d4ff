/*
 * Offers a two-option single-select filter whose item ids are Boolean.TRUE and Boolean.FALSE,
 * labelled from phone number string resources. createParts builds that fixed list and emits it
 * once. It then maps the list through a PhoneNumberOptionSelector holding the stored value, which
 * picks the matching item as the selection.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.R;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.List;

public final class PhoneNumberFilterPartsProvider implements FilterUiPartsProvider {

    public final Context context;

    public PhoneNumberFilterPartsProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        FilterValues.SingleValue singleValue = (FilterValues.SingleValue) filterValues;
        // A null filter or value leaves no option selected. A stored Boolean.TRUE selects the
        // first item and Boolean.FALSE the second.
        Object obj2 = singleValue != null ? singleValue.value : null;
        FilterItem.BooleanItem[] items = new FilterItem.BooleanItem[2];
        Context context = this.context;
        String withLabel = context.getString(R.string.filter_by_with_phone_number_with);
        Intrinsics.checkNotNullExpressionValue(withLabel, "getString(...)");
        items[0] = new FilterItem.BooleanItem<>(Boolean.TRUE, withLabel);
        String withoutLabel = context.getString(R.string.filter_by_with_phone_number_without);
        Intrinsics.checkNotNullExpressionValue(withoutLabel, "getString(...)");
        items[1] = new FilterItem.BooleanItem<>(Boolean.FALSE, withoutLabel);
        List list = CollectionsKt.listOf(items);
        Observable observable = ScalarSynchronousObservable.create(list);
        PhoneNumberOptionSelector selector = new PhoneNumberOptionSelector(obj2);
        // The selector runs on the emitted list, so the selection is resolved against the exact
        // items built above.
        return observable.map(new MultiFunctionAdapter(7, selector)::call);
    }
}
