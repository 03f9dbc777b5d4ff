/*
 * Incoming message entry tied to a lead: its Uri is the lead Uri for localEntityId, and visitors
 * go to visitProject.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class IncomingMessageFromLeadEntry extends UserActivityItem {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.INCOMING_MESSAGE_FROM_LEAD;
    }

    @Override
    public final Uri getUri() {
        // localEntityId is inherited from UserActivityItem, so the link follows whichever lead
        // that row names.
        return ProviderContract.LeadUris2.forId(this.localEntityId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitProject(this);
    }

    public IncomingMessageFromLeadEntry(Cursor cursor) {
        super(cursor);
    }
}
