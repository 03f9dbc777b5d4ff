package com.zendesk.toolkit.android.signin;

/**
 * Constants for interacting with the Zendesk Android Accounts.
 */
final class AccountKeys {

    /**
     * The account type must match the type declared for the authenticator, or AccountManager will
     * not route calls to it.
     */
    static final String ACCOUNT_TYPE = "com.zendesk.account";
    static final String TOKEN_TYPE = "com.zendesk.token";
    /**
     * This key is used both for the options passed to addAccount and for the user data saved on
     * the account.
     */
    static final String KEY_ACCOUNT_PAYLOAD = "com.zendesk.toolkit.android.signin.accountOptions.keys.accountPayload";

    /**
     * Keys for saving authenticator metadata. these are *not* to be confused with the payload keys.  ie, these do NOT
     * get saved with the account
     */
    static final String KEY_ACCOUNT_NAME = "com.zendesk.toolkit.android.signin.accountOptions.keys.accountName";

    /**
     * These keys are not referenced in the files here; payload keys are supplied through a
     * PayloadKeysHolder instead.
     */
    static final String KEY_USER_ID = "com.zendesk.toolkit.android.signin.accountOptions.keys.userId";
    static final String KEY_ACCOUNT_ID = "com.zendesk.toolkit.android.signin.accountOptions.keys.accountId";
    static final String KEY_EMAIL = "com.zendesk.toolkit.android.signin.accountOptions.keys.email";
    static final String KEY_SUBDOMAIN = "com.zendesk.toolkit.android.signin.accountOptions.keys.subdomain";
    static final String KEY_ROLE = "com.zendesk.toolkit.android.signin.accountOptions.keys.role";
    static final String KEY_AUTH_TOKEN = "com.zendesk.toolkit.android.signin.accountOptions.keys.token";

    private AccountKeys() {
        // Ensures static access only
    }
}
