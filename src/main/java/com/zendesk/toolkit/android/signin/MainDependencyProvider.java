/*
 * Interface a host implements to supply the collaborators the sign-in code depends on. These
 * include API access, the listener manager, the account store, payload factory, device and client
 * identifiers, app configuration, OAuth and Google client-id providers, the account settings
 * screen, signup listener and error logger. The interface has no state, and each value comes from
 * whatever the implementation returns.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.AuthenticationHandler;

/**
 * This interface describes the internal dependencies required by Sign in.
 */
public interface MainDependencyProvider {

    /**
     * Unlike the other members, this takes an AuthenticationHandler, so the API can be built with
     * the handler from provideAuthenticationHandler or with another one.
     */
    ZendeskApi provideZendeskApi(AuthenticationHandler authenticationHandler);

    AuthenticationListenerManager provideAuthenticationListenerManager();

    AuthenticationHandler provideAuthenticationHandler();

    ZendeskAccountStore provideAuthenticationStore();

    SignupPayloadFactory provideSignupPayloadFactory();

    String provideUserAgent();

    String provideDeviceId();

    String provideDeviceName();

    String provideClientId();

    AppConfiguration appConfiguration();

    GoogleServerClientIdProvider provideGoogleServerClientIdProvider();

    OAuthProvider provideOAuthProvider();

    OAuthResultNotifier provideOAuthResultNotifier();

    AccountSettingsScreen provideAccountSettingsScreen();

    SignupListener provideSignupListener();

    ErrorLogger provideErrorLogger();

}
