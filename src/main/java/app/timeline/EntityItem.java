/*
 * Base for entries tied to an entity and a conversation. It reads those columns plus body and _id
 * from the cursor's current row, and each subclass builds the entry's Uri.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.util.CursorHelpers;

public abstract class EntityItem extends FeedEntry {
    public final String body;
    public final String entityName;
    public final Long localEntityId;
    public final Long conversationId;
    public final Long rowId;

    public EntityItem(Cursor cursor) {
        super(cursor);
        this.entityName = CursorHelpers.getNullableString(cursor, "entity_name");
        this.localEntityId = CursorHelpers.getNullableLong(cursor, "local_entity_id");
        this.body = CursorHelpers.getNullableString(cursor, "body");
        this.rowId = CursorHelpers.getNullableLong(cursor, "_id");
        this.conversationId = CursorHelpers.getNullableLong(cursor, "local_conversation_id");
    }

    /**
     * Declared here so callers can get a Uri from any EntityItem without knowing its subclass.
     */
    public abstract Uri getUri();
}
