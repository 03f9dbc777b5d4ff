/*
 * Singleton function that turns a set of VelraFenField values into a set holding a
 * SeldeVanField.DealField wrapper for each element, joined with SeldeVanStateMapper.dealFieldKeys.
 * The elements go through a list and then toSet, so duplicates that are equal collapse, and the
 * order follows the input set followed by those keys. A null argument fails the not-null check.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Set;

import velrafen.VelraFenField;

public final class SetToChoiceList extends Lambda implements Function1 {
    public static final SetToChoiceList INSTANCE = new SetToChoiceList(1);

    @Override
    public final Object invoke(Object p0) {
        Iterable iterable = (Set) p0;
        Intrinsics.checkNotNull(iterable);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (VelraFenField velraFenField : (Iterable<VelraFenField>) iterable) {
            arrayList.add(new SeldeVanField.DealField(velraFenField));
        }
        return CollectionsKt.toSet(CollectionsKt.plus(arrayList, SeldeVanStateMapper.dealFieldKeys));
    }

    public SetToChoiceList(int arity) {
        super(arity);
    }
}
