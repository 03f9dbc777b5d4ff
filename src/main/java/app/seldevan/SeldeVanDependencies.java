/*
 * Bundles the event reporter, Gson and Analytics that the lead-conversion form callbacks use to
 * report what happens in the form.
 */
package app.seldevan;

import app.analytics.GatheringReporter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

public final class SeldeVanDependencies {

    public final GatheringReporter interactions;
    public final Gson gson;
    public final Analytics analytics;

    /**
     * interactions and analytics must be non-null, or the constructor throws; gson is stored
     * without a check.
     */
    public SeldeVanDependencies(GatheringReporter interactions, Gson gson, Analytics analytics) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.interactions = interactions;
        this.gson = gson;
        this.analytics = analytics;
    }
}
