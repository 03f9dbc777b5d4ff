/*
 * Stateless key type: every instance equals every other, hashes to 0 and prints id=0, and the int
 * constructor ignores its argument.
 */
package com.selratia.base.ui.products.model;

public final class DealValueFetcherIdProvider {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealValueFetcherIdProvider)) {
            return false;
        }
        ((DealValueFetcherIdProvider) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(0);
    }

    public final String toString() {
        return "DealValueFetcherIdProvider(id=0)";
    }

    public DealValueFetcherIdProvider() {
    }

    public DealValueFetcherIdProvider(int i) {
        this();
    }
}
