/*
 * Maps ProductTemplateInfo rows to BooleanItem options, using each template id as the item id and
 * its name as the label, and keeps order and size. A stateless INSTANCE is shared. It consumes the
 * list type that NameAndIdUnionLoader's loader yields.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class NamedPairsToFilterItems extends Lambda<List<FilterItem.BooleanItem<String>>> implements Function1<List<ProductFilterPartsProvider.ProductTemplateInfo>, List<FilterItem.BooleanItem<String>>> {

    public static final NamedPairsToFilterItems INSTANCE = new NamedPairsToFilterItems(1);

    public NamedPairsToFilterItems(int arity) {
        super(arity);
    }

    @Override
    public final List<FilterItem.BooleanItem<String>> invoke(List<ProductFilterPartsProvider.ProductTemplateInfo> o) {
        List list2 = (List) o;
        // A null list throws NullPointerException, and an empty list gives an empty result. The
        // capacity falls back to 10 when the input is not a Collection.
        Intrinsics.checkNotNull(list2);
        Iterable iterable = (Iterable) list2;
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ProductFilterPartsProvider.ProductTemplateInfo productTemplateInfo : (Iterable<ProductFilterPartsProvider.ProductTemplateInfo>) iterable) {
            arrayList.add(new FilterItem.BooleanItem(productTemplateInfo.getId(), productTemplateInfo.getName()));
        }
        return arrayList;
    }
}
