/*
 * Appointment feed entry whose kind code, passed in by the caller, picks both its event type and
 * its visitor callback.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class AppointmentEntry extends AppointmentItem {

    public final int kind;

    public AppointmentEntry(Cursor cursor, int kind) {
        super(cursor);
        this.kind = kind;
    }

    @Override
    public final ActivityType getEventType() {
        // Kinds 0 to 2 map one to one; any other value, such as 3 or -1, falls to
        // OTHERS_APPOINTMENT_TOOK_PLACE.
        switch (kind) {
            case 0:
                return ActivityType.MY_APPOINTMENT_CREATED;
            case 1:
                return ActivityType.MY_APPOINTMENT_TOOK_PLACE;
            case 2:
                return ActivityType.OTHERS_APPOINTMENT_CREATED;
            default:
                return ActivityType.OTHERS_APPOINTMENT_TOOK_PLACE;
        }
    }

    @Override
    public final Object accept(QueryVisitor queryVisitor) {
        // Must stay aligned with getEventType: kind 1 gives MY_APPOINTMENT_TOOK_PLACE there and
        // visitAdd here, and unknown kinds reach visitIn.
        switch (kind) {
            case 0: return queryVisitor.visitExists(this);
            case 1: return queryVisitor.visitAdd(this);
            case 2: return queryVisitor.visitNegate(this);
            default: return queryVisitor.visitIn(this);
        }
    }
}
