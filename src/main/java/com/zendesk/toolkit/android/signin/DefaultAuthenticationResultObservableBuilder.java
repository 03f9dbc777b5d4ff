/*
 * Turns an OAuthResult into an Observable of AuthenticationResult. Every call uses the subdomain,
 * account store and listener manager given at construction.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import com.zendesk.logger.Logger;

import rx.functions.Func1;

class DefaultAuthenticationResultObservableBuilder implements Func1<OAuthResult, Observable<AuthenticationResult>> {

    private static final String TAG = "DefaultObservable";
    private final String subdomain;
    private final ZendeskAccountStore zendeskAccountStore;
    private final AuthenticationListenerManager authenticationListenerManager;

    public DefaultAuthenticationResultObservableBuilder(final String subdomain,
            final ZendeskAccountStore zendeskAccountStore,
            final AuthenticationListenerManager authenticationListenerManager) {
        this.subdomain = subdomain;
        this.zendeskAccountStore = zendeskAccountStore;
        this.authenticationListenerManager = authenticationListenerManager;
    }

    @Override
    public Observable<AuthenticationResult> call(OAuthResult response) {
        // Only a non-null result that is both valid and complete is authenticated; null, invalid
        // and incomplete results all end in the error observable.
        if (response != null && response.isValid() && response.isOAuthComplete()) {
            Logger.d(TAG, "Received complete oAuthResult");
            // A fresh builder is made on each call, and it shares this object's store and listener
            // manager.
            OAuthAuthenticationObservableBuilder observableBuilder = new OAuthAuthenticationObservableBuilder(zendeskAccountStore, authenticationListenerManager);
            return observableBuilder.build(subdomain, response);
        } else {
            Logger.d(TAG, "Invalid oAuthResult");
            return AuthenticationErrorObservableBuilder.build();
        }
    }
}
