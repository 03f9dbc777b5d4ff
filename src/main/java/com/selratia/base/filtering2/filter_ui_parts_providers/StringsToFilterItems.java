package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each string in an IdItem, keeping list order.
 */
public final class StringsToFilterItems extends Lambda<List<FilterItem.IdItem<String>>> implements Function1<List<String>, List<FilterItem.IdItem<String>>> {

    public static final StringsToFilterItems INSTANCE = new StringsToFilterItems(1);

    public StringsToFilterItems(int arity) {
        super(arity);
    }

    @Override
    public final List<FilterItem.IdItem<String>> invoke(List<String> o) {
        List list2 = (List) o;
        Intrinsics.checkNotNull(list2);
        Iterable iterable = (Iterable) list2;
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String s : (Iterable<String>) iterable) {
            arrayList.add(new FilterItem.IdItem(s));
        }
        return arrayList;
    }
}
