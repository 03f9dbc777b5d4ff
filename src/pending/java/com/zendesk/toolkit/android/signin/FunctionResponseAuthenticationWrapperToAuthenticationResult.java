package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.internal.AuthenticationWrapper;

import gx.f_2;

import retrofit2.Response;

class FunctionResponseAuthenticationWrapperToAuthenticationResult implements f_2<Response<AuthenticationWrapper>, AuthenticationResult> {

    @Override
    public AuthenticationResult call_2(Response<AuthenticationWrapper> response) {
        return AuthenticationResultMapper.mapFromAuthenticationWrapperResponse(response);
    }
}
