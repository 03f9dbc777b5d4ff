package com.selratia.base.ui.products;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

/**
 * Two callbacks: one receives a chosen CatalogProduct template, the other a saved Product.
 */
public interface ProductsSelectionCallbacks {

    void onVariantSelected(CatalogProduct productTemplate);

    void onItemSaved(Product product);
}
