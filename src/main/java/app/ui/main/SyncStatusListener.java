/*
 * On each sync status change, sets the first-sync flag on a LongRunningOperationIndicator and asks
 * it to refresh its visibility.
 */
package app.ui.main;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncStatusHandler;

import org.joda.time.DateTime;

public final class SyncStatusListener implements SyncStatusHandler.Listener {
    public final LongRunningOperationIndicator store;
    public final Activity activity;

    public SyncStatusListener(LongRunningOperationIndicator longRunningOperationIndicator, Activity activity) {
        this.store = longRunningOperationIndicator;
        this.activity = activity;
    }

    @Override // com.selratia.base.sync.SyncStatusHandler.Listener
    public final void onStatusChanged(SyncStatusHandler.SyncStatus syncStatus) {
        // The flag is true only while the status is RUNNING and the default preferences lack
        // first_sync_completed=true. For example, a RUNNING sync after the first one has completed
        // yields false, and any other status yields false.
        boolean inFirstSync = false;
        if (syncStatus == SyncStatusHandler.SyncStatus.RUNNING) {
            DateTime lastSyncAttempt = PjSyncRunner.lastSyncAttempt;
            if (!PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("first_sync_completed", false)) {
                inFirstSync = true;
            }
        }
        this.store.firstSyncRunning = inFirstSync;
        this.store.updateVisibility();
    }
}
