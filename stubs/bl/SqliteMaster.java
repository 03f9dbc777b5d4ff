// Stands in for the schema migrations library's reader of sqlite_master (written from its callers).
package bl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class SqliteMaster {
    private SqliteMaster() {
    }

    /** The schema entries of the given type, in sqlite_master order. */
    public static List<SchemaEntry> listObjects(SQLiteDatabase db, SchemaEntryType type) {
        List<SchemaEntry> entries = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT type, name, sql FROM sqlite_master WHERE type = ?", new String[]{type.value()});
        try {
            while (cursor.moveToNext()) {
                entries.add(new SchemaEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /** Drops every view of the database. */
    public static void dropViews(SQLiteDatabase db) {
        for (SchemaEntry entry : listObjects(db, SchemaEntryType.VIEW)) {
            db.execSQL("DROP VIEW IF EXISTS \"" + entry.name + "\"");
        }
    }

    /** Drops every trigger of the database. */
    public static void dropTriggers(SQLiteDatabase db) {
        for (SchemaEntry entry : listObjects(db, SchemaEntryType.TRIGGER)) {
            db.execSQL("DROP TRIGGER IF EXISTS \"" + entry.name + "\"");
        }
    }
}
