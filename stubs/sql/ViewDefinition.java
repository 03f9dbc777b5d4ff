// Stands in for the SQL builder library's view definition (CREATE VIEW name AS select) (written from its callers).
package sql;

import android.database.sqlite.SQLiteDatabase;

public class ViewDefinition {
    public String name;
    private SqlSelect select;

    public ViewDefinition query(SqlSelect select) {
        this.select = select;
        return this;
    }

    public void create(SQLiteDatabase db) {
        if (!select.allArgs().isEmpty()) throw new IllegalStateException("Cannot use query with bound args for View creation");
        db.execSQL("CREATE VIEW " + name + " AS " + select);
    }
}
