/*
 * Note entry attached to a contact: the related id passed in is turned into a contact Uri, and
 * visitors go to visitBetween.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import java.text.Collator;
import query.visitor.QueryVisitor;

public final class NoteCreatedForContactEntry extends NoteEntry {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.NOTE_CREATED_FOR_CONTACT;
    }

    @Override
    public final Uri getUri() {
        // relatedId comes from the constructor argument, not from the cursor, so the caller
        // decides which contact the note links to.
        return ProviderContract.ContactUris.forId(this.relatedId);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitBetween(this);
    }

    public NoteCreatedForContactEntry(Cursor cursor, Long relatedLocalId, String relatedEntityName, Collator collator) {
        super(cursor, relatedLocalId, relatedEntityName, collator);
    }
}
