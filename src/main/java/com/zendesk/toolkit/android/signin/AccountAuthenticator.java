/*
 * Acts as the Android account authenticator for adding accounts and approving their removal, and
 * the other authenticator operations throw UnsupportedOperationException. addAccount works
 * synchronously: it builds an Account named from the options, copies the payload string into user
 * data, and registers both with AccountManager. It answers with a bundle holding either the
 * account name and type or an error message. If the same account already exists, only its payload
 * is overwritten. Removal is always allowed, and the AccountStatusListener, if one is set, is told
 * before the answer is returned.
 */
package com.zendesk.toolkit.android.signin;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.zendesk.logger.Logger;

@SuppressWarnings({"SameReturnValue", "WeakerAccess"})
class AccountAuthenticator extends AbstractAccountAuthenticator {
    private static final String TAG = "AccountAuthenticator";

    // Obtained from the constructor's context and used both to add accounts and to update an
    // existing account's payload.
    private final AccountManager accountManager;
    // Optional and replaceable at any time; while it is null, removal requests are still allowed
    // but nobody is notified.
    private AccountStatusListener accountStatusListener;

    public AccountAuthenticator(final Context context) {
        super(context);
        accountManager = AccountManager.get(context);
    }

    // The response callback, token type and required features are not used. The finished bundle is
    // returned directly, so the account is already added or updated when this returns.
    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType, final String authTokenType, final String[] requiredFeatures, final Bundle options) throws NetworkErrorException {
        final Account addedAccount = addAccountSynchronously(accountType, options);
        return buildResultBundle(addedAccount);
    }

    @SuppressLint("MissingPermission")
    private Account addAccountSynchronously(final String type, final Bundle options) {
        final Account account = buildAccount(type, options);
        final Bundle userData = buildUserData(options);
        // The password is null because credentials live only in the payload user data.
        // addAccountExplicitly returns false if the account already exists or cannot be added.
        // An existing account gets its payload updated; any other failure maps to null here.
        final boolean didAddAccount = accountManager.addAccountExplicitly(account, null, userData);
        if (!didAddAccount) {
            // Account equality compares name and type, so saving again under the same name finds
            // the earlier account here.
            for (final Account existing : accountManager.getAccountsByType(type)) {
                if (existing.equals(account)) {
                    accountManager.setUserData(account, AccountKeys.KEY_ACCOUNT_PAYLOAD, userData.getString(AccountKeys.KEY_ACCOUNT_PAYLOAD));
                    return account;
                }
            }
        }
        return !didAddAccount ? null : account;
    }

    // The Account constructor rejects an empty name or type with IllegalArgumentException, so the
    // options must carry KEY_ACCOUNT_NAME.
    private Account buildAccount(final String type, final Bundle options) {
        Logger.d(TAG, "Building account " + type);
        final String name = options.getString(AccountKeys.KEY_ACCOUNT_NAME);
        return new Account(name, type);
    }

    // A null account means the add failed and no matching account existed; it becomes
    // KEY_ERROR_MESSAGE. Otherwise the name and type are returned.
    private Bundle buildResultBundle(final Account account) {
        Bundle result = BundleBuilder.build();

        if (account == null) {
            Logger.d(TAG, "Error adding account to AccountManager");
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Couldn't add account");
        } else {
            Logger.d(TAG, "Success adding account to AccountManager");
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        }

        return result;
    }

    // Only the payload entry is stored with the account, while the name goes into the Account
    // itself. A missing payload is stored under its key as null.
    private Bundle buildUserData(final Bundle options) {
        Bundle userData = BundleBuilder.build();
        String accountPayload = options.getString(AccountKeys.KEY_ACCOUNT_PAYLOAD);
        Logger.d(TAG, "Adding payload to account");
        userData.putString(AccountKeys.KEY_ACCOUNT_PAYLOAD, accountPayload);
        return userData;
    }

    // Only adding and removal are supported; this override and the following ones up to
    // getAccountRemovalAllowed throw.
    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account, final Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response, final Account account, final String[] features) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(final String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    // The listener runs before true is returned, while the account is still registered. The
    // account argument must be non-null because it is logged.
    @Override
    public Bundle getAccountRemovalAllowed(final AccountAuthenticatorResponse response, final Account account) throws NetworkErrorException {
        Logger.d(TAG, "Account Removed: " + account.toString());

        if (accountStatusListener != null) {
            accountStatusListener.onAccountRemovedFromSystem();
        }

        final Bundle result = BundleBuilder.build();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);

        return result;
    }

    // AccountManagerStore registers itself here, so it can drop its cached account when the system
    // removes the account.
    public void setAccountStatusListener(final AccountStatusListener accountStatusListener) {
        this.accountStatusListener = accountStatusListener;
    }

    public interface AccountStatusListener {
        void onAccountRemovedFromSystem();
    }
}
