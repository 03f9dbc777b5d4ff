/*
 * Supplies two bindings, a BookingsAccountPreferencesLoaderIdProvider built with 2, and the given
 * AccountEnabledSourceImpl returned under its AccountEnabledSource interface.
 */
package com.selratia.base.ui.deals;

import app.shared.AccountEnabledSource;
import app.shared.AccountEnabledSourceImpl;
import app.shared.BookingsAccountPreferencesLoaderIdProvider;

public final class DealListModule {
    public final BookingsAccountPreferencesLoaderIdProvider provideBookingsAccountPreferencesLoaderIdProvider() {
        return new BookingsAccountPreferencesLoaderIdProvider(2);
    }

    public final AccountEnabledSource provideBookingsAccountPreferencesFetcher(AccountEnabledSourceImpl fetcher) {
        return fetcher;
    }
}
