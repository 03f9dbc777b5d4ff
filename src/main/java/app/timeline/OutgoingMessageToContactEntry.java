/*
 * Outgoing message entry sent to a contact: getUri builds a contact Uri from the inherited
 * localEntityId, and visitors go to visitCase.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class OutgoingMessageToContactEntry extends EntityItem {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.OUTGOING_MESSAGE_TO_CONTACT;
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.ContactUris.forId(this.localEntityId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        // The lead counterpart reads the same id but calls visitTable instead.
        return queryVisitor.visitCase(this);
    }

    public OutgoingMessageToContactEntry(Cursor cursor) {
        super(cursor);
    }
}
