/*
 * Sets each catalog product's prices in the held list from a map keyed by product local id, then
 * wraps that same, now mutated, list in TemplatesData with false.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.CatalogProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class TemplatePricesAssigner extends Lambda implements Function1 {
    public final List<CatalogProduct> productTemplates;

    public TemplatePricesAssigner(List<CatalogProduct> list) {
        super(1);
        this.productTemplates = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Map pricesByTemplateLocalId = (Map) obj;
        List<CatalogProduct> list = this.productTemplates;
        for (CatalogProduct product3 : list) {
            // A product absent from the map gets null passed to setPrices. Map values must be
            // Iterable, or the cast throws ClassCastException.
            product3.setPrices((Iterable) pricesByTemplateLocalId.get(product3.localId));
        }
        return new ProductTemplatesModel.TemplatesData(list, false);
    }
}
