/*
 * Note entry attached to a lead: the caller's related id becomes a lead Uri, and visitors go to
 * visitGroup.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import java.text.Collator;
import query.visitor.QueryVisitor;

public final class NoteCreatedForLeadEntry extends NoteEntry {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.NOTE_CREATED_FOR_LEAD;
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.LeadUris2.forId(this.relatedId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitGroup(this);
    }

    /**
     * The collator is passed up to NoteEntry, where it orders this note's tags.
     */
    public NoteCreatedForLeadEntry(Cursor cursor, Long relatedLocalId, String relatedEntityName, Collator collator) {
        super(cursor, relatedLocalId, relatedEntityName, collator);
    }
}
