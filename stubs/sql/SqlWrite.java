// Stands in for the shared part of the library's table statements (INSERT/UPDATE/DELETE) (written from its callers).
package sql;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class SqlWrite {
    public String table;
    public ContentValues values = new ContentValues();
    public final List<String> columns = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();
    final StringBuilder where = new StringBuilder();
    final List<String> whereArgs = new ArrayList<>();
    final List<String> rawSets = new ArrayList<>();

    /** UPDATE with raw SET expressions next to the values (bound as arguments). */
    int update0(SQLiteDatabase db) {
        if (rawSets.isEmpty()) return db.update(table, values, sel0(), selArgs0());
        StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
        List<Object> bind = new ArrayList<>();
        for (String k : values.keySet()) { sql.append(k).append(" = ?, "); bind.add(values.get(k)); }
        sql.append(android.text.TextUtils.join(", ", rawSets));
        if (where.length() > 0) sql.append(" WHERE ").append(where);
        bind.addAll(whereArgs);
        android.database.sqlite.SQLiteStatement st = db.compileStatement(sql.toString());
        for (int i = 0; i < bind.size(); i++) {
            Object v = bind.get(i);
            if (v == null) st.bindNull(i + 1); else st.bindString(i + 1, String.valueOf(v));
        }
        return st.executeUpdateDelete();
    }

    public Object on0(String name, Object[] a) {
        switch (name) {
            case "from": case "into": case "table": table = (String) a[0]; return this;
            case "columns": for (Object o : SqlExpr.items(a.length == 1 ? a[0] : a)) columns.add(String.valueOf(o)); return this;
            case "where":
                if (where.length() > 0) where.append(" AND ");
                where.append('(').append(a[0]).append(')');
                // A null argument array binds nothing.
                for (int i = 1; i < a.length; i++) if (a[i] != null) for (Object o : SqlExpr.items(a[i])) whereArgs.add(String.valueOf(o));
                return this;
            case "setExpression": case "putEscaped": rawSets.add(a[0] + " = " + a[1]); return this;
            case "values": case "setValues": case "withValues":
                if (a[0] instanceof ContentValues) values.putAll((ContentValues) a[0]);
                return this;
            default:
                if (a.length == 1 && a[0] instanceof ContentValues) { values.putAll((ContentValues) a[0]); return this; }
                if (a.length == 2 && a[1] instanceof SqlExpr) { rawSets.add(a[0] + " = " + a[1]); return this; } // put(column, quote(value))
                if (a.length == 2) put0(String.valueOf(a[1]), a[0]);
                return this;
        }
    }

    void put0(String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) values.put(key, ((Number) v).longValue());
        else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
        else if (v instanceof Boolean) values.put(key, (Boolean) v);
        else if (v instanceof byte[]) values.put(key, (byte[]) v);
        else values.put(key, v.toString());
    }

    String sel0() { return where.length() > 0 ? where.toString() : null; }

    String[] selArgs0() { return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]); }
}
