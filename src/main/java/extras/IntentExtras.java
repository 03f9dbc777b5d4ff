/*
 * Static helpers that read a long or boolean extra and return null when the key is absent, instead
 * of a default.
 */
package extras;

import android.content.Intent;

public final class IntentExtras {
    private IntentExtras() {
    }

    public static Long getOptionalLongExtra(Intent intent, String key) {
        return getLong(intent, key);
    }

    public static Long getLong(Intent intent, String key) {
        // The hasExtra check is what tells a stored 0 apart from a missing key.
        if (!intent.hasExtra(key)) {
            return null;
        }
        // If the key holds a value that is not a long, getLongExtra returns the 0L default.
        return Long.valueOf(intent.getLongExtra(key, 0L));
    }

    public static Boolean getBoolean(Intent intent, String key) {
        if (!intent.hasExtra(key)) {
            return null;
        }
        return Boolean.valueOf(intent.getBooleanExtra(key, false));
    }
}
