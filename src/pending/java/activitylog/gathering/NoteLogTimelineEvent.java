package activitylog.gathering;

import reporting.GatheringReport;

/**
 * Note timeline event built from an event name and payload.
 */
public final class NoteLogTimelineEvent extends GatheringReport.Event {
    public NoteLogTimelineEvent(GatheringReport.EventName eventName, GatheringReport.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
