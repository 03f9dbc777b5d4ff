package com.selratia.base.ui.products;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

import java.util.List;

/**
 * Two rx Observables of lists: the catalog product templates, and products looked up by deal id.
 */
public interface ProductsRepository {
    rx.Observable<List<CatalogProduct>> observeTemplates();

    rx.Observable<List<Product>> observeUnscheduledProducts(long dealId);
}
