/*
 * Analytics event named "document_deleted" whose payload is a Delete document action tagged as a
 * UI interaction.
 */
package com.selratia.base.ui.files;

import com.selratia.base.gathering.GatheringContext.InteractionType;

import events.DocumentAction;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;
import analytics.AnalyticsEvent.CombinedEvent;

public final class DocumentDeletedEvent extends CombinedEvent {

    /**
     * INSTANCE is the ready-made event with the fixed name and payload, so callers can reuse it
     * instead of building one.
     */
    public static final DocumentDeletedEvent INSTANCE = new DocumentDeletedEvent(new EventName("document_deleted"),
            new EventPayload(new DocumentAction(DocumentAction.Kind.Delete), InteractionType.UI));

    public DocumentDeletedEvent(EventName name, EventPayload payload) {
        super(name, payload);
    }
}
