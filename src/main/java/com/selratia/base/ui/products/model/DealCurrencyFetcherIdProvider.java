/*
 * Immutable value wrapper around an int id. Equality and hash depend only on that id, so instances
 * built from the same number act as one key in maps and sets.
 */
package com.selratia.base.ui.products.model;

import text.StringBuilderHelper;

public final class DealCurrencyFetcherIdProvider {

    public final int id;

    public DealCurrencyFetcherIdProvider(int i) {
        this.id = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealCurrencyFetcherIdProvider)) {
            return false;
        }
        return this.id == ((DealCurrencyFetcherIdProvider) obj).id;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so id 5 hashes to 5.
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return StringBuilderHelper.appendInt(new StringBuilder("DealCurrencyFetcherIdProvider(id="), this.id, ')');
    }
}
