/*
 * Has the same shape as SupportedAttributeDiffCallback: an analytics CombinedEvent built only from
 * a name and a payload.
 */
package com.selratia.base.ui.working_add_attribute.view;

import analytics.AnalyticsEvent;

public final class SupportedAttributeItemCallback extends AnalyticsEvent.CombinedEvent {
    public SupportedAttributeItemCallback(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
