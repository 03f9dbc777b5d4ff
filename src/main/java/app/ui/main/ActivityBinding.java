/*
 * Wraps a FragmentActivity with the inherited scroll-tracking fields, resetting them to 0, -1, -1,
 * false and false before storing the activity.
 */
package app.ui.main;

import androidx.fragment.app.FragmentActivity;

public final class ActivityBinding extends ScrollStateTracker {

    public final FragmentActivity activity;

    public ActivityBinding(FragmentActivity activity) {
        super();
        {
            this.scrollState = 0;
            this.pendingFirstVisible = -1;
            this.lastVisibleEnd = -1;
            this.initialized = false;
            this.scrolledPastEnd = false;
        }
        this.activity = activity;
    }
}
