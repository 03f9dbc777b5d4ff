/*
 * Inserts a phone number mapping suggestion into phone_number_mapping_suggestions through the
 * shared SqliteHelperUpdateHandler and returns a gsm phone links URI for the new row.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class PhoneNumberMappingSuggestionInsertHandler extends BaseContentProvider.InsertHandler {

    public final SqliteHelperUpdateHandler provider;

    public PhoneNumberMappingSuggestionInsertHandler(SqliteHelperUpdateHandler helperHandler) {
        this.provider = helperHandler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // A local phone number id is accepted in place of the stored column; it is removed and
        // converted by the id mapper for the gsm_phone_numbers table before the insert.
        if (contentValues.containsKey("local_gsm_phone_number_id")) {
            long localGsmPhoneNumberId = contentValues.getAsLong("local_gsm_phone_number_id");
            contentValues.remove("local_gsm_phone_number_id");
            // the local row id is swapped for the server id of the phone number
            contentValues.put(
                    "gsm_phone_number_id",
                    provider.idMapper.toServerId(localGsmPhoneNumberId, "gsm_phone_numbers"));
        }

        long inserted = provider.insertRow(provider.helper.getWritableDatabase(), contentValues, "phone_number_mapping_suggestions");
        // The new row id is appended to the content URI, so row 42 gives CONTENT_URI/42.
        return ProviderContract.GsmPhoneLinksContract.CONTENT_URI.buildUpon().appendPath(String.valueOf(inserted)).build();
    }
}
