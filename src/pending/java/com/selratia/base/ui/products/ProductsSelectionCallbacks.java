package com.selratia.base.ui.products;

import com.selratia.base.api.model.Product2;
import com.selratia.base.api.model.ProductTemplate;

public interface ProductsSelectionCallbacks {

    void onVariantSelected(ProductTemplate productTemplate);

    void onItemSaved(Product2 product);
}
