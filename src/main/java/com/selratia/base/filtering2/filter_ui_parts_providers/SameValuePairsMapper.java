package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses each string untrimmed as both value and label, unlike StringPairsMapper. A null element
 * fails the check.
 */
public final class SameValuePairsMapper extends Lambda<List<FilterItem.BooleanItem<String>>> implements Function1<List<String>, List<FilterItem.BooleanItem<String>>> {
    public static final SameValuePairsMapper INSTANCE = new SameValuePairsMapper(1);

    @Override
    public final List<FilterItem.BooleanItem<String>> invoke(List<String> obj) {
        List<String> list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable<String> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            Intrinsics.checkNotNull(str);
            arrayList.add(new FilterItem.BooleanItem(str, str));
        }
        return arrayList;
    }

    public SameValuePairsMapper(int arity) {
        super(arity);
    }
}
