/*
 * Guards a loaded price list. A non-empty list passes through unchanged, an empty one throws
 * ProductPricesNotFoundException, and a null one fails the null check first.
 */
package com.selratia.base.ui.products.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NonEmptyPricesCheck extends Lambda implements Function1 {
    /**
     * The check holds no state, so this one shared instance serves every caller.
     */
    public static final NonEmptyPricesCheck INSTANCE = new NonEmptyPricesCheck(1);

    public NonEmptyPricesCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        if (list.isEmpty()) {
            throw new ProductFetcher.ProductPricesNotFoundException();
        }
        return list;
    }
}
