/*
 * Connects the API client's authentication hooks to ZendeskAuth. Each token fetch reads the
 * current account and returns its token as a bearer header value, while error checks and failures
 * are left unhandled.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.toolkit.android.values.HttpHeaderFieldsFactory;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Hooks up Zendesk's {@link AuthenticationHandler} abstraction with our own {@link ZendeskAuth}.
 */
class ApiClientAuthenticationHandler implements AuthenticationHandler {

    private final ZendeskAuth zendeskAuth;

    public ApiClientAuthenticationHandler(ZendeskAuth zendeskAuth) {
        this.zendeskAuth = zendeskAuth;
    }

    /**
     * NOTE: We're grabbing the account synchronously here.
     */
    @Override
    public String fetchAuthenticationToken() {
        // Requires a signed-in account, since the returned account is used without a null check.
        final ZendeskAccount account = zendeskAuth.getAuthenticatedAccount();
        final String token = account.getAuthenticationToken();

        return HttpHeaderFieldsFactory.provideAuthenticationBearer(token);
    }

    @Override
    public boolean checkRequestForAuthErrors(final HttpUrl httpUrl) {
        return false;
    }

    @Override
    public void authenticationFailure(final ResponseBody responseBody) {
        // Ignore
    }
}
