// Stands in for the SQL builder library's table UPDATE statement (written from its callers).
package sql;

import android.database.sqlite.SQLiteDatabase;

public class ContentUpdate extends SqlWrite {
    public int execute(SQLiteDatabase db) { return update0(db); }

    public int perform(SQLiteDatabase db) { return execute(db); }

    public sql.ContentUpdate from(Object... a) { return (sql.ContentUpdate) on0("from", a); }
    public sql.ContentUpdate put(Object... a) { return (sql.ContentUpdate) on0("put", a); }
    public sql.ContentUpdate putEscaped(Object... a) { return (sql.ContentUpdate) on0("putEscaped", a); }
    public sql.ContentUpdate putRaw(Object... a) { return (sql.ContentUpdate) on0("putRaw", a); }
    public sql.ContentUpdate putValue(Object... a) { return (sql.ContentUpdate) on0("putValue", a); }
    public sql.ContentUpdate set(Object... a) { return (sql.ContentUpdate) on0("set", a); }
    public sql.ContentUpdate setExpression(Object... a) { return (sql.ContentUpdate) on0("setExpression", a); }
    public sql.ContentUpdate setInt(Object... a) { return (sql.ContentUpdate) on0("setInt", a); }
    public sql.ContentUpdate setValue(Object... a) { return (sql.ContentUpdate) on0("setValue", a); }
    public sql.ContentUpdate setValues(Object... a) { return (sql.ContentUpdate) on0("setValues", a); }
    public sql.ContentUpdate value(Object... a) { return (sql.ContentUpdate) on0("value", a); }
    public sql.ContentUpdate values(Object... a) { return (sql.ContentUpdate) on0("values", a); }
    public sql.ContentUpdate where(Object... a) { return (sql.ContentUpdate) on0("where", a); }
}
