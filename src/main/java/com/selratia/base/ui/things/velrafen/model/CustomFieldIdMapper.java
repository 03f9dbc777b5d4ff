/*
 * Turns a list of numeric ids into a set of custom-field keys, one VelraFenField.CustomField per
 * id, shared through the single INSTANCE.
 */
package com.selratia.base.ui.things.velrafen.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import velrafen.VelraFenField;

public final class CustomFieldIdMapper extends Lambda implements Function1 {
    public static final CustomFieldIdMapper INSTANCE = new CustomFieldIdMapper(1);

    public CustomFieldIdMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails here with a NullPointerException rather than inside the loop.
        Intrinsics.checkNotNull(list);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Number id : (Iterable<Number>) list) {
            long longValue = id.longValue();
            arrayList.add(new VelraFenField.CustomField(longValue));
        }
        // The set drops repeated equal keys, and an empty list gives an empty set.
        return CollectionsKt.toSet(arrayList);
    }
}
