// Stands in for the schema library's database extensions that the step-by-step upgrade calls before migrating (written
// from its caller): the app recreates its views and triggers after the migration, so the ones of the old schema go first.
package dl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseExtensions {
    private DatabaseExtensions() {
    }

    /** Drops every view, so the migration can change the tables they read. */
    public static void createSupport(SQLiteDatabase db) {
        for (String view : names(db, "view")) {
            db.execSQL("DROP VIEW IF EXISTS \"" + view + "\"");
        }
    }

    /** Drops every trigger, so no old trigger fires while the migration copies rows. */
    public static void createHelpers(SQLiteDatabase db) {
        for (String trigger : names(db, "trigger")) {
            db.execSQL("DROP TRIGGER IF EXISTS \"" + trigger + "\"");
        }
    }

    private static List<String> names(SQLiteDatabase db, String type) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{type});
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
