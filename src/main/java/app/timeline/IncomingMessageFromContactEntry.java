/*
 * Incoming message entry tied to a contact: its Uri is the contact Uri for localEntityId, and
 * visitors go to visitRange.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class IncomingMessageFromContactEntry extends UserActivityItem {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.INCOMING_MESSAGE_FROM_CONTACT;
    }

    @Override
    public final Uri getUri() {
        // localEntityId is inherited from UserActivityItem, so the link follows whichever contact
        // that row names.
        return ProviderContract.ContactUris.forId(this.localEntityId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitRange(this);
    }

    public IncomingMessageFromContactEntry(Cursor cursor) {
        super(cursor);
    }
}
