/*
 * Base for email timeline entries. The constructor reads the email columns of the cursor's current
 * row, converts the tab and privacy strings to their enums and defaults the counts to zero.
 * Required columns make construction throw when they are null.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import app.email.EmailOwnership;
import app.email.EmailTab;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmailItem extends FeedEntry {
    public final boolean hasAttachments;
    public final String contentPlain;
    public final int recipientCount;
    public final String recipientName;
    public final String recipientResourceType;
    public final Long recipientResourceLocalId;
    public final String senderName;
    public final String senderResourceType;
    public final Long senderResourceLocalId;
    public final String dealName;
    public final Long dealLocalId;
    public final int dealCount;
    public final long rowId;
    public final EmailOwnership privacy;
    public final EmailTab tab;
    public final String subject;

    public EmailItem(Cursor cursor) {
        super(cursor);
        // Both id and _id must be non-null or checkNotNull throws; only _id is kept, as rowId.
        Long idNullable = CursorHelpers.getNullableLongColumn(cursor, "id");
        Intrinsics.checkNotNull(idNullable);
        Long rowIdNullable = CursorHelpers.getNullableLongColumn(cursor, "_id");
        Intrinsics.checkNotNull(rowIdNullable);
        this.rowId = rowIdNullable.longValue();
        this.subject = CursorHelpers.getNullableStringColumn(cursor, "subject");
        Boolean hasAttachmentsNullable = CursorHelpers.getNullableBooleanColumn(cursor, "has_attachments");
        // has_attachments is required as well; a null value throws instead of defaulting to false.
        Intrinsics.checkNotNull(hasAttachmentsNullable);
        this.hasAttachments = hasAttachmentsNullable.booleanValue();
        String tabNullable = CursorHelpers.getNullableStringColumn(cursor, "tab");
        // A null tab column leaves tab null; a non-null string goes through EmailTab's fromValue.
        EmailTab parsedTab = null;
        if (tabNullable != null) {
            parsedTab = EmailTab.Companion.fromValue(tabNullable);
        }
        this.tab = parsedTab;
        this.contentPlain = CursorHelpers.getNullableStringColumn(cursor, "content_plain");
        Integer recipientCountNullable = CursorHelpers.getNullableIntColumn(cursor, "recipient_count");
        // A null count becomes 0; a row with no deal_count value, for example, gives dealCount 0.
        this.recipientCount = recipientCountNullable != null ? recipientCountNullable.intValue() : 0;
        this.recipientName = CursorHelpers.getNullableStringColumn(cursor, "recipient_name");
        this.recipientResourceType = CursorHelpers.getNullableStringColumn(cursor, "recipient_resource_type");
        this.recipientResourceLocalId = CursorHelpers.getNullableLongColumn(cursor, "recipient_resource_local_id");
        this.senderName = CursorHelpers.getNullableStringColumn(cursor, "sender_name");
        this.senderResourceType = CursorHelpers.getNullableStringColumn(cursor, "sender_resource_type");
        this.senderResourceLocalId = CursorHelpers.getNullableLongColumn(cursor, "sender_resource_local_id");
        this.dealName = CursorHelpers.getNullableStringColumn(cursor, "deal_name");
        this.dealLocalId = CursorHelpers.getNullableLongColumn(cursor, "deal_local_id");
        Integer dealCountNullable = CursorHelpers.getNullableIntColumn(cursor, "deal_count");
        this.dealCount = dealCountNullable != null ? dealCountNullable.intValue() : 0;
        // privacy is matched by a linear scan over EmailOwnership.values(), comparing each
        // getValue() with the column string; the first match wins.
        String privacyValue = CursorHelpers.getStringOrNull(cursor, "privacy");
        if (privacyValue != null) {
            EmailOwnership[] values = EmailOwnership.values();
            int length = values.length;
            EmailOwnership ownership;
            int index = 0;
            while (true) {
                if (index >= length) {
                    ownership = null;
                    break;
                }
                EmailOwnership emailOwnership = values[index];
                if (Intrinsics.areEqual(emailOwnership.getValue(), privacyValue)) {
                    ownership = emailOwnership;
                    break;
                }
                index++;
            }
            this.privacy = ownership;
            // A non-null string with no matching value aborts construction with
            // IllegalArgumentException carrying that string, so an unknown privacy value never
            // yields an entry.
            if (ownership == null) {
                throw new IllegalArgumentException(privacyValue);
            }
            // Returning here skips the null assignment below, which runs only when the column is
            // null.
            return;
        }
        this.privacy = null;
    }
}
