package com.selratia.base.ui.products;

/**
 * Maps one loaded product to its row in the catalog list.
 */
public interface ProductsItemMapper {

    ProductsItems.Item invoke(Object product);
}
