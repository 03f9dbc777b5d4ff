/*
 * Contract for persisting one ZendeskAccount, with a listener told which account was removed.
 */
package com.zendesk.toolkit.android.signin;

interface ZendeskAccountStore {
    ZendeskAccount load();

    void save(ZendeskAccount account);

    void clear();

    void setAccountRemovedListener(AccountRemovedListener listener);

    interface AccountRemovedListener {
        void onAccountRemoved(ZendeskAccount account);
    }
}
