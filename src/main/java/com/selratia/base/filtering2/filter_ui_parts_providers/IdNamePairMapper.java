/*
 * Converts loaded sequence records into BooleanItem options, one per record in input order. Each
 * item is keyed by the record's remote id and labelled with its name.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

public final class IdNamePairMapper extends Lambda implements Function1 {
    public static final IdNamePairMapper INSTANCE = new IdNamePairMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable<SequenceFilterUiPartsProvider.SequenceData> iterable = list;
        // collectionSizeOrDefault presizes the result to the input's size, or to 10 when the input
        // is not a Collection.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SequenceFilterUiPartsProvider.SequenceData sequenceData : iterable) {
            // The remote id is boxed into a Long to serve as the item id.
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(sequenceData.getRemoteId()), sequenceData.getName()));
        }
        return arrayList;
    }

    public IdNamePairMapper(int i) {
        super(i);
    }
}
