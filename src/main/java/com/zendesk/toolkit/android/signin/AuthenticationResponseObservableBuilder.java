package com.zendesk.toolkit.android.signin;

import rx.Observable;

import com.zendesk.api2.model.authentication.Authentication;

import retrofit2.Response;

/**
 * Take care of mapping from server response {@link Authentication} to {@link AuthenticationResult}
 * to be used later to make the decision about the action to take. <p/>
 * The response is saved as the user's account and the login is notified to the listeners.
 */
class AuthenticationResponseObservableBuilder {

    private final ZendeskAccountStore zendeskAccountStore;
    private final NotifyLoginAction notifyLoginAction;

    public AuthenticationResponseObservableBuilder(
            ZendeskAccountStore zendeskAccountStore,
            AuthenticationListenerManager authenticationListenerManager
    ) {
        this.zendeskAccountStore = zendeskAccountStore;
        this.notifyLoginAction = new NotifyLoginAction(authenticationListenerManager);
    }

    public Observable<AuthenticationResult> build(
            String subdomain,
            Observable<Response<Authentication>> authenticationResponse
    ) {
        ActionSaveAuthenticationResponseAsAccount mapFromAuthenticationWithSubdomain =
                new ActionSaveAuthenticationResponseAsAccount(
                        zendeskAccountStore,
                        subdomain
                );

        return authenticationResponse
                .doOnNext(mapFromAuthenticationWithSubdomain)
                .map(new FunctionResponseAuthenticationToAuthenticationResult())
                .doOnNext(notifyLoginAction);
    }
}
