/*
 * Overlays a spinning progress indicator with a caption on a view while a database upgrade or the
 * first sync is running. wrapWithIndicator puts a FrameLayout in the view's place in its parent,
 * holding the view and the inflated indicator. attach registers the sync-status listener and a
 * shared-preference listener and reads the current upgrade flag; detach removes both, so the two
 * calls must be paired. updateVisibility works from the upgradeRunning and firstSyncRunning flags:
 * it shows or hides the indicator, starts or stops the animation and notifies the
 * IndicatorCallback listeners.
 */
package app.ui.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import checks.Preconditions;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.sync.SyncStatusHandler;

import java.util.HashSet;

public final class LongRunningOperationIndicator {

    public final View progressView;
    public final TextView captionView;
    public final HashSet<IndicatorCallback> listeners;
    public final View indicatorView;
    public final SyncStatusHandler syncStatus;
    public final ViewGroup container;
    public final SyncStatusListener syncListener;
    public final Animation spinAnimation;
    public final PreferenceChangeTarget upgradeListener;

    /**
     * Set from the db_upgrade_in_progress preference in attach; when both flags are set, its
     * caption wins over the first-sync caption.
     */
    public boolean upgradeRunning;
    public boolean firstSyncRunning;
    /**
     * Records whether spinAnimation is running, so repeated visible updates don't restart it.
     */
    public boolean animating;

    /**
     * The view must have a parent and be one of its children, otherwise an exception is thrown.
     */
    public static LongRunningOperationIndicator wrapWithIndicator(Activity activity, View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        Preconditions.checkNotNull(parent, "Cannot attach LongRunningOperationIndicator to a view without parent");
        FrameLayout v = new FrameLayout(activity);
        // The wrapper takes over the view's layout params so it fills the same slot, and the view
        // is then set to fill the wrapper.
        v.setLayoutParams(view.getLayoutParams());
        for (int i = 0; i < parent.getChildCount(); ++i) {
            if (parent.getChildAt(i) == view) {
                parent.removeView(view);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                v.addView(view);
                // Inserting at index i keeps the sibling order: a view at position 2 leaves its
                // wrapper at position 2.
                parent.addView(v, i);
                return new LongRunningOperationIndicator(activity, v);
            }
        }
        throw new IllegalStateException();
    }

    public LongRunningOperationIndicator(Activity activity, ViewGroup container) {
        listeners = new HashSet<>();
        spinAnimation = AnimationUtils.loadAnimation(activity, R.anim.icon_rotate);
        this.container = container;
        // Inflated without attaching and then added after the wrapped view, so the FrameLayout
        // draws it on top of that view.
        indicatorView = LayoutInflater.from(activity).inflate(R.layout.long_running_operation_indicator, container, false);
        captionView = (TextView) indicatorView.findViewById(R.id.progress_indicator_caption);
        container.addView(indicatorView);
        progressView = indicatorView.findViewById(R.id.progress_indicator);
        syncStatus = BaseApplication.instance.appComponent.syncStatusProvider();
        upgradeListener = new PreferenceChangeTarget(this, activity);
        syncListener = new SyncStatusListener(this, activity);
    }

    public final void updateVisibility() {
        boolean visible = firstSyncRunning || upgradeRunning;
        if (visible) {
            final int text;
            // The final else is unreachable because visible means at least one flag is set.
            if (upgradeRunning) {
                text = R.string.db_upgrade_running;
            } else if (firstSyncRunning) {
                text = R.string.first_sync_running;
            } else {
                throw new IllegalStateException();
            }
            captionView.setText(text);
        }
        indicatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (!animating) {
                progressView.startAnimation(spinAnimation);
                animating = true;
            }
        } else {
            progressView.clearAnimation();
            animating = false;
        }
        // Listeners are notified on every call, whether or not the visibility changed.
        for (IndicatorCallback listener : listeners) {
            listener.onChanged();
        }
    }

    public final void attach() {
        // Adding the listener and reading the status happen under the same lock, and the posted
        // call delivers that status on the handler's thread so the indicator starts in the current
        // state.
        synchronized (syncStatus) {
            syncStatus.listeners.add(syncListener);
            SyncStatusHandler.SyncStatus state = syncStatus.status;
            syncStatus.handler.post(() -> syncListener.onStatusChanged(state));
        }
        upgradeListener.preferences.registerOnSharedPreferenceChangeListener(upgradeListener);
        // Read directly because the preference listener only reports later changes.
        upgradeRunning = upgradeListener.upgradePreferences.preferences.getBoolean("db_upgrade_in_progress", false);
        updateVisibility();
    }

    public final void detach() {
        syncStatus.listeners.remove(syncListener);
        upgradeListener.preferences.unregisterOnSharedPreferenceChangeListener(upgradeListener);
    }
}
