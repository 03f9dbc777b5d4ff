package activitylog.gathering;

import reporting.GatheringReport;

/**
 * Call timeline event built from an event name and payload.
 */
public final class CallLogTimelineEvent extends GatheringReport.Event {
    public CallLogTimelineEvent(GatheringReport.EventName eventName, GatheringReport.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
