/*
 * Holds one LeadFetcher and rejects a null one at construction, so later reads of the field need
 * no null check.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;

public final class LeadFetcherHolder {
    public final LeadFetcher leadFetcher;

    public LeadFetcherHolder(LeadFetcher leadFetcher) {
        Intrinsics.checkNotNullParameter(leadFetcher, "leadFetcher");
        this.leadFetcher = leadFetcher;
    }
}
