/*
 * A one-argument function that returns a product template's name; any argument that is not a
 * ProductTemplateInfo throws ClassCastException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemNameExtractor extends Lambda implements Function1 {
    public static final ItemNameExtractor INSTANCE = new ItemNameExtractor(1);

    public ItemNameExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object productTemplateInfo) {
        return ((ProductsValuesProvider.ProductTemplateInfo) productTemplateInfo).getName();
    }
}
