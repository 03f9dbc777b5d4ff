/*
 * Turns one cursor row from LeadPhonesColumn's projection into a ContactPhoneAttribute labelled
 * "Lead", reading the id, phone and mobile by the same raw SQL names that were projected.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;

import app.filters.ContactPhoneAttribute;

public final class LeadPhonesRowMapper implements Function<Cursor, ContactPhoneAttribute> {
    @Override // com.google.common.base.Function
    public final ContactPhoneAttribute apply(Cursor cursor) {
        Long nullableLong = CursorHelpers.getNullableLong(cursor, LeadPhonesColumn.ID_COLUMN.toRawSql());
        // A NULL lead id yields a null HybridId instead of failing, and phone and mobile may each
        // be null.
        return new ContactPhoneAttribute(nullableLong != null ? new HybridId(nullableLong, null) : null, "Lead", CursorHelpers.getNullableString(cursor, LeadPhonesColumn.PHONE_COLUMN.toRawSql()), CursorHelpers.getNullableString(cursor, LeadPhonesColumn.MOBILE_COLUMN.toRawSql()));
    }
}
