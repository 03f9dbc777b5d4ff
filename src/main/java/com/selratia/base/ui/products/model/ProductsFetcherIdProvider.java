/*
 * Every instance equals every other, so instances are interchangeable; both ids appear only in
 * hashCode and toString.
 */
package com.selratia.base.ui.products.model;

// Provides the fixed fetcher ids 1 (products) and 2 (prices).
public final class ProductsFetcherIdProvider {

    public ProductsFetcherIdProvider() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProductsFetcherIdProvider;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids as 2 + 1 * 31 = 33, which agrees with equals treating all instances
        // alike.
        return Integer.hashCode(2) + (Integer.hashCode(1) * 31);
    }

    @Override
    public final String toString() {
        return "ProductsFetcherIdProvider(productsFetcherId=1, pricesFetcherId=2)";
    }

    // The argument is ignored.
    public ProductsFetcherIdProvider(int i) {
    }
}
