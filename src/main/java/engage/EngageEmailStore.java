/*
 * Holds a Gson instance and an interaction reporter for engage email code; only the reporter is
 * null-checked at construction.
 */
package engage;

import app.analytics.GatheringReporter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class EngageEmailStore {

    public final Gson gson;
    public final GatheringReporter interactions;

    public EngageEmailStore(final Gson gson, final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.gson = gson;
        this.interactions = interactions;
    }
}
