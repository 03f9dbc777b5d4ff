/*
 * Contract for one phone-lookup source: its source_type key, its join SQL, and loading one row's
 * number.
 */
package com.selratia.base.provider.phonelookup;

import android.database.sqlite.SQLiteDatabase;

public interface LookupSource {

    public String sourceType();

    public String query();

    public ContactPhoneNumber loadContact(long contactLocalId, SQLiteDatabase db);

}
