/*
 * Accumulates writes per table: rows of content values and ids, each grouped by table name in
 * first-seen order, plus a flat list of ack strings.
 */
package app.sync2;

import android.content.ContentValues;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PendingWrites {

    public final Map<String, List<ContentValues>> rows = new LinkedHashMap();
    public final Map<String, List<String>> ids = new LinkedHashMap();
    public final List<String> acks = new ArrayList();

    public final void addId(String table, String id) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(id, "id");
        // Creates the table's list on first use; two addId("deals", ...) calls leave one list
        // holding both ids in call order.
        List<String> ids = this.ids.get(table);
        if (ids == null) {
            ArrayList tableIds = new ArrayList();
            this.ids.put(table, tableIds);
            ids = tableIds;
        }
        ids.add(id);
    }

    public final void addValues(String table, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(contentValues, "contentValues");

        // Same lazy grouping as addId, but kept in rows; ContentValues objects are stored by
        // reference.
        List<ContentValues> rows = this.rows.get(table);
        if (rows == null) {
            rows = new ArrayList();
            this.rows.put(table, rows);
        }
        rows.add(contentValues);
    }
}
