/*
 * Identifies a database index by a table name and an ordered list of column names, with equality
 * and hashing based on content so that identical keys collapse in hash sets.
 */
package app.schema;


import java.util.Arrays;

import com.google.common.base.Joiner;

public final class IndexKey {
    public static final Joiner UNDERSCORE_SPLITTER = Joiner.on("_");
    public final String[] columns;
    public final String table;

    public IndexKey(String str, String... strArr) {
        this.table = str;
        this.columns = strArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IndexKey.class != obj.getClass()) {
            return false;
        }
        IndexKey indexKey = (IndexKey) obj;
        if (!com.google.common.base.Objects.equal(this.table, indexKey.table)) {
            return false;
        }
        // Column order counts: a key on table t with columns (a, b) is not equal to one with (b,
        // a), and the column arrays are compared by content rather than identity.
        return Arrays.equals(this.columns, indexKey.columns);
    }

    @Override
    public final int hashCode() {
        // Hashes the table together with the content hash of the columns, so any two keys that
        // equals accepts get the same hash code.
        return Arrays.hashCode(new Object[]{this.table, Integer.valueOf(Arrays.hashCode(this.columns))});
    }

    @Override
    public final String toString() {
        return "SQLiteIndex on " + this.table + Arrays.toString(this.columns);
    }
}
