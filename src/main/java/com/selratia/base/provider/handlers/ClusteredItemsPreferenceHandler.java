/*
 * Seeds the clustered-items display preference from a settings row: when the row's key is
 * list_clustered_items_on_map and the default shared preferences hold no
 * preference_list_clustered_items yet, the row's integer value is stored there as a boolean. The
 * handler class itself only hands its collaborators to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import provider.ChangeUriResolver;

public final class ClusteredItemsPreferenceHandler extends BaseTableHandler {
    public ClusteredItemsPreferenceHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
    }

    public static void applyClusteredPreference(ClusteredItemsPreferenceHandler clusteredItemsPreferenceHandler, ContentValues contentValues, Context context) {
        String asString = contentValues.getAsString("key");
        // Throws NullPointerException when the values carry no "key", before any comparison is
        // made.
        asString.getClass();
        if (asString.equals("list_clustered_items_on_map")) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // An existing entry wins, so a choice already saved on the device is not overwritten
            // by a later row.
            if (defaultSharedPreferences.contains("preference_list_clustered_items")) {
                return;
            }
            // Any nonzero value maps to true, e.g. 1 or 2 give true and 0 gives false; a missing
            // "value" throws NullPointerException at intValue().
            defaultSharedPreferences.edit().putBoolean("preference_list_clustered_items", contentValues.getAsInteger("value").intValue() != 0).apply();
        }
    }
}
