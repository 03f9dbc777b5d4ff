/*
 * Base for visit-log entries: reads the visit's _id and name, the visited resource's id, name,
 * type and address, a location verification status and a summary.
 */
package app.timeline;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.Visit;
import com.selratia.base.util.CursorHelpers;

public abstract class VisitLogEntry extends FeedEntry {

    public final String name;
    public final long resourceId;
    public final String resourceName;
    public final String resourceType;
    public final String resourceAddress;
    public final com.selratia.base.api.model.Visit.VisitLocationStatus locationVerificationStatus;
    public final String summary;
    public final long id;

    public VisitLogEntry(Cursor cursor) {
        super(cursor);
        Visit.VisitLocationStatus visitLocationStatus;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long nullableLong = CursorHelpers.getNullableLong(cursor, "_id");
        // _id must be present; a null fails this check before it is unboxed into the long field.
        Intrinsics.checkNotNull(nullableLong);
        this.id = nullableLong;
        this.name = CursorHelpers.getNullableString(cursor, "name");
        Long nullableLong2 = CursorHelpers.getNullableLong(cursor, "resource_local_id");
        // resource_local_id is required in the same way.
        Intrinsics.checkNotNull(nullableLong2);
        this.resourceId = nullableLong2;
        this.resourceName = CursorHelpers.getNullableString(cursor, "resource_name");
        this.resourceType = CursorHelpers.getNullableString(cursor, "resource_type");
        this.resourceAddress = CursorHelpers.getNullableString(cursor, "resource_address");
        String nullableString = CursorHelpers.getNullableString(cursor, "rep_location_verification_status");
        // A null status column leaves the status null; only non-null codes go to
        // VisitLocationStatus.fromCode.
        if (nullableString != null) {
            visitLocationStatus = Visit.VisitLocationStatus.fromCode(nullableString);
        } else {
            visitLocationStatus = null;
        }
        this.locationVerificationStatus = visitLocationStatus;
        // summary is read last and may be null.
        this.summary = CursorHelpers.getNullableString(cursor, "summary");
    }
}
