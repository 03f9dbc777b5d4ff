/*
 * Outgoing message entry sent to a lead, linking to the lead Uri for the inherited localEntityId
 * and dispatching to visitTable.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class OutgoingMessageToLeadEntry extends EntityItem {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.OUTGOING_MESSAGE_TO_LEAD;
    }

    @Override
    public final Uri getUri() {
        // localEntityId is passed on as given, so a null id reaches LeadUris2.forId unchanged.
        return ProviderContract.LeadUris2.forId(this.localEntityId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitTable(this);
    }

    public OutgoingMessageToLeadEntry(Cursor cursor) {
        super(cursor);
    }
}
