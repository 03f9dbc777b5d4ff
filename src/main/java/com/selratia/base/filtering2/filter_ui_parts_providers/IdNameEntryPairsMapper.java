/*
 * Stateless function, used through INSTANCE, mapping each IdFilterPartsProvider.IdText to a
 * BooleanItem keyed by its id boxed as Long and labelled by its name, keeping input order.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class IdNameEntryPairsMapper extends Lambda<List<FilterItem.BooleanItem<Long>>> implements Function1<List<IdFilterPartsProvider.IdText>, List<FilterItem.BooleanItem<Long>>> {
    public static final IdNameEntryPairsMapper INSTANCE = new IdNameEntryPairsMapper(1);

    @Override
    public final List<FilterItem.BooleanItem<Long>> invoke(List<IdFilterPartsProvider.IdText> obj) {
        List<IdFilterPartsProvider.IdText> list = (List) obj;
        // A null input list fails here; an empty list yields an empty result, and the output is
        // sized up front from the input.
        Intrinsics.checkNotNull(list);
        Iterable<IdFilterPartsProvider.IdText> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (IdFilterPartsProvider.IdText idNameEntry : iterable) {
            // No deduplication: repeated ids produce repeated items.
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(idNameEntry.getId()), idNameEntry.getName()));
        }
        return arrayList;
    }

    public IdNameEntryPairsMapper(int arity) {
        super(arity);
    }
}
