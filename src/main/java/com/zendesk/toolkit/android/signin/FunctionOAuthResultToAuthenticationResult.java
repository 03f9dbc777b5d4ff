/*
 * Adapts AuthenticationResultMapper.mapFromOAuthResponse to an RxJava Func1, so a stream of
 * OAuthResult values can be mapped directly.
 */
package com.zendesk.toolkit.android.signin;

import rx.functions.Func1;

class FunctionOAuthResultToAuthenticationResult implements Func1<OAuthResult, AuthenticationResult> {

    @Override
    public AuthenticationResult call(OAuthResult response) {
        return AuthenticationResultMapper.mapFromOAuthResponse(response);
    }
}
