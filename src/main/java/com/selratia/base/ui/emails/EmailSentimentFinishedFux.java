/*
 * Reports the EmailSentimentFinishedSentimentFUX analytics event through GatheringReports, for the
 * FUXView's activity, whenever onShown is called.
 */
package com.selratia.base.ui.emails;

import com.getbase.fuxview.FUXView;

import app.analytics.events.AnalyticsEvent;
import com.getbase.fuxview.FuxListener;
import app.analytics.GatheringReports;

public final class EmailSentimentFinishedFux extends FuxListener {
    @Override
    public final void onShown(FUXView fux) {
        GatheringReports.describeActivity(fux.getActivity(),
                AnalyticsEvent.Type.EmailSentimentFinishedSentimentFUX);
    }
}
