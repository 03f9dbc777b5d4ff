/*
 * Captures an activity together with its class's simple name and the data URI of its launching
 * intent, all read once at construction.
 */
package app.analytics;

import android.app.Activity;
import android.net.Uri;

public final class ActivityScreenInfo {
    public final Activity activity;
    public final String screenName;
    public final Uri screenData;

    public ActivityScreenInfo(Activity activity) {
        this.activity = activity;
        this.screenName = activity.getClass().getSimpleName();
        this.screenData = activity.getIntent().getData();
    }
}
