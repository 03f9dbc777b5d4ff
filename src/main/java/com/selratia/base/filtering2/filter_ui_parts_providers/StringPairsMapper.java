package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds boolean items whose value and label are both the trimmed string. Strings that differ only
 * by surrounding whitespace therefore collapse to the same value.
 */
public final class StringPairsMapper extends Lambda implements Function1 {
    public static final StringPairsMapper INSTANCE = new StringPairsMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List<String> list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable<String> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            // A null element fails here instead of producing an empty item.
            Intrinsics.checkNotNull(str);
            arrayList.add(new FilterItem.BooleanItem(StringsKt.trim(str).toString(), StringsKt.trim(str).toString()));
        }
        return arrayList;
    }

    public StringPairsMapper(int arity) {
        super(arity);
    }
}
