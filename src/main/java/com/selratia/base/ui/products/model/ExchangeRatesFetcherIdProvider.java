/*
 * Every instance equals every other, so instances are interchangeable; the id appears only in
 * hashCode and toString, never as a field.
 */
package com.selratia.base.ui.products.model;

// Provides the fixed fetcher id 4.
public final class ExchangeRatesFetcherIdProvider {

    public ExchangeRatesFetcherIdProvider() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ExchangeRatesFetcherIdProvider;
    }

    @Override
    public final int hashCode() {
        // Hashes the constant id, which agrees with equals because all instances compare equal.
        return Integer.hashCode(4);
    }

    @Override
    public final String toString() {
        return "ExchangeRatesFetcherIdProvider(id=4)";
    }

    // The argument is ignored.
    public ExchangeRatesFetcherIdProvider(int i) {
    }
}
