package com.zendesk.toolkit.android.signin;

import gx.f_2;

class FunctionOAuthResultToAuthenticationResult implements f_2<OAuthResult, AuthenticationResult> {

    @Override
    public AuthenticationResult call_2(OAuthResult response) {
        return AuthenticationResultMapper.mapFromOAuthResponse(response);
    }
}
