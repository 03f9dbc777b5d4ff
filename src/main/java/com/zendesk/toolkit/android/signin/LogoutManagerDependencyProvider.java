/*
 * Builds a single-use authentication provider for logout calls. It first creates a ZendeskClient
 * with a cleaned-up base URL, basic HTTP logging and a handler that supplies the given token. The
 * client's ApiAdapter is then wrapped in a DefaultAuthenticationProvider. Each call creates a new
 * client and handler, so the token is fixed for the life of that provider. Nothing is cached
 * between calls.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.api2.ZendeskClient;
import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.provider.impl.DefaultAuthenticationProvider;
import com.zendesk.api2.util.SubdomainUtil;
import com.zendesk.toolkit.android.values.HttpHeaderFieldsFactory;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

final class LogoutManagerDependencyProvider {
    private LogoutManagerDependencyProvider() {
    }

    /**
     * The base URL passes through SubdomainUtil.cleanupSubdomainString before use, so callers may
     * pass a subdomain string rather than a full, already-normalized URL.
     */
    public static com.zendesk.api2.provider.AuthenticationProvider provideAuthenticationProvider(String baseUrl, String authenticationToken) {
        AuthenticationHandler authenticationHandler = new LogoutAuthenticationHandler(authenticationToken);
        ZendeskClient client = new ZendeskClient.Builder()
                .setBaseUrl(SubdomainUtil.cleanupSubdomainString(baseUrl))
                .setLogLevel(HttpLoggingInterceptor.Level.BASIC)
                .setAuthenticationHandler(authenticationHandler)
                .build();
        ApiAdapter apiAdapter = client.getAdapter();
        return new DefaultAuthenticationProvider(apiAdapter);
    }

    /**
     * Authentication handler that only supplies a fixed token. It never flags a request for auth
     * errors and does nothing when authentication fails.
     */
    public static class LogoutAuthenticationHandler implements AuthenticationHandler {
        private final String authenticationToken;

        public LogoutAuthenticationHandler(String authenticationToken) {
            this.authenticationToken = authenticationToken;
        }

        @Override
        public boolean checkRequestForAuthErrors(HttpUrl url) {
            // Always false, so no URL is reported as needing auth-error checks. The empty
            // authenticationFailure below matches this.
            return false;
        }

        @Override
        public void authenticationFailure(ResponseBody errorBody) {
        }

        @Override
        public String fetchAuthenticationToken() {
            // Formats the stored token as a bearer header value on each call.
            return HttpHeaderFieldsFactory.provideAuthenticationBearer(authenticationToken);
        }

    }
}
