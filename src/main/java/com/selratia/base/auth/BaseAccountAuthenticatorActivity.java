/*
 * AppCompat activity base that answers an account-manager request. onCreate picks up the
 * AccountAuthenticatorResponse from the intent and marks the request as continued. finish replies
 * with resultBundle when one was set, or with a canceled error when none was. The response is
 * cleared after the reply, so a second finish call does not reply again.
 */
package com.selratia.base.auth;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAccountAuthenticatorActivity extends AppCompatActivity {

    public AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    public Bundle resultBundle = null;

    @Override
    public final void finish() {
        if (accountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response means later finish calls skip the reply entirely.
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the activity was not started by the account manager, and then finish
        // sends no reply.
        accountAuthenticatorResponse =
            (AccountAuthenticatorResponse) getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        if (accountAuthenticatorResponse != null) {
            accountAuthenticatorResponse.onRequestContinued();
        }
    }
}
