/*
 * UpgradeStateListener bound to an activity, which also keeps a LongRunningOperationIndicator as
 * host.
 */
package app.ui.main;

import android.app.Activity;

import com.selratia.base.provider.UpgradeStateListener;

public final class PreferenceChangeTarget extends UpgradeStateListener {
    public final LongRunningOperationIndicator host;

    public PreferenceChangeTarget(LongRunningOperationIndicator longRunningOperationIndicator, Activity activity) {
        super(activity);
        this.host = longRunningOperationIndicator;
    }
}
