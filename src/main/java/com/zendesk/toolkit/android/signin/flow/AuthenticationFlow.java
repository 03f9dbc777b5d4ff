package com.zendesk.toolkit.android.signin.flow;

import android.app.Activity;
import android.content.Intent;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

/**
 * Public entry point into the sign-in flow when integrating through callback intents.
 */
public final class AuthenticationFlow {

    /**
     * Passed as the theme to request the default styling.
     */
    public static final int DEFAULT_THEME = 0;

    private AuthenticationFlow() {}

    /**
     * Starts the authentication with a account picker if requested and there are already accounts authenticated,
     * allowing the user to pick one or start with a new one
     *
     * @param callerApplication information about the caller application
     * @param theme style information display the sign in UI
     * @param callerActivity the activity starting the sign in flow
     * @param successIntent the intent to be called in case of success authentication.
     * @param errorIntent the intent to be callend in case of error during the authentication
     * @param showAccountPicker whether the account picker may be shown
     */
    public static void startForCallbackIntent(AppConfiguration callerApplication, int theme, Activity callerActivity, Intent successIntent, Intent errorIntent, boolean showAccountPicker) {
        // The picker is shown only when it is requested and an account is already logged in;
        // otherwise a new sign-in starts.
        if (!showAccountPicker || !ZendeskAuth.getInstance().isLoggedIn()) {
            authenticateNewAccount(callerApplication, theme, callerActivity, successIntent, errorIntent);
        } else {
            showAccountPicker(callerApplication, theme, callerActivity, successIntent, errorIntent);
        }
    }

    /**
     * Retrieves the authentication result type from the received intent.
     * Method to be called when integrating with the toolkit using intents as callbacks.
     *
     * @param fromIntent the intent received as the authentication result
     * @return the authentication result type or null if it is unable to read the result
     */
    public static AuthenticationResultType getAuthenticationResultTypeFromIntent(final Intent fromIntent) {
        return AuthenticationResultIntentMapper.extractAuthenticationResultTypeFromIntent(fromIntent);
    }

    /**
     * Retrieves the application token from the received intent.
     * Method to be called when integrating with the toolkit using intents as callbacks and token exchange was requested.
     *
     * @param fromIntent the intent received as the authentication result
     * @return the application token or null if it is unable to read it
     */
    public static ApplicationToken getApplicationTokenFromIntent(final Intent fromIntent) {
        return AuthenticationResultIntentMapper.extractApplicationTokenFromIntent(fromIntent);
    }

    /**
     * Always starts a fresh sign-in and skips the account picker.
     */
    public static void authenticateNewAccount(AppConfiguration callerApplication, final int theme, final Activity hostActivity, final Intent successIntent, final Intent errorIntent) {
        AuthenticationActivity.startForCallbackIntent(callerApplication, theme, hostActivity, successIntent, errorIntent);
    }

    private static void showAccountPicker(AppConfiguration callerApplication, int theme, Activity hostActivity, Intent successIntent, Intent errorIntent) {
        AccountPickerActivity.startForCallbackIntent(callerApplication, theme, hostActivity,successIntent, errorIntent);
    }
}
