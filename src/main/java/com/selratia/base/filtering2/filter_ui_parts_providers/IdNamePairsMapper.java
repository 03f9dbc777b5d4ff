/*
 * Converts ContactInfo rows into BooleanItem filter options, using the contact id boxed as a Long
 * and the name as the label. It makes one item per row, in the same order. A stateless INSTANCE is
 * shared by callers.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class IdNamePairsMapper extends Lambda<List<FilterItem.BooleanItem<Long>>> implements Function1<List<ContactFilterPartsProvider.ContactInfo>, List<FilterItem.BooleanItem<Long>>> {

    public static final IdNamePairsMapper INSTANCE = new IdNamePairsMapper(1);

    public IdNamePairsMapper(int arity) {
        super(arity);
    }

    @Override
    public final List<FilterItem.BooleanItem<Long>> invoke(List<ContactFilterPartsProvider.ContactInfo> o) {
        List list2 = (List) o;
        // A null list throws NullPointerException here, and an empty list yields an empty item
        // list.
        Intrinsics.checkNotNull(list2);
        Iterable iterable = (Iterable) list2;
        // The capacity is the input size, or 10 when the iterable is not a Collection.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ContactFilterPartsProvider.ContactInfo contactInfo : (Iterable<ContactFilterPartsProvider.ContactInfo>) iterable) {
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(contactInfo.getId()), contactInfo.getName()));
        }
        return arrayList;
    }
}
