/*
 * Shared call fields read from one cursor row; missing count and flag columns get fixed defaults
 * so subclasses see primitives.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import com.google.common.base.MoreObjects;
import android.text.TextUtils;

public abstract class CallEntry extends FeedEntry {

    public final int dealCount;
    public final Long dealLocalId;
    public final String dealName;
    public final String callStatus;
    public final boolean incoming;
    public final boolean missed;
    public final String summary;
    public final String outcomeName;
    public final Long duration;
    public final boolean hasRecording;

    public CallEntry(Cursor cursor) {
        super(cursor);
        // A null deal_count becomes 0.
        this.dealCount = MoreObjects.firstNonNull(CursorHelpers.getNullableInt(cursor, "deal_count"), 0);
        this.dealLocalId = CursorHelpers.getNullableLong(cursor, "deal_local_id");
        this.dealName = CursorHelpers.getNullableString(cursor, "deal_name");
        this.callStatus = CursorHelpers.getNullableString(cursor, "call_status");
        // A null is_incoming or missed column counts as true, so both flags are true when the row
        // has no value for them.
        this.incoming = MoreObjects.firstNonNull(CursorHelpers.getNullableBoolean(cursor, "is_incoming"), Boolean.TRUE);
        this.missed = MoreObjects.firstNonNull(CursorHelpers.getNullableBoolean(cursor, "missed"), Boolean.TRUE);
        this.summary = CursorHelpers.getNullableString(cursor, "summary");
        this.outcomeName = CursorHelpers.getNullableString(cursor, "outcome_name");
        this.duration = CursorHelpers.getNullableLong(cursor, "duration");
        // Both conditions must hold: has_recording true or null, and a non-empty recording_url.
        // For example, has_recording null with recording_url "" gives false.
        this.hasRecording = MoreObjects.firstNonNull(CursorHelpers.getNullableBoolean(cursor, "has_recording"), Boolean.TRUE) &&
                !TextUtils.isEmpty(CursorHelpers.getNullableString(cursor, "recording_url"));
    }
}
