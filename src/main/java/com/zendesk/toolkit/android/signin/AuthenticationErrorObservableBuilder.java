/*
 * Gives an Observable that emits one AuthenticationResult of type ERROR synchronously on each
 * subscription and then completes.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

final class AuthenticationErrorObservableBuilder {

    private AuthenticationErrorObservableBuilder() {
        // Prevent instances
    }

    public static Observable<AuthenticationResult> build() {
        AuthenticationResult errorResult = AuthenticationResult.build(AuthenticationResultType.ERROR);
        return ScalarSynchronousObservable.create(errorResult);
    }
}
