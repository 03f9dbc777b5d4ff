/*
 * For a list of catalog products, observes a loader built from that list and passes each result
 * first through PriceInfoGroupingMapper and then through TemplatePricesAssigner. The assigner sets
 * each product's prices from the resulting map and wraps the list in TemplatesData.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.CatalogProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProductListTransformer extends Lambda implements Function1 {
    public final ProductTemplatesModel source;

    public ProductListTransformer(ProductTemplatesModel productTemplatesModel) {
        super(1);
        this.source = productTemplatesModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List<CatalogProduct> productTemplates = (List) obj;
        ProductTemplatesModel productTemplatesModel = this.source;
        // The same list instance goes to both the loader and the assigner, so the assigner mutates
        // the very product objects that the loader was built from.
        return productTemplatesModel.loaderObservable.observeLoader(1, true, new ProductTemplatesByIdLoader(productTemplates)).map(new LambdaAdapter(PriceInfoGroupingMapper.INSTANCE, 14)).map(new LambdaAdapter(new TemplatePricesAssigner(productTemplates), 15));
    }
}
