package com.selratia.base.ui.things.lead.conversion;

/**
 * Holds the fetcher; the constructor rejects null.
 */
public final class LeadFetcherHolder {
    public final LeadFetcher leadFetcher;

    public LeadFetcherHolder(LeadFetcher leadFetcher) {
        fv.k_2.f(leadFetcher, "leadFetcher");
        this.leadFetcher = leadFetcher;
    }
}
