package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Passes the helper, resolver and change uri resolver straight to BaseTableHandler; serves the
 * inserts of a phone number's suggested callables.
 */
public final class SqliteHelperUpdateHandler extends BaseTableHandler {

    public SqliteHelperUpdateHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
        // A number's suggested callables, stored by the telephony import (PhoneLookupSyncer).
        register(pathFor("gsm_phone_links"), new BaseContentProvider.HandlerRegistrations().insert(new PhoneNumberMappingSuggestionInsertHandler(this)));
    }
}
