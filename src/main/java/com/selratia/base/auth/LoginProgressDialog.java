package com.selratia.base.auth;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait shown while a login runs, owned by the login screen.
 */
public final class LoginProgressDialog extends ProgressDialog {

    public LoginProgressDialog(Context context, LoginActivity activity) {
        super(context);
        setOwnerActivity(activity);
    }
}
