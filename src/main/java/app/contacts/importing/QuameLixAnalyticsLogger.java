/*
 * Keeps a non-null Analytics instance for the QuameLixEventSink it implements, and fails at
 * construction on null.
 */
package app.contacts.importing;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class QuameLixAnalyticsLogger implements QuameLixEventSink {
    public final Analytics analytics;

    public QuameLixAnalyticsLogger(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }
}
