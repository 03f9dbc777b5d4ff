/*
 * A QueryResult that holds only an attribute name and notification URIs. getRowName and isRowNull
 * both throw UnsupportedOperationException, so any per-row lookup on it fails.
 */
package app.telderen.fetchers;

import com.google.common.collect.ImmutableSet;

import app.filters.FilterAttribute;

public final class UnsupportedCursorResult extends FilterAttribute.QueryResult {
    @Override
    public final String getRowName(long rowId) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public final boolean isRowNull(long rowId) {
        throw new UnsupportedOperationException("Unsupported");
    }

    public UnsupportedCursorResult(String attributeName, ImmutableSet allNotificationUris) {
        super(attributeName, allNotificationUris);
    }
}
