package com.selratia.base;

import android.accounts.Account;
import android.content.ContentResolver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's sync manager for the runs under Robolectric, whose ContentResolver shadow lacks
 * isSyncPending (the sync runner asks it after each sync): a sync is pending while one was
 * requested for the account and authority, as the shadow counts the requests.
 */
@Implements(ContentResolver.class)
public class SyncPendingShadow extends ShadowContentResolver {
    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        Status status = getStatus(account, authority, false);
        return status != null && status.syncRequests > 0;
    }
}
