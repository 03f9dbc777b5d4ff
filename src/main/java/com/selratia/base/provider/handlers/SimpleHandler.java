package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Serves the inserts of a phone number's mappings to a callable.
 */
public final class SimpleHandler extends BaseTableHandler {
    public SimpleHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
        // A number's mapping to a callable's local row, stored by the numbers screens (PhoneNumberLinker).
        register(pathFor("phone_number_mappings"), new BaseContentProvider.HandlerRegistrations().insert(new PhoneNumberMappingInsertHandler(this)));
    }
}
