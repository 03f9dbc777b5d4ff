/*
 * Holds the GatheringReporter given at construction. The constructor rejects null, and the final
 * field never changes afterwards.
 */
package app.permissions2;

import app.analytics.GatheringReporter;

import kotlin.jvm.internal.Intrinsics;

public final class InteractionsHolder {
    public final GatheringReporter interactions;

    public InteractionsHolder(GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }
}
