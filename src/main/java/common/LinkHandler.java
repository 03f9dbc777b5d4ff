package common;

import android.app.Activity;
import analytics.Analytics;

/**
 * Handles the links that the link screen opens, from the host activity.
 */
public final class LinkHandler {
    public final Activity activity;
    public final Analytics navigator;

    public LinkHandler(Activity activity, Analytics navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }
}
