package com.zendesk.toolkit.android.signin.flow;

import android.app.Activity;
import android.content.Intent;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.BaseActivity;
import com.zendesk.toolkit.android.signin.NetworkAwareActivity;

/**
 * Class used as a base for FlowEntryPointActivity used to pass additional information from the user to authentication
 *
 */
abstract public class FlowEntryPointActivity extends NetworkAwareActivity {

    private static final String KEY_ZENDESK_APPLICATION = "zendeskApplication";
    private static final String KEY_INTENT_SUCCESS = "intentSuccess";
    private static final String KEY_INTENT_ERROR = "intentError";

    /**
     * Method to be called from an authentication initiator helper class. This allows to start an entry point activity
     * elsewere in the application (or in another application) without any direct reference
     *
     * @param entrypointActivity the Activity class to be used as an entry point
     * @param callerApplication caller app definitions
     * @param callerTheme theme used to show the sign in flow
     * @param callerActivity the activity launching the authentication flow
     * @param successIntent the intent to be called upon success authentication.
     * @param errorIntent the intent to be called upon error.
     */
    public static void startForCallbackIntent(final Class<?> entrypointActivity, final AppConfiguration callerApplication, final int callerTheme, final Activity callerActivity, final Intent successIntent, final Intent errorIntent) {

        // Copies the caller activity's extras into the new intent, and then adds the callback
        // intents and configuration after them.
        final Intent activityIntent = BaseActivity.putThemeToCallerIntent(new Intent(callerActivity, entrypointActivity), callerTheme);
        activityIntent.putExtras(callerActivity.getIntent());

        // Null callbacks are left out, so the extract methods return null for them.
        if (successIntent != null) {
            activityIntent.putExtra(KEY_INTENT_SUCCESS, successIntent);
        }

        if (errorIntent != null) {
            activityIntent.putExtra(KEY_INTENT_ERROR, errorIntent);
        }

        // Written after the copied extras, so it overrides any caller extra with the same key.
        activityIntent.putExtra(KEY_ZENDESK_APPLICATION, callerApplication);
        callerActivity.startActivity(activityIntent);
    }

    /**
     * Gets the intent sent by the initiator class to the entry point.
     *
     * @return the error intent passed to the entry point by the initiator class.
     */
    public Intent extractErrorIntent() {
        // Returns null when no error intent was passed.
        return getIntent().getParcelableExtra(KEY_INTENT_ERROR);
    }

    /**
     * Gets the intent sent by the initiator class to the entry point.
     *
     * @return the success intent passed to the entry point by the initiator class.
     */
    public Intent extractSuccessIntent() {
        return getIntent().getParcelableExtra(KEY_INTENT_SUCCESS);
    }

    /**
     * Returns information about the caller app.
     *
     * @return information about the application consuming the toolkit.
     */
    public AppConfiguration extractAppConfiguration() {
        // Returns null when no configuration was passed.
        return (AppConfiguration)getIntent().getSerializableExtra(KEY_ZENDESK_APPLICATION);
    }
}
