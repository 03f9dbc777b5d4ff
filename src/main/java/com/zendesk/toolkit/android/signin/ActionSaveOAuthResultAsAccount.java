/*
 * Maps an OAuthResult to a ZendeskAccount for the subdomain fixed at construction, then hands it
 * to SaveValidAccountAction over the given store.
 */
package com.zendesk.toolkit.android.signin;

import rx.functions.Action1;

class ActionSaveOAuthResultAsAccount implements Action1<OAuthResult> {

    private final SaveValidAccountAction saveValidAccountAction;
    private final String subdomain;

    public ActionSaveOAuthResultAsAccount(ZendeskAccountStore accountStore, String subdomain) {
        this.saveValidAccountAction = new SaveValidAccountAction(accountStore);
        this.subdomain = subdomain;
    }

    @Override
    public void call(OAuthResult oAuthResult) {
        ZendeskAccount account = ZendeskAccountMapper.mapFromOAuthResult(subdomain, oAuthResult);
        saveValidAccountAction.call(account);
    }
}
