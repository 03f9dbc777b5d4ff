/*
 * Timeline entry for participation on a deal. After the ActionEntry constructor runs, it reads the
 * row's _id and name. It exposes the name and links to the deal through BookingInsertUri.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class DealParticipationItem extends ActionEntry {

    public final Long id;
    public final String name;

    public DealParticipationItem(Cursor cursor) {
        super(cursor);
        // The id comes from the row's own _id column, unlike the document entries, which read a
        // local_*_id column.
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.BookingInsertUri.buildUri(this.id);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.PARTICIPATION_ON_DEAL;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitNot(this);
    }
}
