/*
 * Maps a list of strings into IdItem filter items, one per string, in the same order, each built
 * from its string.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class StringsToItems extends Lambda<List<FilterItem.IdItem<String>>> implements Function1<List<String>, List<FilterItem.IdItem<String>>> {
    public static final StringsToItems INSTANCE = new StringsToItems(1);

    @Override
    public final List<FilterItem.IdItem<String>> invoke(List<String> o) {
        List strings = (List) o;
        // A null list throws, and an empty list gives an empty item list. Null entries are passed
        // on to IdItem unchecked.
        Intrinsics.checkNotNull(strings);
        Iterable iterable = (Iterable) strings;
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String value : (Iterable<String>) iterable) {
            items.add(new FilterItem.IdItem(value));
        }
        return items;
    }

    public StringsToItems(int arity) {
        super(arity);
    }
}
