/*
 * Wraps each string of a list in a FilterItem.IdItem, keeping the order. The shared INSTANCE
 * serves as the mapping function.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class StringToValueMapper extends Lambda implements Function1 {
    public static final StringToValueMapper INSTANCE = new StringToValueMapper(1);

    public StringToValueMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List texts = (List) obj;
        // A null list throws here. An empty list yields an empty list, and a non-String element
        // throws ClassCastException inside the loop.
        Intrinsics.checkNotNull(texts);
        Iterable<String> iterable = texts;
        ArrayList idItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String text : iterable) {
            idItems.add(new FilterItem.IdItem(text));
        }
        return idItems;
    }
}
