/*
 * Opens the system sync settings screen, where accounts are listed, and does nothing when no
 * activity on the device handles that intent.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * A tiny object to launch the Android account settings screen.
 */
class AccountSettingsScreen {
    private final Context context;

    public AccountSettingsScreen(final Context context) {
        this.context = context;
    }

    public void showAccounts() {
        final Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);

        if (!IntentValidator.systemCanHandleIntent(context, intent)) {
            return;
        }

        context.startActivity(intent);
    }
}
