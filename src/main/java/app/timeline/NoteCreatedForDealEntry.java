/*
 * Note entry attached to a deal, reporting NOTE_CREATED_FOR_DEAL and dispatching to visitLike.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import java.text.Collator;
import query.visitor.QueryVisitor;

public final class NoteCreatedForDealEntry extends NoteEntry {

    @Override
    public final ActivityType getEventType() {
        return ActivityType.NOTE_CREATED_FOR_DEAL;
    }

    @Override
    public final Uri getUri() {
        // Unlike the contact and lead variants, relatedId is unboxed here, so a null related id
        // throws NullPointerException when the Uri is built.
        return ProviderContract.BookingInsertUri.forId(this.relatedId.longValue());
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitLike(this);
    }

    public NoteCreatedForDealEntry(Cursor cursor, Long relatedLocalId, String relatedEntityName, Collator collator) {
        super(cursor, relatedLocalId, relatedEntityName, collator);
    }
}
