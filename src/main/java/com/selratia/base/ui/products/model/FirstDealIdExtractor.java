/*
 * Shared one-argument function that returns the first Long of a list and throws
 * ProductDealIdFetcher.DealNotFoundException when there is none.
 */
package com.selratia.base.ui.products.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class FirstDealIdExtractor extends Lambda implements Function1 {
    public static final FirstDealIdExtractor FIRST_DEAL_ID = new FirstDealIdExtractor(1);

    public FirstDealIdExtractor(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        // firstOrNull yields null for an empty list, and a null first element also ends in the
        // throw below.
        Long firstDealId = (Long) CollectionsKt.firstOrNull(list);
        if (firstDealId != null) {
            return firstDealId;
        }
        throw new ProductDealIdFetcher.DealNotFoundException();
    }
}
