package com.selratia.base.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selratia.base.auth.sku.LoginSuccessActivity;

/**
 * Hands a finished login to the screen on its own thread: an error is shown and the screen stays;
 * a signed-in account goes on to the app's account setup and ends the screen with it as its result.
 */
public final class LoginResultRunnable implements Runnable {
    public final LoginActivity activity;
    public final Bundle result;

    public LoginResultRunnable(LoginActivity activity, Bundle result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        activity.removeDialog(0);
        if (result.containsKey(AccountManager.KEY_ERROR_MESSAGE)) {
            Toast.makeText(activity, result.getString(AccountManager.KEY_ERROR_MESSAGE), Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(new Intent(activity, LoginSuccessActivity.class));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        activity.finish();
    }
}
