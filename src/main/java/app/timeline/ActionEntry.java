/*
 * Feed entries that carry a participant action, read once from the "action" column by
 * ParticipantAction.fromCode and exposed through ActivityTarget.getAction; subclasses supply the
 * name and Uri.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

public abstract class ActionEntry extends FeedEntry implements ActivityTarget {

    public final ProviderContract.ParticipantAction action;

    public ActionEntry(Cursor cursor) {
        super(cursor);
        this.action = ProviderContract.ParticipantAction.fromCode(CursorHelpers.getNullableString(cursor, "action"));
    }

    @Override
    public final ProviderContract.ParticipantAction getAction() {
        return this.action;
    }
}
