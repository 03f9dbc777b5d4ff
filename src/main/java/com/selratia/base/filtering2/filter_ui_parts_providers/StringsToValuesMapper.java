/*
 * Maps a list of strings to IdItem values one for one, in input order, with the same result as
 * StringsToTextValuesMapper.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

public final class StringsToValuesMapper extends Lambda<List<FilterItem.IdItem<String>>> implements Function1<List<String>, List<FilterItem.IdItem<String>>> {
    public static final StringsToValuesMapper INSTANCE = new StringsToValuesMapper(1);

    @Override // Function1
    public final List<FilterItem.IdItem<String>> invoke(List<String> obj) {
        List texts = (List) obj;
        Intrinsics.checkNotNull(texts);
        Iterable<String> iterable = texts;
        // Presized to the list's size. collectionSizeOrDefault uses 10 only when the input is not
        // a Collection, and a List always is one.
        ArrayList idItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String text : iterable) {
            // Each string is passed to its own IdItem. Duplicates are kept, so two equal strings
            // yield two items.
            idItems.add(new FilterItem.IdItem(text));
        }
        return idItems;
    }

    public StringsToValuesMapper(int i) {
        super(i);
    }
}
