package app.notifications2;

import app.analytics.GatheringReporter;

import app.collectionutil.k_2;

/**
 * Holds the reporter used to record interactions; null is rejected.
 */
public final class InteractionsHolder {
    public final GatheringReporter interactions;

    public InteractionsHolder(GatheringReporter interactions) {
        k_2.f(interactions, "interactions");
        this.interactions = interactions;
    }
}
