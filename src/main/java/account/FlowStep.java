/*
 * Analytics event name that also carries a set of parameters, passing both to the base event name.
 */
package account;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

public final class FlowStep extends AnalyticsEvent.EventName {
    public FlowStep(final String name, final AnalyticsParams params) {
        super(name, params);
    }
}
