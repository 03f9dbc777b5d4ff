/*
 * Stateless function, used through INSTANCE, mapping each SourceFilterPartsProvider.IdText to a
 * BooleanItem with the id boxed as Long and the name as label.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class SelectedLongLabelPairsMapper extends Lambda<List<FilterItem.BooleanItem<Long>>> implements Function1<List<SourceFilterPartsProvider.IdText>, List<FilterItem.BooleanItem<Long>>> {
    public static final SelectedLongLabelPairsMapper INSTANCE = new SelectedLongLabelPairsMapper(1);

    @Override
    public final List<FilterItem.BooleanItem<Long>> invoke(List<SourceFilterPartsProvider.IdText> obj) {
        List<SourceFilterPartsProvider.IdText> list = (List) obj;
        // A null list fails here; order is kept and duplicates pass through, and an empty input
        // gives an empty list.
        Intrinsics.checkNotNull(list);
        Iterable<SourceFilterPartsProvider.IdText> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SourceFilterPartsProvider.IdText idText : iterable) {
            // Identical in shape to LongLabelPairsMapper; only the IdText source type differs.
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(idText.getId()), idText.getName()));
        }
        return arrayList;
    }

    public SelectedLongLabelPairsMapper(int arity) {
        super(arity);
    }
}
