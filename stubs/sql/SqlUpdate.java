// Stands in for the SQL builder library's UPDATE statement (written from its callers).
package sql;

import android.database.sqlite.SQLiteDatabase;

public class SqlUpdate extends SqlWrite {
    public int execute(SQLiteDatabase db) { return db.update(table, values, sel0(), selArgs0()); }

    public int perform(SQLiteDatabase db) { return execute(db); }

    public sql.SqlUpdate set(Object... a) { return (sql.SqlUpdate) on0("set", a); }
    public sql.SqlUpdate setValues(Object... a) { return (sql.SqlUpdate) on0("setValues", a); }
    public sql.SqlUpdate values(Object... a) { return (sql.SqlUpdate) on0("values", a); }
    public sql.SqlUpdate where(Object... a) { return (sql.SqlUpdate) on0("where", a); }
}
