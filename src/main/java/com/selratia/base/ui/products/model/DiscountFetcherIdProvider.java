/*
 * Every instance equals every other, so instances are interchangeable; the id appears only in
 * hashCode and toString, never as a field.
 */
package com.selratia.base.ui.products.model;

// Provides the fixed fetcher id 3.
public final class DiscountFetcherIdProvider {

    public DiscountFetcherIdProvider() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DiscountFetcherIdProvider;
    }

    @Override
    public final int hashCode() {
        // Hashes the constant id, which agrees with equals because all instances compare equal.
        return Integer.hashCode(3);
    }

    @Override
    public final String toString() {
        return "DiscountFetcherIdProvider(id=3)";
    }

    // The argument is ignored.
    public DiscountFetcherIdProvider(int i) {
    }
}
