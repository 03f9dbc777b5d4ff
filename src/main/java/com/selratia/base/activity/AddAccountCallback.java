package com.selratia.base.activity;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;

/**
 * Receives the result of the "com.pipejump" account creation started by Welcome, and makes the new
 * account the current user on its first run. Without an account Welcome has nothing to open, so it
 * finishes.
 */
final class AddAccountCallback implements AccountManagerCallback<Bundle> {

    private final Welcome welcome;

    AddAccountCallback(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        Bundle result;
        try {
            result = future.getResult();
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            welcome.finish();
            return;
        }
        welcome.setCurrentUser(result.getString(AccountManager.KEY_ACCOUNT_NAME), true);
    }
}
