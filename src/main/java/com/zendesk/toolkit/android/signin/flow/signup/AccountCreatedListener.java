package com.zendesk.toolkit.android.signin.flow.signup;

/**
 * The host of the sign-up screens; told once the account has been created.
 */
public interface AccountCreatedListener {

    void onAccountCreated();
}
