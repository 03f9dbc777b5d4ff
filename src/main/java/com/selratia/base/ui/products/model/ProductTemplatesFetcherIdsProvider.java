/*
 * Every instance equals every other, so instances are interchangeable; both ids appear only in
 * hashCode and toString.
 */
package com.selratia.base.ui.products.model;

// Provides the fixed fetcher ids 0 (templates) and 1 (prices).
public final class ProductTemplatesFetcherIdsProvider {

    public ProductTemplatesFetcherIdsProvider() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProductTemplatesFetcherIdsProvider;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids as 1 + 0 * 31 = 1, which agrees with equals treating all instances
        // alike.
        return Integer.hashCode(1) + (Integer.hashCode(0) * 31);
    }

    @Override
    public final String toString() {
        return "ProductTemplatesFetcherIdsProvider(templatesFetcherId=0, pricesFetcherId=1)";
    }

    // The argument is ignored.
    public ProductTemplatesFetcherIdsProvider(int i) {
    }
}
