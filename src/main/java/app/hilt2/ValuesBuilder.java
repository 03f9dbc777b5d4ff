package app.hilt2;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Calendar;

/**
 * A task's fields as the task edit screen saves them (written from its caller, which reads the
 * same columns back): the content, the owner, the due date in milliseconds, and the reminder
 * offset before it, which is set only with a reminder; a task with no related item is floating.
 */
public final class ValuesBuilder {
    public final String content;
    public final Long ownerId;
    public final Calendar dueDate;
    public final Long reminderOffset;
    public final Uri relatedItemUri;

    public ValuesBuilder(String content, Long ownerId, Calendar dueDate, Long reminderOffset, Uri relatedItemUri) {
        this.content = content;
        this.ownerId = ownerId;
        this.dueDate = dueDate;
        this.reminderOffset = reminderOffset;
        this.relatedItemUri = relatedItemUri;
    }

    public static ContentValues toContentValues(ValuesBuilder builder) {
        ContentValues values = new ContentValues();
        values.put("content", builder.content);
        values.put("owner_id", builder.ownerId);
        values.put("due_date", builder.dueDate != null ? builder.dueDate.getTimeInMillis() : null);
        values.put("remind", builder.reminderOffset != null);
        values.put("reminder_offset", builder.reminderOffset);
        // A task of no deal, contact or lead is floating, as the tasks view shows it.
        values.put("is_floating", builder.relatedItemUri == null);
        return values;
    }

    /**
     * The uri the values are written to; the caller has already put the related item into it, and
     * nothing is added here.
     */
    public static Uri buildUri(ValuesBuilder builder, Uri uri) {
        return uri;
    }
}
