/*
 * Fetches the SignupListener from the dependency provider attached to the ZendeskAuth singleton.
 */
package com.zendesk.toolkit.android.signin;

public class SignupListenerFactory {

    public static SignupListener getSignupListener() {
        return ZendeskAuthExtKt.getDependencyProvider(ZendeskAuth.getInstance()).provideSignupListener();
    }
}
