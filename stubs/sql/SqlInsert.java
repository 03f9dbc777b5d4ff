// Stands in for the SQL builder library's INSERT statement (written from its callers).
package sql;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

/**
 * Runs single-row inserts through SQLiteDatabase: execute and its three aliases call
 * insertOrThrow, while performOrNull turns insert's -1 failure into null. InsertSelect builds
 * INSERT INTO, the table, an optional column list and the select's text. It then binds each
 * argument as a string, or as null, before executeInsert.
 */
public class SqlInsert extends SqlWrite {
    public static SqlInsertBuilder builder() { return new SqlInsertBuilder(); }

    public static SqlInsertBuilder into(Object... a) { SqlInsertBuilder i = new SqlInsertBuilder(); if (a.length > 0) i.table = (String) a[0]; return i; }

    public long execute(SQLiteDatabase db) { return db.insertOrThrow(table, null, values); }

    public long insert(SQLiteDatabase db) { return execute(db); }

    public long perform(SQLiteDatabase db) { return execute(db); }

    public long executeOn(SQLiteDatabase db) { return execute(db); }

    public Long performOrNull(SQLiteDatabase db) { long id = db.insert(table, null, values); return id == -1 ? null : id; }

    public static class Builder extends SqlInsert {
    }

    public static class SqlInsertBuilder extends Builder {
    }

    /** INSERT INTO table [(columns)] SELECT ..., with the select's arguments. */
    public static class InsertSelect {
        final String sql;
        final List<?> args;

        public InsertSelect(String table, Object select, List<?> columns) { this(table, select, columns, select instanceof RawQuery ? ((RawQuery) select).mRawQueryArgs : null); } // a raw query brings its arguments

        InsertSelect(String table, Object select, List<?> columns, List<?> args) {
            String cols = columns == null || columns.isEmpty() ? "" : " (" + android.text.TextUtils.join(", ", columns) + ")";
            this.sql = "INSERT INTO " + table + cols + " " + select;
            this.args = args;
        }

        public long execute(SQLiteDatabase db) {
            SQLiteStatement st = db.compileStatement(sql);
            if (args != null) for (int i = 0; i < args.size(); i++) {
                Object v = args.get(i);
                if (v == null) st.bindNull(i + 1); else st.bindString(i + 1, String.valueOf(v));
            }
            return st.executeInsert();
        }
    }

    public static class SyncSpecWriter extends InsertSelect {
        public SyncSpecWriter(String table, Object select, List<?> args) { super(table, select, null, args); }
    }

    public sql.SqlInsert.SqlInsertBuilder build(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("build", a); }
    public sql.SqlInsert.SqlInsertBuilder put(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("put", a); }
    public sql.SqlInsert.SqlInsertBuilder value(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("value", a); }
    public sql.SqlInsert.SqlInsertBuilder values(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("values", a); }
    public sql.SqlInsert.SqlInsertBuilder withValue(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("withValue", a); }
    public sql.SqlInsert.SqlInsertBuilder withValues(Object... a) { return (sql.SqlInsert.SqlInsertBuilder) on0("withValues", a); }
}
