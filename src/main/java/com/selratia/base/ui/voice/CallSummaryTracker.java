/*
 * Holds the Analytics instance and FragmentActivity given at construction, plus a mutable
 * hasTracked flag that starts false.
 */
package com.selratia.base.ui.voice;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

public final class CallSummaryTracker {
    public final Analytics analytics;
    public final FragmentActivity activity;
    public boolean hasTracked;

    public CallSummaryTracker(Analytics analytics, FragmentActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }
}
