/*
 * Holds the GatheringReporter that error reports go through; the constructor rejects a null
 * reporter.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.GatheringReporter;

public final class AnalyticsReporter {

    public final GatheringReporter interactions;

    public AnalyticsReporter(GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }
}
