package com.selratia.base.auth;

import android.accounts.AccountManager;
import android.os.Bundle;

import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

/**
 * Signs in on a background thread through the sign-in toolkit's e-mail and password sign-in, on
 * the subdomain of the toolkit's stored account. A result that arrives while no screen is attached
 * waits for the next one.
 */
public final class LoginTask implements LoginSession, Runnable {
    private LoginCallback callback;
    private Bundle pendingResult;
    private boolean running;
    private String user, password;

    /** Started by a login screen; it keeps no reference to it, as it outlives the screen. */
    public LoginTask(LoginActivity activity) {
    }

    @Override
    public final synchronized void login(String user, String password, LoginCallback callback) {
        this.user = user;
        this.password = password;
        this.callback = callback;
        this.pendingResult = null;
        this.running = true;
        new Thread(this, "login").start();
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            ZendeskAuth auth = ZendeskAuth.getInstance();
            AuthenticationResult authentication = auth.authenticateWithZendeskCredentials(
                    auth.getAuthenticatedAccount().getSubdomain(), user, password).toBlocking().first();
            if (authentication.getResultType() == AuthenticationResultType.SUCCESS) {
                // The app's account setup (LoginSuccessActivity) adds this account with its token.
                result.putString(AccountManager.KEY_ACCOUNT_NAME, auth.getAuthenticatedAccount().getEmail());
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.pipejump");
            } else {
                result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
                result.putString(AccountManager.KEY_ERROR_MESSAGE, authentication.getErrorMessage() != null
                        ? authentication.getErrorMessage() : authentication.getResultType().name());
            }
        } catch (RuntimeException e) {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, String.valueOf(e.getMessage()));
        }
        deliver(result);
    }

    private synchronized void deliver(Bundle result) {
        if (callback == null) {
            pendingResult = result;
            return;
        }
        running = false;
        pendingResult = null;
        callback.onLoginComplete(result);
    }

    @Override
    public final synchronized boolean isRunning() {
        return running;
    }

    @Override
    public final synchronized void attach(LoginCallback callback) {
        this.callback = callback;
        if (pendingResult != null) {
            deliver(pendingResult);
        }
    }

    @Override
    public final synchronized void detach() {
        this.callback = null;
    }
}
