/*
 * Routes a Boolean from an RxJava stream to one of three static CredentialsPresenter callbacks,
 * chosen by the kind fixed at construction, and passes along the CredentialsView held by the
 * instance.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import rx.functions.Action1;

public final class CredentialsBooleanAction implements Action1 {
    // Selects which presenter callback this instance stands for.
    public final int kind;
    public final CredentialsView view;

    public CredentialsBooleanAction(CredentialsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void call(Object value) {
        // The value is cast to Boolean, so any other emission throws ClassCastException; kind 0
        // goes to email validity, 1 to password validity, and any other number to submit
        // enablement.
        switch (kind) {
            case 0:
                CredentialsPresenter.onEmailValidChanged(view, (Boolean) value);
                return;
            case 1:
                CredentialsPresenter.onPasswordValidChanged(view, (Boolean) value);
                return;
            default:
                CredentialsPresenter.onSubmitEnabledChanged(view, (Boolean) value);
                return;
        }
    }
}
