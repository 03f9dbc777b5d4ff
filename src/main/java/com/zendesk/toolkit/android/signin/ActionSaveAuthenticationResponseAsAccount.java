/*
 * Turns a Retrofit Authentication response into a ZendeskAccount for the subdomain fixed at
 * construction. It then passes the account to SaveValidAccountAction over the given store, all on
 * the thread that delivers the response.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.authentication.Authentication;

import rx.functions.Action1;

import retrofit2.Response;

class ActionSaveAuthenticationResponseAsAccount implements Action1<Response<Authentication>> {

    private final SaveValidAccountAction saveValidAccountAction;
    private final String subdomain;

    public ActionSaveAuthenticationResponseAsAccount(ZendeskAccountStore accountStore, String subdomain) {
        this.saveValidAccountAction = new SaveValidAccountAction(accountStore);
        this.subdomain = subdomain;
    }

    @Override
    public void call(Response<Authentication> response) {
        ZendeskAccount account = ZendeskAccountMapper.mapFromAuthentication(subdomain, response);
        saveValidAccountAction.call(account);
    }
}
