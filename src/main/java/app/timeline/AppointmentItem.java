/*
 * Base for appointment timeline entries, reading the appointment columns of the cursor's current
 * row once, at construction, into final fields.
 */
package app.timeline;

import android.database.Cursor;

import org.joda.time.DateTime;

import com.selratia.base.util.CursorHelpers;

public abstract class AppointmentItem extends FeedEntry {
    public final boolean allDay;
    public final long creatorId;
    public final DateTime endAt;
    public final String name;
    public final long ownerId;
    public final Long rowId;
    public final String rsvpStatus;
    public final DateTime startAt;

    public AppointmentItem(Cursor cursor) {
        super(cursor);
        this.rowId = CursorHelpers.getNullableLong(cursor, "_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
        Long startAt = CursorHelpers.getNullableLong(cursor, "start_at");
        // Joda treats a null instant as the current time, so a missing start_at or end_at becomes
        // now rather than null.
        this.startAt = new DateTime(startAt);
        Long endAt = CursorHelpers.getNullableLong(cursor, "end_at");
        this.endAt = new DateTime(endAt);
        // Only a stored true counts; false and null both give false.
        this.allDay = Boolean.TRUE.equals(CursorHelpers.getNullableBoolean(cursor, "all_day"));
        this.rsvpStatus = CursorHelpers.getNullableString(cursor, "rsvp_status");
        this.ownerId = CursorHelpers.getNullableLong(cursor, "owner_id");
        this.creatorId = CursorHelpers.getNullableLong(cursor, "creator_id");
    }
}
