/*
 * Stateless function, used through INSTANCE, turning each string into a BooleanItem that uses the
 * string as both id and label, in input order.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class SameValuePairsMapper extends Lambda<List<FilterItem.BooleanItem<String>>> implements Function1<List<String>, List<FilterItem.BooleanItem<String>>> {
    public static final SameValuePairsMapper INSTANCE = new SameValuePairsMapper(1);

    @Override
    public final List<FilterItem.BooleanItem<String>> invoke(List<String> obj) {
        List<String> texts = (List) obj;
        Intrinsics.checkNotNull(texts);
        Iterable<String> iterable = texts;
        ArrayList booleanItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String text : iterable) {
            // A null element fails here rather than producing an item with a null id; for example
            // Web and Email give the pairs Web/Web and Email/Email.
            Intrinsics.checkNotNull(text);
            booleanItems.add(new FilterItem.BooleanItem(text, text));
        }
        return booleanItems;
    }

    public SameValuePairsMapper(int arity) {
        super(arity);
    }
}
