/*
 * Holds the query parameters and the interactions reporter used by filter checks; only the
 * reporter is null-checked when built.
 */
package app.filter.check;

import account.QueryParams;

import app.analytics.GatheringReporter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterContext {
    public final GatheringReporter interactions;
    public final QueryParams store;

    public FilterContext(QueryParams queryParams, GatheringReporter gatheringReporter) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.store = queryParams;
        this.interactions = gatheringReporter;
    }
}
