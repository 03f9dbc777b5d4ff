package com.selratia.base.provider;

import android.database.Cursor;
import android.net.Uri;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Maps a row's local _id to the server id kept in its id column, and back, within one table.
 */
public final class IdMapper {
    public final SQLiteOpenHelper helper;

    public IdMapper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The local _id of the row with the server id, or null for a row that has none yet. */
    public Long toLocalId(Long serverId, String table) {
        return serverId == null ? null : lookup(table, "_id", "id", serverId);
    }

    public Long toServerId(long localId, String table) {
        return lookup(table, "id", "_id", localId);
    }

    /** The server id of the row that an item uri (table/localId) names. */
    public Long getServerId(Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        return toServerId(Long.parseLong(segments.get(segments.size() - 1)), segments.get(segments.size() - 2));
    }

    private Long lookup(String table, String column, String keyColumn, long key) {
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{column}, keyColumn + " = ?", new String[]{String.valueOf(key)}, null, null, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
