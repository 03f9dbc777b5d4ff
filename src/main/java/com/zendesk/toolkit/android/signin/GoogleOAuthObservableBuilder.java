/*
 * Turns an OAuthResult from the Google sign-in path into an Observable of AuthenticationResult. A
 * complete result is authenticated directly, as in DefaultAuthenticationResultObservableBuilder.
 * An incomplete one is first traded for an account through
 * zendeskApi.exchangeGoogleTokenForZendesk, using the subdomain, client id and device details
 * fixed at construction. AuthenticationResponseObservableBuilder then processes the response
 * stream that the exchange returns. A null or invalid result becomes the error observable.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.logger.Logger;

import rx.functions.Func1;

import retrofit2.Response;

class GoogleOAuthObservableBuilder implements Func1<OAuthResult, Observable<? extends AuthenticationResult>> {

    private static final String TAG = "GoogleObservable";
    private final ZendeskAccountStore zendeskAccountStore;
    private final AuthenticationListenerManager authenticationListenerManager;
    private final ZendeskApi zendeskApi;
    private final String subdomain;
    private final String clientId;
    private final String deviceName;
    private final String deviceId;

    public GoogleOAuthObservableBuilder(
            ZendeskAccountStore zendeskAccountStore,
            AuthenticationListenerManager authenticationListenerManager,
            ZendeskApi zendeskApi,
            String subdomain,
            String clientId,
            final String deviceName,
            final String deviceId
    ) {
        this.zendeskAccountStore = zendeskAccountStore;
        this.authenticationListenerManager = authenticationListenerManager;
        this.zendeskApi = zendeskApi;
        this.subdomain = subdomain;
        this.clientId = clientId;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }


    @Override
    public Observable<? extends AuthenticationResult> call(OAuthResult response) {
        if (response != null && response.isValid()) {
            // Unlike in DefaultAuthenticationResultObservableBuilder, a valid but incomplete
            // result is not an error here; it takes the exchange branch.
            if (response.isOAuthComplete()) {
                Logger.d(TAG, "Received complete oAuthResult: Google");
                final OAuthAuthenticationObservableBuilder observableBuilder = new OAuthAuthenticationObservableBuilder(zendeskAccountStore, authenticationListenerManager);
                return observableBuilder.build(subdomain, response);
            } else {
                Logger.d(TAG, "Exchanging incomplete Google oAuthResult by ZendeskAccount");
                // Sends the result's email and access token together with the device name and id
                // stored at construction.
                final Observable<Response<Authentication>> observable = zendeskApi.exchangeGoogleTokenForZendesk(subdomain, clientId, response.getEmail(), response.getAccessToken(), deviceName, deviceId);
                AuthenticationResponseObservableBuilder observableBuilder = new AuthenticationResponseObservableBuilder(zendeskAccountStore, authenticationListenerManager);
                return observableBuilder.build(subdomain, observable);
            }
        } else {
            // Null and invalid results both take this path.
            Logger.d(TAG, "Invalid oAuthResult: Google");
            return AuthenticationErrorObservableBuilder.build();
        }
    }
}
