/*
 * Incoming message entry for notifications that can point at a contact, lead or deal; the
 * local_entity_type column decides which Uri getUri builds, and visitors go to visitAggregate.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class IncomingMessageNotificationEntry extends UserActivityItem {

    public final ProviderContract.LocalEntity.EntityType2 entityType;
    public final Boolean isGsm;

    public IncomingMessageNotificationEntry(Cursor cursor) {
        super(cursor);
        this.entityType = ProviderContract.LocalEntity.EntityType2.fromCode(CursorHelpers.getNullableString(cursor, "local_entity_type"));
        // is_gsm stays a boxed Boolean, so a missing value remains null.
        this.isGsm = CursorHelpers.getNullableBoolean(cursor, "is_gsm");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION;
    }

    @Override
    public final Uri getUri() {
        Long d10 = this.localEntityId;
        ProviderContract.LocalEntity.EntityType2 entityType2 = this.entityType;
        // A null entityType makes the switch throw NullPointerException; any type other than the
        // three cases throws IllegalStateException naming it. A DEAL row with local id 5 gets the
        // BookingInsertUri for 5.
        switch (entityType2) {
            case CONTACT:
                return ProviderContract.ContactUris.forId(d10);
            case LEAD:
                return ProviderContract.LeadUris2.forId(d10);
            case DEAL:
                return ProviderContract.BookingInsertUri.forId(d10);
            default:
                throw new IllegalStateException("invalid entity type: " + entityType2);
        }
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitAggregate(this);
    }
}
