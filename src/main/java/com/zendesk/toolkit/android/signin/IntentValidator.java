/*
 * Static check that some installed activity can resolve an intent, so callers can avoid
 * ActivityNotFoundException when starting it.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.Intent;

final class IntentValidator {

    private IntentValidator() {
    }

    static boolean systemCanHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
