/*
 * Adapts AuthenticationResultMapper.mapFromAuthenticationWrapperResponse to an RxJava Func1,
 * mapping each Retrofit Response<AuthenticationWrapper> in a stream to an AuthenticationResult.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.internal.AuthenticationWrapper;

import rx.functions.Func1;

import retrofit2.Response;

class FunctionResponseAuthenticationWrapperToAuthenticationResult implements Func1<Response<AuthenticationWrapper>, AuthenticationResult> {

    @Override
    public AuthenticationResult call(Response<AuthenticationWrapper> response) {
        return AuthenticationResultMapper.mapFromAuthenticationWrapperResponse(response);
    }
}
