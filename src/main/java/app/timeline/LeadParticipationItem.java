/*
 * Timeline entry for participation on a lead. After the ActionEntry constructor runs, it reads the
 * row's _id and header. It exposes the header as the name and links through LeadUris2.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class LeadParticipationItem extends ActionEntry {

    public final Long id;
    public final String name;

    public LeadParticipationItem(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        // As in the lead document entry, the name is read from "header" rather than "name".
        this.name = CursorHelpers.getNullableString(cursor, "header");
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.LeadUris2.buildUri(this.id);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.PARTICIPATION_ON_LEAD;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitIntersect(this);
    }
}
