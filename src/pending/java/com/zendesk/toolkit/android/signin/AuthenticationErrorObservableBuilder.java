package com.zendesk.toolkit.android.signin;

import bx.m_2;

import rx.internal.util.f_2;

final class AuthenticationErrorObservableBuilder {

    private AuthenticationErrorObservableBuilder() {
        // Prevent instances
    }

    public static m_2<AuthenticationResult> build() {
        AuthenticationResult errorResult = AuthenticationResult.build(AuthenticationResultType.ERROR);
        return new f_2<>(errorResult);
    }
}
