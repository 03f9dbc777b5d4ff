/*
 * Holds a non-null GatheringReporter so it can be passed around as a single dependency.
 */
package app.notifications2;

import app.analytics.GatheringReporter;

import kotlin.jvm.internal.Intrinsics;

public final class InteractionsHolder {
    public final GatheringReporter interactions;

    public InteractionsHolder(GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }
}
