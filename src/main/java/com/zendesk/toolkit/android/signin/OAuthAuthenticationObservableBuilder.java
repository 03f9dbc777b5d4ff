/*
 * Turns an OAuth result already in hand into an observable of AuthenticationResult, saving the
 * account and notifying listeners on the way. The builder holds the account store and listener
 * manager. Each build call makes a fresh single-value chain that does nothing until it is
 * subscribed.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

class OAuthAuthenticationObservableBuilder {

    private final ZendeskAccountStore zendeskAccountStore;
    private final AuthenticationListenerManager authenticationListenerManager;

    public OAuthAuthenticationObservableBuilder(ZendeskAccountStore zendeskAccountStore, AuthenticationListenerManager authenticationListenerManager) {
        this.zendeskAccountStore = zendeskAccountStore;
        this.authenticationListenerManager = authenticationListenerManager;
    }

    public Observable<AuthenticationResult> build(String clientId, OAuthResult oAuthResult) {
        // Order matters: the account is saved before mapping and before the login notice, so
        // listeners see the account already stored. If saving throws, mapping and notification are
        // skipped and the subscriber gets the error.
        return ScalarSynchronousObservable.create(oAuthResult)
                .doOnNext(new ActionSaveOAuthResultAsAccount(zendeskAccountStore, clientId))
                .map(new FunctionOAuthResultToAuthenticationResult())
                .doOnNext(new NotifyLoginAction(authenticationListenerManager));
    }
}
