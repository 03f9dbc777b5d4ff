/*
 * Watches SharedPreferences for the db_upgrade_in_progress key and copies its boolean into a
 * LongRunningOperationIndicator, whose visibility then follows that flag. The constructor takes
 * the activity's default preferences and wraps them in UpgradeStatePreferences. The change
 * callback casts this to PreferenceChangeTarget to reach the indicator, so each subclass must also
 * be a PreferenceChangeTarget. The constructor does not register the listener; changes arrive only
 * once it is registered on the preferences.
 */
package com.selratia.base.provider;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import app.ui.main.LongRunningOperationIndicator;
import app.ui.main.PreferenceChangeTarget;

public abstract class UpgradeStateListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences preferences;
    public final UpgradeStatePreferences upgradePreferences;

    public UpgradeStateListener(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        this.preferences = sharedPreferences;
        this.upgradePreferences = new UpgradeStatePreferences(this.preferences);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        UpgradeStatePreferences upgradeStatePreferences = this.upgradePreferences;
        upgradeStatePreferences.getClass();
        // The constant comes first in equals, so a null key, or any key other than this one, is
        // ignored without a NullPointerException. A missing value reads as false, which sets
        // upgradeRunning to false.
        if ("db_upgrade_in_progress".equals(str)) {
            boolean b = upgradeStatePreferences.preferences.getBoolean("db_upgrade_in_progress", false);
            // Throws ClassCastException for a subclass that is not a PreferenceChangeTarget.
            PreferenceChangeTarget preferenceChangeTarget = (PreferenceChangeTarget) this;
            LongRunningOperationIndicator longRunningOperationIndicator = preferenceChangeTarget.host;
            longRunningOperationIndicator.upgradeRunning = b;
            longRunningOperationIndicator.updateVisibility();
        }
    }
}
