package app.contacts.importing;

import analytics.Analytics;

import app.collectionutil.k_2;

/**
 * Holds the analytics instance that import events are handed to; construction rejects a null
 * analytics.
 */
public final class QuameLixAnalyticsLogger implements QuameLixEventSink {
    public final Analytics analytics;

    public QuameLixAnalyticsLogger(Analytics analytics) {
        k_2.f(analytics, "analytics");
        this.analytics = analytics;
    }
}
