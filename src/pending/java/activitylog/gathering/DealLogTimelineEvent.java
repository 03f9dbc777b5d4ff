package activitylog.gathering;

import reporting.GatheringReport;

/**
 * Deal timeline event built from an event name and payload.
 */
public final class DealLogTimelineEvent extends GatheringReport.Event {
    public DealLogTimelineEvent(GatheringReport.EventName eventName, GatheringReport.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
