/*
 * Maps a list of strings to a ProductAction. A non-null first element yields ProductActionCurrency
 * holding it, and an empty list yields the shared ProductActionNone instance.
 */
package com.selratia.base.ui.products.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstStringMapper extends Lambda implements Function1 {
    public static final FirstStringMapper INSTANCE = new FirstStringMapper(1);

    public FirstStringMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List<String> list = (List) obj;
        Intrinsics.checkNotNull(list);
        // firstOrNull also returns null when the first element itself is null, which likewise
        // selects ProductActionNone.
        String str = CollectionsKt.firstOrNull(list);
        return str != null ? new ProductActionFetcher.ProductAction.ProductActionCurrency(str) : ProductActionFetcher.ProductAction.ProductActionNone.INSTANCE;
    }
}
