/*
 * Wraps the SharedPreferences from which UpgradeStateListener reads the db_upgrade_in_progress
 * flag.
 */
package com.selratia.base.provider;

import android.content.SharedPreferences;

public final class UpgradeStatePreferences {
    public final SharedPreferences preferences;

    public UpgradeStatePreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
