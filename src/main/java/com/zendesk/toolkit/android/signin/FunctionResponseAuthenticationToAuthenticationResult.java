/*
 * Adapts AuthenticationResultMapper.mapFromAuthenticationResponse to an RxJava Func1, so a stream
 * of Retrofit Response<Authentication> values maps straight to AuthenticationResult.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.authentication.Authentication;

import rx.functions.Func1;

import retrofit2.Response;

class FunctionResponseAuthenticationToAuthenticationResult implements Func1<Response<Authentication>, AuthenticationResult> {

    @Override
    public AuthenticationResult call(Response<Authentication> response) {
        return AuthenticationResultMapper.mapFromAuthenticationResponse(response);
    }
}
