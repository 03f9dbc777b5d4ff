/*
 * Pairs the analytics reporter with the Activity that minimap click reports are built for; only
 * the reporter is null-checked.
 */
package app.visits.minimap;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.GatheringReporter;

public final class MinimapDependencies {
    public final GatheringReporter interactions;
    public final Activity activity;

    public MinimapDependencies(Activity activity, GatheringReporter gatheringReporter) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.interactions = gatheringReporter;
        this.activity = activity;
    }
}
