/*
 * Converts loaded loss reasons into BooleanItem options, keeping input order and size. Each item's
 * id is the reason's id as a Long and its label is the reason's name.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemToIdNamePairMapper extends Lambda<List<FilterItem.BooleanItem<Long>>> implements Function1<List<LossReasonFilterUiPartsProvider.LossReason>, List<FilterItem.BooleanItem<Long>>> {
    public static final ItemToIdNamePairMapper INSTANCE = new ItemToIdNamePairMapper(1);

    @Override // Function1
    public final List<FilterItem.BooleanItem<Long>> invoke(List<LossReasonFilterUiPartsProvider.LossReason> obj) {
        List list = (List) obj;
        // A null list throws NullPointerException here, before any item is built.
        Intrinsics.checkNotNull(list);
        Iterable<LossReasonFilterUiPartsProvider.LossReason> iterable = list;
        // Presized to the input size through collectionSizeOrDefault, which falls back to 10 only
        // for an iterable that is not a Collection.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LossReasonFilterUiPartsProvider.LossReason lossReason : iterable) {
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(lossReason.getId()), lossReason.getName()));
        }
        return arrayList;
    }

    public ItemToIdNamePairMapper(int i) {
        super(i);
    }
}
