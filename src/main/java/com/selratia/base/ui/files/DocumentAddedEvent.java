/*
 * Analytics event named "document_added" whose payload wraps a DataSetSpec built from the given
 * download-progress source and value, tagged as a UI interaction.
 */
package com.selratia.base.ui.files;

import com.selratia.base.gathering.GatheringContext.InteractionType;

import events.DataSetSpec;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;
import analytics.AnalyticsEvent.CombinedEvent;

public final class DocumentAddedEvent extends CombinedEvent {

    public DocumentAddedEvent(final DataSetSpec.DownloadProgress source, int val) {
        super(new EventName("document_added"), new EventPayload(new DataSetSpec(source, val), InteractionType.UI));
    }
}
