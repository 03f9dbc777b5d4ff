/*
 * RxJava action that checks each AuthenticationResult passing through. It notifies the
 * AuthenticationListenerManager only when the result type is SUCCESS, and any other type passes
 * silently. It is used as a doOnNext step, so it never changes the emitted value.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.logger.Logger;

import rx.functions.Action1;

class NotifyLoginAction implements Action1<AuthenticationResult> {

    private static final String TAG = "NotifyLoginAction";

    private final AuthenticationListenerManager authenticationListenerManager;

    @Override
    public void call(AuthenticationResult authenticationResult) {
        if (authenticationResult.getResultType() == AuthenticationResultType.SUCCESS) {
            Logger.d(TAG, "User signed in");
            authenticationListenerManager.notifyLogin();
        }
    }


    public NotifyLoginAction(AuthenticationListenerManager authenticationListenerManager) {
        this.authenticationListenerManager = authenticationListenerManager;
    }

}
