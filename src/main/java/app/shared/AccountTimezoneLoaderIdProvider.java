/*
 * Wraps an int loader id in a value type whose equality, hash and string form all depend on that
 * id alone.
 */
package app.shared;

import text.StringBuilderHelper;

public final class AccountTimezoneLoaderIdProvider {
    public final int loaderId;

    public AccountTimezoneLoaderIdProvider(int loaderId) {
        this.loaderId = loaderId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountTimezoneLoaderIdProvider)) {
            return false;
        }
        // Two providers built with the same id, such as 7 and 7, are equal even as distinct
        // objects.
        return this.loaderId == ((AccountTimezoneLoaderIdProvider) obj).loaderId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.loaderId);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("AccountTimezoneLoaderIdProvider(loaderId="), this.loaderId, ')');
    }
}
