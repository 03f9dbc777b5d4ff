/*
 * Keeps the signed-in ZendeskAccount in Android's AccountManager, with an in-memory copy in front
 * of it. save caches the account, encrypts it with the app's certificate signature, and asks
 * AccountManager to add an account of AccountKeys.ACCOUNT_TYPE. load returns the cache, or else
 * decrypts the payload of the first account of that type. The single instance listens to its own
 * AccountAuthenticator, so a removal from the system clears the cache and is passed on to the
 * AccountRemovedListener.
 */
package com.zendesk.toolkit.android.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

@SuppressLint("MissingPermission")
final class AccountManagerStore implements ZendeskAccountStore, AccountAuthenticator.AccountStatusListener {

    private static AccountManagerStore instance;

    private final AccountManager accountManager;
    private final AccountAuthenticator authenticator;
    private final String certificateSignature;

    private ZendeskAccount cachedAccount;

    private AccountRemovedListener accountRemovedListener;

    /**
     * The class lock makes sure the instance is created once, and only the first caller's context
     * is used.
     */
    public static AccountManagerStore getInstance(final Context context) {
        synchronized (AccountManagerStore.class) {
            if (instance == null) {
                instance = new AccountManagerStore(context);
            }
        }
        return instance;
    }

    private AccountManagerStore(final Context context) {
        this.accountManager = AccountManager.get(context);
        this.authenticator = new AccountAuthenticator(context);
        this.authenticator.setAccountStatusListener(this);
        this.certificateSignature = SignatureReader.getCertificateSignature(context);
    }

    /**
     * Only the first account of the type is used, and any others are ignored.
     */
    private Account loadAccountFromAccountManager() {
        final Account[] accounts = accountManager.getAccountsByType(AccountKeys.ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }

    @Override
    public void clear() {
        // The cache is dropped first so that load cannot return the old account. The removal is
        // then started without waiting for its result.
        cachedAccount = null;

        final Account account = loadAccountFromAccountManager();
        if (account == null) {
            return;
        }

        accountManager.removeAccount(account, null, null);
    }

    public IBinder getIBinder() {
        return authenticator.getIBinder();
    }

    /**
     * Example: after a process start, the first call reads and decrypts the stored payload and
     * later calls reuse the cache. With no stored account it returns null.
     */
    @Override
    public ZendeskAccount load() {
        if (cachedAccount != null) {
            return cachedAccount;
        }

        final Account account = loadAccountFromAccountManager();
        if (account == null) {
            return null;
        }

        final String encryptedPayload = accountManager.getUserData(account, AccountKeys.KEY_ACCOUNT_PAYLOAD);
        cachedAccount = EncryptedAccountDataBuilder.extractFromEncryptedPayload(certificateSignature, encryptedPayload);

        return cachedAccount;
    }

    /**
     * The listener gets the cached account before the cache is cleared, so it receives null if
     * nothing was loaded or saved since start.
     */
    @Override
    public void onAccountRemovedFromSystem() {
        if (accountRemovedListener != null) {
            accountRemovedListener.onAccountRemoved(cachedAccount);
        }

        cachedAccount = null;
    }

    @Override
    public void save(ZendeskAccount account) {
        if (account == null) {
            return;
        }

        // The account is cached before the asynchronous add, so an immediate load already returns
        // it.
        cachedAccount = account;

        String email = account.getEmail();
        String subdomain = account.getSubdomain();

        final String encryptedPayload = EncryptedAccountDataBuilder.buildEncryptedPayload(certificateSignature, account);

        final Bundle options = BundleBuilder.build();
        // The same email and subdomain always give the same account name, so saving again updates
        // the existing account's payload.
        options.putString(AccountKeys.KEY_ACCOUNT_NAME, AccountDataBuilder.buildAccountName(email, subdomain));
        options.putString(AccountKeys.KEY_ACCOUNT_PAYLOAD, encryptedPayload);

        accountManager.addAccount(AccountKeys.ACCOUNT_TYPE, AccountKeys.TOKEN_TYPE, null, options, null, null, null);
    }

    @Override
    public void setAccountRemovedListener(AccountRemovedListener accountRemovedListener) {
        this.accountRemovedListener = accountRemovedListener;
    }
}
