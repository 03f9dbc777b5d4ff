/*
 * Bound service that exposes the app's account authenticator to the platform account manager. The
 * authenticator is built in onCreate with a back-reference to this service, and onBind returns its
 * binder only for the authenticator action, returning null for any other intent.
 */
package com.selratia.base.auth;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import account.AuthAccountAuthenticator;

public class AuthenticationService extends Service {

    public AuthAccountAuthenticator accountAuthenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        return AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())
            ? accountAuthenticator.getIBinder()
            : null;
    }

    @Override
    public final void onCreate() {
        AuthAccountAuthenticator accountAuthenticator = new AuthAccountAuthenticator(this);
        accountAuthenticator.authenticationService = this;
        this.accountAuthenticator = accountAuthenticator;
    }
}
