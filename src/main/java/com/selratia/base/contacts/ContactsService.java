/*
 * Hosts a contacts sync adapter for the platform sync framework. onBind creates one SyncAdapter on
 * the first bind, keeps it in a static field shared by all service instances, and returns its
 * binder. The adapter's onPerformSync only checks its arguments for null, so a sync run changes
 * nothing and reports nothing in syncResult.
 */
package com.selratia.base.contacts;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsService extends Service {
    public static final class SyncAdapter extends AbstractThreadedSyncAdapter {
        public SyncAdapter(final Context c, final boolean bool) {
            super(c, bool);
        }

        /**
         * A null argument throws before anything else; otherwise the method returns without
         * syncing.
         */
        @Override
        public final void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
            Intrinsics.checkNotNullParameter(account, "account");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(contentProviderClient, "contentProviderClient");
            Intrinsics.checkNotNullParameter(syncResult, "syncResult");
        }
    }

    /**
     * Created lazily by onBind and reused by later binds of any instance of the service.
     */
    public static SyncAdapter syncAdapter;

    @Override
    public final IBinder onBind(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        final SyncAdapter syncAdapter = ContactsService.syncAdapter;
        final SyncAdapter value;
        if (syncAdapter == null) {
            // autoInitialize is true, so initialize-only sync requests are handled by the base
            // class marking the account as syncable.
            ContactsService.syncAdapter = value = new SyncAdapter(this, true);
        }
        else {
            value = syncAdapter;
        }
        return value.getSyncAdapterBinder();
    }

    @Override
    public final int onStartCommand(final Intent intent, final int n, final int n2) {
        // 2 is Service.START_NOT_STICKY: if the process is killed, the service is not recreated
        // until something starts it again.
        return 2;
    }
}
