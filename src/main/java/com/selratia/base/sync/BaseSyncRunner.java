/*
 * Runs a subclass's sync only when the shared status handler shows that no sync is in progress. It
 * marks the status RUNNING for the duration and sets it back to NOT_RUNNING afterwards, including
 * when the sync throws. Only the check-and-set runs under the handler's lock; performSync runs
 * outside it.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.SyncResult;
import android.os.Bundle;

import java.util.EnumSet;

public abstract class BaseSyncRunner {

    public final SyncStatusHandler status;
    public BaseSyncRunner(SyncStatusHandler status) {
        this.status = status;
    }

    public final void performGuardedSync(Account account,
                                         Bundle extras,
                                         ContentProviderClient providerClient,
                                         SyncResult syncResult) {
        // PENDING counts as startable as well as NOT_RUNNING; when the status is RUNNING, the call
        // returns without syncing.
        final EnumSet<SyncStatusHandler.SyncStatus> shouldSync = EnumSet.of(SyncStatusHandler.SyncStatus.NOT_RUNNING, SyncStatusHandler.SyncStatus.PENDING);

        SyncStatusHandler status = this.status;
        boolean statusChanged = false;
        // Reading and setting the status in one synchronized block stops two threads from both
        // seeing a startable status and both starting.
        synchronized (status) {
            SyncStatusHandler.SyncStatus currentStatus = status.status;
            if (shouldSync.contains(currentStatus)) {
                status.setStatus(SyncStatusHandler.SyncStatus.RUNNING);
                statusChanged = true;
            }
        }
        if(statusChanged) {
            try {
                performSync(account, extras, providerClient, syncResult);
            } catch (Throwable th) {
                status.setStatus(SyncStatusHandler.SyncStatus.NOT_RUNNING);
                throw th;
            }
            status.setStatus(SyncStatusHandler.SyncStatus.NOT_RUNNING);
        }
    }

    public abstract void onPrepare();

    public abstract void performSync(Account account,
                                     Bundle extras,
                                     ContentProviderClient providerClient,
                                     SyncResult syncResult);
}
