/*
 * Participation entry on a contact: adds the row's _id and name to the inherited action,
 * fulfilling ActivityTarget with a contact Uri and name, and dispatches to visitLimit.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class ParticipationOnContactEntry extends ActionEntry {

    public final Long id;
    public final String name;

    @Override
    public final ActivityType getEventType() {
        return ActivityType.PARTICIPATION_ON_CONTACT;
    }

    @Override
    public final Uri getUri() {
        // Uses this class's own id from _id, which hides FeedEntry's id read from the "id" column.
        return ProviderContract.ContactUris.forId(this.id);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitLimit(this);
    }

    public ParticipationOnContactEntry(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
