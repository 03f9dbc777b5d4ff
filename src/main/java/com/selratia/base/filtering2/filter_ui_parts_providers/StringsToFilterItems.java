/*
 * Wraps each string, such as a company name, in an IdItem whose id is the string itself, keeping
 * order and count. A stateless INSTANCE is shared. Its List<String> input matches what
 * CompanyNameLoader's loader yields.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class StringsToFilterItems extends Lambda<List<FilterItem.IdItem<String>>> implements Function1<List<String>, List<FilterItem.IdItem<String>>> {

    public static final StringsToFilterItems INSTANCE = new StringsToFilterItems(1);

    public StringsToFilterItems(int arity) {
        super(arity);
    }

    @Override
    public final List<FilterItem.IdItem<String>> invoke(List<String> o) {
        List texts = (List) o;
        // A null list throws NullPointerException, and duplicate strings give duplicate items.
        Intrinsics.checkNotNull(texts);
        Iterable iterable = (Iterable) texts;
        ArrayList idItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String s : (Iterable<String>) iterable) {
            idItems.add(new FilterItem.IdItem(s));
        }
        return idItems;
    }
}
