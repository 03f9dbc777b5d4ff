/*
 * Maps an integer type to an analytics event name; the three VerifyApps payloads use types 0, 1
 * and 2.
 */
package app.session;

import app.analytics.events.NamedEvent;

public final class GatheringEvent implements NamedEvent {
    public final int type;

    public GatheringEvent(int type) {
        this.type = type;
    }

    @Override
    public final String name() {
        switch (type) {
            case 0:
                return "HasVerifyAppsDisabled";
            case 1:
                return "HasVerifyAppsEnabled";
            case 2:
                return "HasVerifyAppsUndefined";
            case 3:
                return "EmailVisibilitySettingsChanged";
            case 4:
                return "AppointmentsEnteredAppointmentDetails";
            case 5:
                return "AppointmentsEnteredAddAppointment";
            case 6:
                return "TaskCompleted";
            case 7:
                return "VisitsDeletedVisitSummary";
            case 8:
                return "VisitsDiscardedNewVisitSummary";
            // Every other value lands here, including negatives and anything from 9 up: type 9 and
            // type -1 both name "EnteredVisitNoteEdit".
            default:
                return "EnteredVisitNoteEdit";
        }
    }
}
