package app.recipients;

import android.database.Cursor;

import chips.Contact;
import com.google.common.base.Function;
import com.selratia.base.util.CursorHelpers;

/**
 * A row of the contact or lead e-mails view as a recipient suggestion: its name (or the address
 * when it has none), the address, the record's type (Contact or Lead) as label, which the composer
 * resolves merge tags for, the record's server id as contact id, and the local row id.
 */
public final class RecipientRowMapper implements Function<Cursor, Contact> {

    public final int kind;

    public RecipientRowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Contact apply(Cursor cursor) {
        String email = CursorHelpers.getNullableString(cursor, "email");
        String name = CursorHelpers.getNullableString(cursor, "name");
        long localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        return new Contact(name != null ? name : email, email, 0, CursorHelpers.getNullableString(cursor, "type"),
                cursor.getLong(cursor.getColumnIndexOrThrow("id")), localId, localId, null, true, true, null);
    }
}
