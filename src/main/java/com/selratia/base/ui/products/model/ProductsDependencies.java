/*
 * Bundles three collaborators for product form code; ProductDataBuilder reads the feature flag
 * store from here to decide the starting selling price and variation.
 */
package com.selratia.base.ui.products.model;

import app.features.BooleanMetadataStorer;

public final class ProductsDependencies {
    public final BooleanMetadataStorer booleanMetadataStorer;
    public final ProductActionFetcher priceTypeSource;
    public final ProductsRequestContext productStore;

    public ProductsDependencies(ProductsRequestContext productsRequestContext, ProductActionFetcher productActionFetcher, BooleanMetadataStorer booleanMetadataStorer) {
        this.productStore = productsRequestContext;
        this.priceTypeSource = productActionFetcher;
        this.booleanMetadataStorer = booleanMetadataStorer;
    }
}
