/*
 * Converts start requests into Bundle extras and sends every entry point through
 * requestSyncWithExtras, which checks for an account, an active system sync and the shared status
 * before dispatching. startSync returns the Completable to the caller, while forceSync and
 * requestSync subscribe to it themselves. When dispatch is skipped, the caller gets an already
 * completed Completable, so a skipped request looks the same as a finished one.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.selratia.base.util.AccountHelper;

import java.util.AbstractCollection;
import java.util.EnumSet;

/**
 * Turns sync requests into a single dispatch through SyncDispatcher, letting at most one sync
 * move from NOT_RUNNING to PENDING at a time.
 */
public final class SyncStarterImpl implements SyncForcer {
    public final AccountHelper accountManagerUtils;
    public final SyncDispatcher syncDispatcher;
    public final SyncStatusHandler syncStatusHandler;
    public final SystemSync systemSync;

    public SyncStarterImpl(SystemSync systemSync, SyncStatusHandler syncStatusHandler, SyncDispatcher syncDispatcher, AccountHelper accountManagerUtils) {
        this.systemSync = systemSync;
        this.syncStatusHandler = syncStatusHandler;
        this.syncDispatcher = syncDispatcher;
        this.accountManagerUtils = accountManagerUtils;
    }

    @Override // com.selratia.base.sync.SyncForcer
    public final rx.Completable startSync(SyncStartTypes syncStartType) {
        Bundle bundle = new Bundle();
        // Type and metadata travel as strings under fixed keys, and the metadata is flattened with
        // toString.
        bundle.putString("sync_start_type", syncStartType.getType());
        bundle.putString("sync_start_metadata", syncStartType.getMetadata().toString());
        return requestSyncWithExtras(bundle);
    }

    @Override // com.selratia.base.sync.SyncForcer
    public final void forceSync() {
        // No extras are set, so the dispatched sync carries no start type.
        Bundle EMPTY = Bundle.EMPTY;
        requestSyncWithExtras(EMPTY).subscribe();
    }

    @Override // com.selratia.base.sync.SyncForcer
    public final void requestSync(SyncStartType syncStartType) {
        Bundle bundle = new Bundle();
        bundle.putString("sync_start_type", syncStartType.getType());
        bundle.putString("sync_start_metadata", syncStartType.getMetadata().toString());
        requestSyncWithExtras(bundle).subscribe();
    }

    public final rx.Completable requestSyncWithExtras(Bundle args) {
        Account account = this.accountManagerUtils.getAccount();
        rx.Completable outcome;
        // Without an account, nothing is started.
        if (account != null) {
            SystemSync systemSync = this.systemSync;
            // A sync that is already active in the system for this authority also skips dispatch.
            if (!ContentResolver.isSyncActive(account, systemSync.authority)) {
                AbstractCollection<SyncStatusHandler.SyncStatus> notRunning = EnumSet.of(SyncStatusHandler.SyncStatus.NOT_RUNNING);
                SyncStatusHandler.SyncStatus pending = SyncStatusHandler.SyncStatus.PENDING;
                SyncStatusHandler syncStatusHandler = this.syncStatusHandler;
                boolean wasNotRunning;
                // Move the status from NOT_RUNNING to PENDING under the handler's lock
                synchronized (syncStatusHandler) {
                    // Check and update happen in one block synchronized on the handler, so two
                    // callers of this method cannot both see NOT_RUNNING; if the status is PENDING
                    // or any other value, nothing changes.
                    wasNotRunning = notRunning.contains(syncStatusHandler.status);
                    if (wasNotRunning) {
                        syncStatusHandler.setStatus(pending);
                    }
                }
                if (wasNotRunning) {
                    // A queued system sync for the account and authority is cancelled before the
                    // dispatcher starts its own.
                    ContentResolver.cancelSync(account, systemSync.authority);
                    return this.syncDispatcher.startSync(account, args);
                }
                // Already completed result
                outcome = rx.Completable.complete();
                return outcome;
            }
        }
        outcome = rx.Completable.complete();
        return outcome;
    }
}
