package app.filter.check;

import account.QueryParams;

import app.analytics.GatheringReporter;

import app.collectionutil.k_2;

public final class FilterContext {
    public final GatheringReporter interactions;
    public final QueryParams store;

    public FilterContext(QueryParams queryParams, GatheringReporter gatheringReporter) {
        k_2.f(gatheringReporter, "interactions");
        this.store = queryParams;
        this.interactions = gatheringReporter;
    }
}
