/*
 * Turns a loaded list of product rows into its first ProductData. It throws
 * ProductNotFoundException when the list is empty or its first element is null.
 */
package com.selratia.base.ui.products.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProductNotFoundCheck extends Lambda implements Function1 {
    public static final ProductNotFoundCheck INSTANCE = new ProductNotFoundCheck(1);

    public ProductNotFoundCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list fails here with a null-check error rather than a not-found error.
        Intrinsics.checkNotNull(list);
        // Only the first row is used, and any further rows are ignored.
        ProductFormState.ProductData productData = (ProductFormState.ProductData) CollectionsKt.firstOrNull(list);
        if (productData == null) {
            throw new ProductFetcher.ProductNotFoundException();
        }
        return productData;
    }
}
