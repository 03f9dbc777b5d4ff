package com.zendesk.toolkit.android.signin;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * IntentService which is used to make a logout call if requested.
 */
public class LogoutService extends IntentService {

    private static final String SUBDOMAIN = "com.zendesk.toolkit.android.signin.extra.subdomain";
    private static final String AUTHENTICATION_TOKEN = "com.zendesk.toolkit.android.signin.extra.authenticationToken";

    /**
     * Starts this service to perform a logout call for the provided subdomain and authenticationToken. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void logout(Context context, String subdomain, String authenticationToken) {
        // Both values go in as extras; onHandleIntent reads them back under the same keys.
        Intent intent = new Intent(context, LogoutService.class);
        intent.putExtra(SUBDOMAIN, subdomain);
        intent.putExtra(AUTHENTICATION_TOKEN, authenticationToken);
        context.startService(intent);
    }

    private void logout(String baseUrl, String authenticationToken) {
        LogoutManager.logout(baseUrl, authenticationToken);
    }

    public LogoutService() {
        super("LogoutService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final String authenticationToken = intent.getStringExtra(AUTHENTICATION_TOKEN);
        final String subdomain = intent.getStringExtra(SUBDOMAIN);
        // The subdomain is passed on as the base URL, which is cleaned up further down before use.
        logout(subdomain, authenticationToken);
    }

}
