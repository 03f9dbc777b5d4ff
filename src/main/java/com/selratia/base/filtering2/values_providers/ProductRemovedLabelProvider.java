/*
 * A one-argument function that ignores its input and returns the removed-product string. The
 * string is read from the Context held by the ProductsValuesProvider it wraps, and a null result
 * fails the non-null check.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductRemovedLabelProvider extends Lambda implements Function1 {
    public final ProductsValuesProvider provider;

    public ProductRemovedLabelProvider(ProductsValuesProvider productValuesProvider) {
        super(1);
        provider = productValuesProvider;
    }

    @Override
    public final Object invoke(Object id) {
        String string = provider.context.getString(R.string.filter_removed_product);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
