/*
 * Maps one row of the contacts projection to a ContactPhoneAttribute. It finds the id, phone and
 * mobile columns by the raw SQL names of PhoneNumberFetcher's column constants.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;

import app.filters.ContactPhoneAttribute;

public final class ContactRowMapper implements Function<Cursor, ContactPhoneAttribute> {
    @Override
    public final ContactPhoneAttribute apply(Cursor cursor) {
        // A null contact id becomes a null HybridId, not an id of zero, so rows without an id
        // still map.
        Long id = CursorHelpers.getNullableLong(cursor, PhoneNumberFetcher.CONTACT_ID.toRawSql());
        return new ContactPhoneAttribute(id != null ? new HybridId(id.longValue(), (Long) null) : null, "Contact", CursorHelpers.getNullableString(cursor, PhoneNumberFetcher.PHONE.toRawSql()), CursorHelpers.getNullableString(cursor, PhoneNumberFetcher.MOBILE.toRawSql()));
    }
}
