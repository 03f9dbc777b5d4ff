/*
 * Sign-in providers that a default login option maps to.
 */
package com.zendesk.toolkit.android.signin;

public enum AuthenticationProvider {

    GOOGLE,
    OFFICE_365,
    SSO_PROVIDER,
    ZENDESK
}
