/*
 * Two-argument function that returns a new list holding the first list's items followed by the
 * second's. MapDataRepository.loadClusters uses it to combine the latest lists from its two
 * streams.
 */
package com.selratia.base.ui.map.representation.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapDataRepository$combineLists extends Lambda implements Function2 {
    public static final MapDataRepository$combineLists INSTANCE = new MapDataRepository$combineLists(2);

    public MapDataRepository$combineLists(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        List list = (List) first;
        List list2 = (List) second;
        // A null list fails here with NullPointerException rather than being treated as empty.
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNull(list2);
        return CollectionsKt.plus(list, list2);
    }
}
