/*
 * Pairs a deal fetcher with the action read from the params. The field named subject holds that
 * action and is captured once, at construction.
 */
package com.selratia.base.ui.things.velrafen.model;

import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import kotlin.jvm.internal.Intrinsics;

public final class DealFetchState {
    public final DealFetcher dealFetcher;
    public final VelraFenAction subject;

    public DealFetchState(DealFetcher dealFetcher, VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(dealFetcher, "dealFetcher");
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.dealFetcher = dealFetcher;
        this.subject = velraFenParams.action;
    }
}
