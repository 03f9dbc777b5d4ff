// Stands in for the SQL builder library's table DELETE statement (written from its callers).
package sql;

import android.database.sqlite.SQLiteDatabase;

public class ContentDelete extends SqlWrite {
    public int execute(SQLiteDatabase db) { return db.delete(table, sel0(), selArgs0()); }

    public int perform(SQLiteDatabase db) { return execute(db); }

    public sql.ContentDelete where(Object... a) { return (sql.ContentDelete) on0("where", a); }
}
