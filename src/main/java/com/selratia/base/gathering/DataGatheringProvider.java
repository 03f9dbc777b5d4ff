/*
 * Serves the interactions table of a private SQLite database through the ContentProvider API,
 * sending each URI through one UriMatcher to either the whole table or a single row chosen by its
 * numeric id. Query, insert, delete and update all run inside this object's monitor, and drop_db
 * swaps the helper under that same monitor, so no read or write lands on a closed helper. Writes
 * that change rows notify observers of the given URI, and query registers each cursor on its URI,
 * so open cursors learn of later changes.
 */
package com.selratia.base.gathering;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

/** Holds gathered interactions in their own database; call("drop_db") deletes that database. */
public final class DataGatheringProvider extends ContentProvider {
    /**
     * The helper and drop_db's deleteDatabase call both use this name, so both always address the
     * same file.
     */
    public static final String DATABASE_NAME = "data_gathering.db";
    /**
     * These are the match codes uriMatcher returns: the bare table path gives INTERACTIONS, and
     * the table path plus a numeric segment gives INTERACTION_ID.
     */
    public static final int INTERACTIONS = 1000;
    public static final int INTERACTION_ID = 1001;
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * drop_db reassigns this field, so each method reads it afresh under the lock instead of
     * keeping an older instance.
     */
    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        uriMatcher.addURI(GatheringContract.AUTHORITY, GatheringContract.Interactions.TABLE, INTERACTIONS);
        // The # wildcard matches only a numeric segment, so interactions/42 maps to
        // INTERACTION_ID, while interactions/abc matches nothing and is rejected as unknown.
        uriMatcher.addURI(GatheringContract.AUTHORITY, GatheringContract.Interactions.TABLE + "/#", INTERACTION_ID);
        // No file is opened yet; the database is created on the first getReadableDatabase or
        // getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case INTERACTIONS:
                cursor = helper.getReadableDatabase().query(GatheringContract.Interactions.TABLE, projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case INTERACTION_ID:
                cursor = helper.getReadableDatabase().query(GatheringContract.Interactions.TABLE, projection,
                        GatheringContract.Interactions.ID + " = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // Registering the requested URI lets the notifyChange calls in insert, delete and update
        // tell this cursor that its data changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case INTERACTIONS:
                // Gives the directory type for the whole table and the item type for one row; an
                // unknown URI gives null instead of throwing.
                return "vnd.android.cursor.dir/vnd." + GatheringContract.AUTHORITY + "." + GatheringContract.Interactions.TABLE;
            case INTERACTION_ID:
                return "vnd.android.cursor.item/vnd." + GatheringContract.AUTHORITY + "." + GatheringContract.Interactions.TABLE;
            default:
                return null;
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Only the table URI is accepted, so an insert into interactions/42 throws.
        if (uriMatcher.match(uri) != INTERACTIONS) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        long id = helper.getWritableDatabase().insert(GatheringContract.Interactions.TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure; in that case null is returned and no
        // observer is notified.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (uriMatcher.match(uri)) {
            case INTERACTIONS:
                // A null selection deletes every row in the table.
                count = helper.getWritableDatabase().delete(GatheringContract.Interactions.TABLE, selection, selectionArgs);
                break;
            case INTERACTION_ID:
                count = helper.getWritableDatabase().delete(GatheringContract.Interactions.TABLE,
                        GatheringContract.Interactions.ID + " = ?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // Observers hear of a delete or update only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (uriMatcher.match(uri)) {
            case INTERACTIONS:
                count = helper.getWritableDatabase().update(GatheringContract.Interactions.TABLE, values, selection, selectionArgs);
                break;
            case INTERACTION_ID:
                count = helper.getWritableDatabase().update(GatheringContract.Interactions.TABLE, values,
                        GatheringContract.Interactions.ID + " = ?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("drop_db".equals(method)) {
            // Close, delete and re-create run under the same lock as the four data methods, so
            // none of them can use the closed helper.
            synchronized (this) {
                Context context = getContext();
                helper.close();
                // The new helper opens lazily, and onCreate then builds an empty table in a fresh
                // file, where AUTOINCREMENT ids start over.
                context.deleteDatabase(DATABASE_NAME);
                helper = new DatabaseHelper(context);
            }
            // This notification is sent after the lock is released, and on the authority's root
            // URI rather than the table URI.
            getContext().getContentResolver().notifyChange(GatheringContract.CONTENT_URI, null);
            return null;
        }
        // Any other method name falls through to ContentProvider's default call, which returns
        // null.
        return super.call(method, arg, extras);
    }

    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT stops an id from being handed out again within one database file, even
            // after rows are deleted; the sync's delete of every id up to the last one sent
            // depends on that.
            db.execSQL("CREATE TABLE " + GatheringContract.Interactions.TABLE + " ("
                    + GatheringContract.Interactions.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + GatheringContract.Interactions.TYPE + " TEXT, "
                    + GatheringContract.Interactions.PROPERTIES + " TEXT, "
                    + GatheringContract.Interactions.EXTRAS + " TEXT, "
                    + GatheringContract.Interactions.CORRELATION_ID + " TEXT, "
                    + GatheringContract.Interactions.TIMESTAMP + " INTEGER, "
                    + GatheringContract.Interactions.SILENT + " INTEGER)");
        }

        /**
         * The helper is always built with version 1, so no upgrade takes place for this schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
