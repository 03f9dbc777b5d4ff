/*
 * Wraps each string into an IdItem built from it, keeping input order and size. The mapping is the
 * same as in StringsToValuesMapper.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

public final class StringsToTextValuesMapper extends Lambda<List<FilterItem.IdItem<String>>> implements Function1<List<String>, List<FilterItem.IdItem<String>>> {
    public static final StringsToTextValuesMapper INSTANCE = new StringsToTextValuesMapper(1);

    @Override // Function1
    public final List<FilterItem.IdItem<String>> invoke(List<String> texts) {
        List list = (List) texts;
        // A null list throws NullPointerException before any item is built. Null strings inside
        // the list are passed to IdItem as they are.
        Intrinsics.checkNotNull(list);
        Iterable<String> iterable = list;
        ArrayList textItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String text : iterable) {
            textItems.add(new FilterItem.IdItem(text));
        }
        return textItems;
    }

    public StringsToTextValuesMapper(int arity) {
        super(arity);
    }
}
