/*
 * Turns a Retrofit AuthenticationWrapper response into a ZendeskAccount for the subdomain fixed at
 * construction. It then passes the account to SaveValidAccountAction over the given store, all on
 * the thread that delivers the response.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.internal.AuthenticationWrapper;

import rx.functions.Action1;

import retrofit2.Response;

class ActionSaveAuthenticationWrapperResponseAsAccount implements Action1<Response<AuthenticationWrapper>> {

    private final SaveValidAccountAction saveValidAccountAction;
    private final String subdomain;

    public ActionSaveAuthenticationWrapperResponseAsAccount(ZendeskAccountStore accountStore, String subdomain) {
        this.saveValidAccountAction = new SaveValidAccountAction(accountStore);
        this.subdomain = subdomain;
    }

    @Override
    public void call(Response<AuthenticationWrapper> response) {
        ZendeskAccount account = ZendeskAccountMapper.mapFromAuthenticationWrapper(subdomain, response);
        saveValidAccountAction.call(account);
    }
}
