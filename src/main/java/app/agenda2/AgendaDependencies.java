/*
 * Holds the activity, analytics object and interaction reporter that agenda code needs as one
 * immutable bundle. The constructor rejects a null for any of the three before storing it.
 */
package app.agenda2;

import android.app.Activity;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import analytics.Analytics;

public final class AgendaDependencies {
    public final GatheringReporter interactions;
    public final Activity activity;
    public final Analytics analytics;

    public AgendaDependencies(Activity activity, Analytics analytics, GatheringReporter interactionGatheringReporter) {
        // The reporter is checked under the name "interactions", so a null failure message names
        // the field, not the parameter.
        Intrinsics.checkNotNullParameter(interactionGatheringReporter, "interactions");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.interactions = interactionGatheringReporter;
        this.activity = activity;
        this.analytics = analytics;
    }
}
