/*
 * Outgoing-call feed entry: adds the row's _id and the callable's name, type and local id, reports
 * CALL_MADE and routes visitors to visitAnd.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class CallMadeEntry extends CallEntry {

    public final Long id;
    public final String callableName;
    public final String callableType;
    public final Long callableId;

    @Override
    public final ActivityType getEventType() {
        return ActivityType.CALL_MADE;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        // CallReceivedEntry reads the same columns but goes to visitCast, so the callback alone
        // tells the two call directions apart.
        return queryVisitor.visitAnd(this);
    }

    public CallMadeEntry(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.callableName = CursorHelpers.getNullableString(cursor, "callable_name");
        this.callableType = CursorHelpers.getNullableString(cursor, "callable_type");
        this.callableId = CursorHelpers.getNullableLong(cursor, "callable_local_id");
    }
}
