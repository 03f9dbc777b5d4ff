package com.zendesk.toolkit.android.signin;

import bx.m_2;

import rx.internal.util.f_2;

class OAuthAuthenticationObservableBuilder {

    private final ZendeskAccountStore zendeskAccountStore;
    private final AuthenticationListenerManager authenticationListenerManager;

    public OAuthAuthenticationObservableBuilder(ZendeskAccountStore zendeskAccountStore, AuthenticationListenerManager authenticationListenerManager) {
        this.zendeskAccountStore = zendeskAccountStore;
        this.authenticationListenerManager = authenticationListenerManager;
    }

    /**
     * Order matters: the account is saved before mapping, so listeners are notified only after the
     * save.
     */
    public m_2<AuthenticationResult> build(String clientId, OAuthResult oAuthResult) {
        return new f_2<>(oAuthResult)
                .n(new ActionSaveOAuthResultAsAccount(zendeskAccountStore, clientId))
                .w(new FunctionOAuthResultToAuthenticationResult())
                .n(new NotifyLoginAction(authenticationListenerManager));
    }
}
