/*
 * Analytics event named document_viewed whose payload records a view action on a document from UI
 * interaction. A shared static instance holds the prebuilt event.
 */
package com.selratia.base.ui.files;

import analytics.AnalyticsEvent;
import com.selratia.base.gathering.GatheringContext;
import events.DocumentAction;

public final class DocumentViewedEvent extends AnalyticsEvent.CombinedEvent {

    public static final DocumentViewedEvent documentViewedEvent = new DocumentViewedEvent(
            new AnalyticsEvent.EventName("document_viewed"),
            new AnalyticsEvent.EventPayload(new DocumentAction(DocumentAction.Kind.View),
                    GatheringContext.InteractionType.UI)
    );

    public DocumentViewedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}
