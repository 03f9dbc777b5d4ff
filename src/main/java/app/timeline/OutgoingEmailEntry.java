/*
 * Outgoing email entry reading the delivery status and the link click and email view counts on top
 * of EmailItem's fields; it reports OUTGOING_EMAIL and dispatches to visitLiteral.
 */
package app.timeline;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;
import app.email.EmailStatus;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class OutgoingEmailEntry extends EmailItem {

    public final EmailStatus deliveryStatus;
    public final Long linkClickCount;
    public final Long emailViewCount;
    public final ActivityType eventType;

    public OutgoingEmailEntry(Cursor cursor) {
        super(cursor);

        EmailStatus emailStatus;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String nullableStringColumn = CursorHelpers.getNullableStringColumn(cursor, "delivery_status");
        // A null delivery_status leaves the status null instead of passing null to
        // EmailStatus.fromStatus.
        if (nullableStringColumn != null) {
            emailStatus = EmailStatus.fromStatus(nullableStringColumn);
        } else {
            emailStatus = null;
        }
        this.deliveryStatus = emailStatus;
        // Counts stay boxed Longs, so a missing count is null rather than 0.
        this.linkClickCount = CursorHelpers.getNullableLongColumn(cursor, "link_click_count");
        this.emailViewCount = CursorHelpers.getNullableLongColumn(cursor, "email_view_count");
        // The event type is fixed at construction and returned as is by getEventType.
        this.eventType = ActivityType.OUTGOING_EMAIL;
    }

    @Override
    public final ActivityType getEventType() {
        return this.eventType;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitLiteral(this);
    }
}
