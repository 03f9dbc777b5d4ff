/*
 * Empty-view controller that also shows a long-running-operation indicator, driven by sync status
 * and a database-upgrade preference flag. The indicator uses the layout's dedicated container when
 * present and otherwise wraps the controller's own container. register connects the indicator to
 * the sync handler and shared preferences and pushes their current state into it. unregister
 * removes those same listeners, so the two calls are meant to be paired. isLoading also counts the
 * indicator's animation as loading.
 */
package app.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selratia.base.R;
import com.selratia.base.provider.UpgradeStateListener;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.EmptyViewController;
import com.google.android.material.appbar.AppBarLayout;

public class LongRunningOperationToolbar extends EmptyViewController implements IndicatorCallback {

    public final LongRunningOperationIndicator indicator;

    public LongRunningOperationToolbar(Activity activity, View container, @Nullable Integer icon, @StringRes int emptyTextId, @StringRes int emptySubtextId) {
        super(activity, container, icon, emptyTextId, emptySubtextId);
        final ViewGroup operationContainer = (ViewGroup) container.findViewById(R.id.long_running_operation_indicator_container);
        // Falls back to wrapping the inherited container when the layout has no
        // long_running_operation_indicator_container.
        if (operationContainer != null) {
            indicator = new LongRunningOperationIndicator(activity, operationContainer);
        } else {
            indicator = LongRunningOperationIndicator.wrapWithIndicator(activity, this.container);
        }
        // Called only after indicator is assigned, so the guard in setLoading lets it through.
        setLoading(true);
    }

    @Override
    public final void unregister() {
        super.unregister();
        LongRunningOperationIndicator indicator = this.indicator;
        indicator.syncStatus.listeners.remove(indicator.syncListener);
        UpgradeStateListener upgradeListener = indicator.upgradeListener;
        upgradeListener.preferences.unregisterOnSharedPreferenceChangeListener(upgradeListener);
        indicator.listeners.remove(this);
    }

    @Override
    public final void register() {
        super.register();
        LongRunningOperationIndicator indicator = this.indicator;
        SyncStatusListener syncListener = indicator.syncListener;
        SyncStatusHandler syncStatusHandler = indicator.syncStatus;
        // Adding the listener and reading the status under the handler's lock keeps the snapshot
        // consistent with the registration. The status reaches the listener later through the
        // posted runnable, not during this call.
        synchronized (syncStatusHandler) {
            syncStatusHandler.listeners.add(syncListener);
            SyncStatusHandler.SyncStatus state = syncStatusHandler.status;
            syncStatusHandler.handler.post(() -> syncListener.onStatusChanged(state));
        }
        PreferenceChangeTarget upgradeListener = indicator.upgradeListener;
        upgradeListener.preferences.registerOnSharedPreferenceChangeListener(upgradeListener);
        // Reads the upgrade flag now, so visibility is correct before any preference change
        // arrives; a missing key counts as false.
        boolean upgradeInProgress = upgradeListener.upgradePreferences.preferences.getBoolean("db_upgrade_in_progress", false);
        LongRunningOperationIndicator target = upgradeListener.host;
        target.upgradeRunning = upgradeInProgress;
        target.updateVisibility();
        // The toolbar joins the indicator's listeners last, after its state has been set.
        indicator.listeners.add(this);
    }

    @Override
    public final boolean isLoading() {
        // indicator is null only while the superclass constructor runs, hence the check.
        return loading || (indicator != null && indicator.animating);
    }

    @Override
    public final void setLoading(boolean loading) {
        // Calls made before indicator is assigned, such as from the superclass constructor, are
        // ignored.
        if (indicator != null) {
            super.setLoading(loading);
        }
    }

    @Override
    public final void onAttachedToCoordinator(CoordinatorLayout parent, View child, AppBarLayout appBarLayout) {
        super.onAttachedToCoordinator(parent, child, appBarLayout);
        if (indicator != null) {
            ViewGroup.LayoutParams layoutParams = indicator.container.getLayoutParams();
            // Fills the space below the app bar, e.g. a 1920 px parent with the app bar bottom at
            // 168 px gives 1752 px.
            layoutParams.height = parent.getHeight() - appBarLayout.getBottom();
            indicator.container.setLayoutParams(layoutParams);
        }
    }
}
