/*
 * Rx action that saves an emitted account to the store only when it is non-null and reports itself
 * valid; other accounts are dropped without error.
 */
package com.zendesk.toolkit.android.signin;

import rx.functions.Action1;

class SaveValidAccountAction implements Action1<ZendeskAccount> {

    private final ZendeskAccountStore accountStore;

    public SaveValidAccountAction(ZendeskAccountStore accountStore) {
        this.accountStore = accountStore;
    }

    @Override
    public void call(ZendeskAccount account) {
        if (account != null && account.isValid()) {
            accountStore.save(account);
        }
    }
}
