/*
 * Stateless function, used through INSTANCE, mapping each DealSourceFilterPartsProvider.IdText to
 * a BooleanItem whose id is the entry's id boxed as Long and whose label is its name.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class LongLabelPairsMapper extends Lambda<List<FilterItem.BooleanItem<Long>>> implements Function1<List<DealSourceFilterPartsProvider.IdText>, List<FilterItem.BooleanItem<Long>>> {
    public static final LongLabelPairsMapper INSTANCE = new LongLabelPairsMapper(1);

    @Override
    public final List<FilterItem.BooleanItem<Long>> invoke(List<DealSourceFilterPartsProvider.IdText> obj) {
        List<DealSourceFilterPartsProvider.IdText> list = (List) obj;
        // A null list fails here; order is kept, duplicates are not removed and an empty list
        // gives an empty result.
        Intrinsics.checkNotNull(list);
        Iterable<DealSourceFilterPartsProvider.IdText> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DealSourceFilterPartsProvider.IdText idText : iterable) {
            // Same mapping as IdNameEntryPairsMapper, applied to a different IdText type.
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(idText.getId()), idText.getName()));
        }
        return arrayList;
    }

    public LongLabelPairsMapper(int arity) {
        super(arity);
    }
}
