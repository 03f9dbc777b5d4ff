package callsummary;

import app.analytics.GatheringReporter;
import android.app.Activity;

/**
 * Pairs an activity with its analytics reporter.
 */
public final class ActivityInteractionsHolder {
    public final Activity activity;
    public final GatheringReporter interactions;

    // Every variant selected by i stores the same values.
    public ActivityInteractionsHolder(Activity activity, GatheringReporter gatheringReporter, int i) {
        this.activity = activity;
        this.interactions = gatheringReporter;
    }
}
