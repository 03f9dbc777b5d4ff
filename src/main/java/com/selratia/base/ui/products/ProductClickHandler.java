package com.selratia.base.ui.products;

/**
 * Handles a click on a product of the catalog list.
 */
public interface ProductClickHandler {

    void invoke(Object product);
}
