package account;

import analytics.Analytics;
import analytics.AnalyticsParams;

/**
 * Analytics event name that also carries parameters.
 */
public final class FlowStep extends Analytics.EventName {
    public FlowStep(final String name, final AnalyticsParams params) {
        super(name, params);
    }
}
