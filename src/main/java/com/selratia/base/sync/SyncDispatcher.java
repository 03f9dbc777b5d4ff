/*
 * Starts a sync for an account and extras as an Rx Completable.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.os.Bundle;

public interface SyncDispatcher {
    rx.Completable startSync(Account account, Bundle bundle);
}
