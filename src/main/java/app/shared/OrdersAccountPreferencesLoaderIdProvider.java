/*
 * Wraps an int loader id as a value type; OrdersEnabledSourceImpl passes its loaderId to
 * observeLoader for the orders preferences query.
 */
package app.shared;

import text.StringBuilderHelper;

public final class OrdersAccountPreferencesLoaderIdProvider {
    public final int loaderId;

    public OrdersAccountPreferencesLoaderIdProvider(int loaderId) {
        this.loaderId = loaderId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdersAccountPreferencesLoaderIdProvider)) {
            return false;
        }
        // Only loaderId is compared, so two instances built with 4 are equal and share a hash.
        return this.loaderId == ((OrdersAccountPreferencesLoaderIdProvider) obj).loaderId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.loaderId);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("OrdersAccountPreferencesLoaderIdProvider(loaderId="), this.loaderId, ')');
    }
}
