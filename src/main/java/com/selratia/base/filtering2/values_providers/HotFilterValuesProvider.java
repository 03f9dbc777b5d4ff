/*
 * Turns a yes/no selection into a one-item list holding a localized hot or not-hot label, and
 * emits that list at once through an observable.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;

import java.util.List;

import app.filter3.FilterValues;
import kotlin.NoWhenBranchMatchedException;

public final class HotFilterValuesProvider implements ValuesProvider {
    public final Context context;

    public HotFilterValuesProvider(Context context) {
        this.context = context;
    }

    @Override
    public final rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        String string;
        // The selection must be a SingleValue wrapping a Boolean; any other FilterValues type
        // throws ClassCastException here, and a null value throws NullPointerException on
        // unboxing.
        boolean hot = ((Boolean) ((FilterValues.SingleValue) selectedValues).value).booleanValue();
        if (hot) {
            string = this.context.getString(R.string.hot_filter_hot);
        } else {
            if (hot) {
                throw new NoWhenBranchMatchedException();
            }
            string = this.context.getString(R.string.hot_filter_not_hot);
        }
        // A scalar observable emits the single list synchronously on subscribe and then completes,
        // so no loader is involved.
        List list = CollectionsKt.listOf(string);
        return rx.internal.util.ScalarSynchronousObservable.create(list);
    }
}
