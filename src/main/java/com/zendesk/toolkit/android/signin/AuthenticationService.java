/*
 * Android bound service whose binder comes from the AccountManagerStore instance obtained in
 * onCreate, which the service lifecycle runs before onBind.
 */
package com.zendesk.toolkit.android.signin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {

    private AccountManagerStore accountManagerStore;

    @Override
    public IBinder onBind(Intent intent) {
        return accountManagerStore.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        accountManagerStore = AccountManagerStore.getInstance(this);
    }
}
