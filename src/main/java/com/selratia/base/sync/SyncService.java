/*
 * Bound service through which the system sync framework reaches the sync adapter. onCreate builds
 * the adapter from the application component's context and sync runner, and onBind returns the
 * adapter's binder. Android calls onCreate before onBind, so the field is set by then.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;

public class SyncService extends Service {

    public SyncAdapterImpl syncAdapter;

    @Override
    public final IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ApplicationComponentImpl appComponent = BaseApplication.serviceComponent(this).appComponent;
        Context context = appComponent.getContext();
        BaseSyncRunner syncRunner = appComponent.syncRunnerProvider.get();
        SyncAdapterImpl adapter = appComponent.syncModule.provideSyncAdapter(context, syncRunner);
        // Throws NullPointerException if the module returned null, so the field is never set to
        // null.
        dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
        this.syncAdapter = adapter;
    }

    /**
     * Asks the system sync framework to sync the provider for each "com.pipejump" account; the
     * framework then binds this service and runs its adapter.
     */
    public static void requestSync(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.pipejump");
        for (Account account : accounts) {
            // An empty Bundle means the request carries no extras; one request goes out per
            // account, and none when there are no accounts.
            ContentResolver.requestSync(account, ProviderContract.AUTHORITY, new Bundle());
        }
    }
}
