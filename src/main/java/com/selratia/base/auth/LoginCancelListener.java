package com.selratia.base.auth;

import android.content.DialogInterface;

/**
 * Cancelling the wait lets the screen go: the running login no longer reports to it.
 */
public final class LoginCancelListener implements DialogInterface.OnCancelListener {
    public final LoginActivity activity;

    public LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.loginSession.detach();
    }
}
