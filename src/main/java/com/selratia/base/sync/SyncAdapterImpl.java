/*
 * Android sync adapter that forwards each sync run to a BaseSyncRunner and sends both cancel
 * callbacks to the runner's onPrepare.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public final class SyncAdapterImpl extends AbstractThreadedSyncAdapter {
    public final BaseSyncRunner syncPerformer;

    public SyncAdapterImpl(Context context, BaseSyncRunner baseSyncRunner) {
        // true asks AbstractThreadedSyncAdapter to auto-initialize the adapter.
        super(context, true);
        this.syncPerformer = baseSyncRunner;
    }

    @Override
    public final void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        // The authority argument is not passed on; only the account, extras, provider client and
        // result reach the runner.
        this.syncPerformer.performGuardedSync(account, bundle, contentProviderClient, syncResult);
    }

    @Override
    public final void onSyncCanceled(Thread thread) {
        // The thread-specific cancel delegates to the no-argument version, so both cancel paths
        // reach onPrepare.
        onSyncCanceled();
    }

    @Override
    public final void onSyncCanceled() {
        this.syncPerformer.onPrepare();
    }
}
