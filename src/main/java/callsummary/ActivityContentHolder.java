/*
 * Immutable bundle of an activity, its content resolver and an analytics reporter, kept in public
 * final fields for callers that need all three together.
 */
package callsummary;

import app.analytics.GatheringReporter;
import android.app.Activity;
import android.content.ContentResolver;

public final class ActivityContentHolder {
    public final Activity activity;
    public final ContentResolver contentResolver;
    public final GatheringReporter interactions;

    public ActivityContentHolder(Activity activity, ContentResolver contentResolver, GatheringReporter gatheringReporter) {
        this.activity = activity;
        this.contentResolver = contentResolver;
        this.interactions = gatheringReporter;
    }
}
