/*
 * Sends a best-effort logout request. It gets an authentication provider for the base URL and
 * token from LogoutManagerDependencyProvider and wraps the logout call as an RxJava observable.
 * Any error is swallowed, and it subscribes with an empty subscriber, so the caller never learns
 * the outcome. The class has only static methods, and the private constructor blocks
 * instantiation.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.task.ZendeskRxJavaAdapter;
import com.zendesk.toolkit.android.values.HttpHeaderFieldsFactory;

import rx.functions.Func1;

import rx.observers.Subscribers;

final class LogoutManager {

    private LogoutManager() {
    }

    private static com.zendesk.api2.provider.AuthenticationProvider buildAuthenticationProvider(final String baseUrl, final String authenticationToken) {
        return  LogoutManagerDependencyProvider.provideAuthenticationProvider(baseUrl, authenticationToken);
    }

    /**
     * The token is used twice: as the bearer value passed to logout, and through the handler the
     * provider was built with. Nothing is returned or rethrown to the caller.
     */
    public static void logout(String baseUrl, String authenticationToken) {
        final com.zendesk.api2.provider.AuthenticationProvider authenticationProvider = buildAuthenticationProvider(baseUrl, authenticationToken);

        // Errors are mapped to null and the result is discarded
        ZendeskRxJavaAdapter
                .toObservable(authenticationProvider.logout(HttpHeaderFieldsFactory.provideAuthenticationBearer(authenticationToken)))
                .onErrorReturn(new Func1<Throwable, Void>() {
                    @Override
                    public Void call(Throwable throwable) {
                        // Returning null turns any failure into a normal value, so the empty
                        // subscriber never gets an onError.
                        return null;
                    }
                })
                .subscribe(Subscribers.empty());
    }

}
