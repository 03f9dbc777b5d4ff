/*
 * Two-argument function that calls setPrices on the given CatalogProduct with the given list and
 * returns that same product instance. LambdaAdapter's two-argument call relies on it.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.CatalogProduct;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TemplateItemsSetter extends Lambda implements Function2 {
    public static final TemplateItemsSetter INSTANCE = new TemplateItemsSetter(2);

    public TemplateItemsSetter(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CatalogProduct item = (CatalogProduct) obj;
        List prices = (List) obj2;
        // The second argument must be a List, or the cast above throws ClassCastException.
        item.setPrices((Iterable) prices);
        return item;
    }
}
