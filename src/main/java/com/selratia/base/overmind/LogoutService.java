/*
 * Background service that, for each delivered intent, runs the logout action from the application
 * component and then opens the welcome screen.
 */
package com.selratia.base.overmind;

import android.content.Intent;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.util.NonNullIntentService;

import app.session.LogoutAction;

public class LogoutService extends NonNullIntentService {

    public static final int NO_FLAGS = 0;
    public final LogoutAction logoutHandler;

    public LogoutService() {
        super("LogoutService");
        // Built in the constructor from the application's service component, so the handler exists
        // before any intent arrives.
        logoutHandler = ApplicationComponentImpl.createLogoutHandler(BaseApplication.serviceComponent(this).appComponent);
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        logoutHandler.perform();
        Welcome.start(this);
    }
}
