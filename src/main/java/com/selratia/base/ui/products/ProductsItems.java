package com.selratia.base.ui.products;

/**
 * Rows of the products catalog list.
 */
public final class ProductsItems {

    /**
     * One product row. No caller reads a member of it, so it holds none.
     */
    public static final class Item {
    }
}
