/*
 * Wraps an int loader id as a value type; AccountEnabledSourceImpl passes its loaderId to
 * observeLoader for the account preferences query.
 */
package app.shared;

import text.StringBuilderHelper;

public final class BookingsAccountPreferencesLoaderIdProvider {
    public final int loaderId;

    public BookingsAccountPreferencesLoaderIdProvider(int loaderId) {
        this.loaderId = loaderId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingsAccountPreferencesLoaderIdProvider)) {
            return false;
        }
        // Equality compares only loaderId, so a provider built with 3 equals any other built with
        // 3, and hashCode agrees.
        return this.loaderId == ((BookingsAccountPreferencesLoaderIdProvider) obj).loaderId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.loaderId);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("BookingsAccountPreferencesLoaderIdProvider(loaderId="), this.loaderId, ')');
    }
}
