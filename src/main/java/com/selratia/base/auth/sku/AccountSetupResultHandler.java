/*
 * Reacts to a LoginResult delivered to LoginSuccessActivity. It shows a long toast for Failed,
 * InProgress or NoAccess and no message for Success. In every case it then starts the Welcome
 * screen in a new task and finishes the activity. As a Kotlin Function1 of arity one,
 * LoginResultObserver wraps it so LiveData changes reach invoke.
 */
package com.selratia.base.auth.sku;

import android.content.Intent;
import android.widget.Toast;

import com.selratia.base.ui.navigation.Welcome;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AccountSetupResultHandler extends Lambda implements Function1 {
    public final LoginSuccessActivity activity;

    public AccountSetupResultHandler(LoginSuccessActivity loginSuccessActivity) {
        // Passes arity one to Kotlin's Lambda base.
        super(1);
        this.activity = loginSuccessActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        // The three error results are singletons without their own equals, so each check matches
        // only that shared instance.
        if (Intrinsics.areEqual(loginResult, LoginResult.Failed.instance)) {
            LoginSuccessActivity loginSuccessActivity = this.activity;
            int i = LoginSuccessActivity.DEFAULT_FLAG;
            loginSuccessActivity.getClass();
            Toast.makeText(loginSuccessActivity, com.selratia.base.R.string.account_setup_failed, Toast.LENGTH_LONG).show();
        } else if (Intrinsics.areEqual(loginResult, LoginResult.InProgress.instance)) {
            LoginSuccessActivity loginSuccessActivity2 = this.activity;
            int i10 = LoginSuccessActivity.DEFAULT_FLAG;
            loginSuccessActivity2.getClass();
            Toast.makeText(loginSuccessActivity2, com.selratia.base.R.string.account_setup_in_progress, Toast.LENGTH_LONG).show();
        } else if (Intrinsics.areEqual(loginResult, LoginResult.NoAccess.instance)) {
            LoginSuccessActivity loginSuccessActivity3 = this.activity;
            int i11 = LoginSuccessActivity.DEFAULT_FLAG;
            loginSuccessActivity3.getClass();
            Toast.makeText(loginSuccessActivity3, com.selratia.base.R.string.no_access_to_sell_product, Toast.LENGTH_LONG).show();
        } else if (loginResult instanceof LoginResult.Success) {
            // A successful setup shows no message.
        }
        // Reached after every branch, including a null or unmatched value, because neither
        // equality nor instanceof matches null; navigation therefore happens whatever the result.
        LoginSuccessActivity loginSuccessActivity4 = this.activity;

        Intent intent = Welcome.Intents.intentFor(loginSuccessActivity4);
        // The Welcome screen opens in a new task, and finish then removes this in-progress screen
        // from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginSuccessActivity4.startActivity(intent);
        loginSuccessActivity4.finish();
        return Unit.INSTANCE;
    }
}
