/*
 * Adapts an Activity to the FilterRefreshable callback, so that each refresh request finishes that
 * activity.
 */
package activities.finish;

import android.app.Activity;

import filtering.ui.FilterRefreshable;

public final class ActivityFinisher implements FilterRefreshable {

    public final Activity activity;

    public ActivityFinisher(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void refresh() {
        this.activity.finish();
    }
}
