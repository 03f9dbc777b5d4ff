/*
 * Builds a CreatedProductInfo from a form's template data and the user's edits, giving it a new
 * random UUID string as its id.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.ui.products.CreatedProductInfo;

import java.util.UUID;

public final class ProductMappingKt {
    public static final CreatedProductInfo toCreatedProductInfo(EditedProduct editedProduct, ProductFormState.ProductData productData) {
        // Template fields come from productData, while currency, selling price, variation,
        // quantity and provider come from editedProduct; productData's own values for those fields
        // are not used. Each call produces a different id.
        return new CreatedProductInfo(UUID.randomUUID().toString(), productData.getName(), productData.getDescription(), productData.getMaxDiscount(), productData.getMaxMarkup(), productData.getSku(), productData.getCost(), productData.getCostCurrency(), productData.getTemplateVersion(), productData.getProductTemplateId(), editedProduct.getCurrency(), editedProduct.getSellingPrice(), editedProduct.getVariation(), editedProduct.getQuantity(), editedProduct.getProviderId(), editedProduct.getProviderName());
    }
}
