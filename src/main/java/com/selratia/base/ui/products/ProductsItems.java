package com.selratia.base.ui.products;

import com.selratia.base.api.model.CatalogProduct;

/**
 * Rows of the products catalog list.
 */
public final class ProductsItems {

    /**
     * One product template's row: its local id and name (what the row shows).
     */
    public static final class Item {
        public final long localId;
        public final String name;

        public Item(CatalogProduct product) {
            this.localId = product.localId;
            this.name = product.name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
