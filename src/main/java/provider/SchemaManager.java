/*
 * Runs one breadth-first walk per table or view, starting from the name itself and following each
 * view's SQL to the objects it mentions. A view over a view therefore also reaches the base
 * tables. The schema is read once, in the constructor.
 */
package provider;

import android.database.Cursor;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/** Reads the database schema: each table or view maps to itself and to every table or view it is built from, so a change in a base table reaches the views over it. */
public final class SchemaManager {
    public final ImmutableSetMultimap<String, String> dependencies;

    public SchemaManager(SqliteHelperAdapter helperAdapter) {
        Map<String, String> definitions = new HashMap<>();
        Cursor cursor = helperAdapter.rawQuery("SELECT name, sql FROM sqlite_master WHERE type IN (?, ?)", "table", "view");
        try {
            while (cursor.moveToNext()) {
                // A null sql column is stored as empty text, so the lowercasing below still works
                // and the object counts as not a view.
                definitions.put(cursor.getString(0), cursor.isNull(1) ? "" : cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        ImmutableSetMultimap.Builder<String, String> builder = ImmutableSetMultimap.builder();
        for (String name : definitions.keySet()) {
            Set<String> seen = new HashSet<>();
            ArrayDeque<String> pending = new ArrayDeque<>();
            pending.add(name);
            while (!pending.isEmpty()) {
                String current = pending.poll();
                // The seen set ends the walk on cycles and on objects reached twice.
                if (!seen.add(current)) {
                    continue;
                }
                builder.put(name, current);
                String sql = definitions.get(current).toLowerCase(Locale.US);
                if (!sql.startsWith("create view")) {
                    continue;
                }
                for (String other : definitions.keySet()) {
                    // Any whole-word, lowercase match in the view's SQL counts. For example,
                    // create view v as select * from deals adds deals.
                    if (!other.equals(current) && Pattern.compile("\\b" + Pattern.quote(other.toLowerCase(Locale.US)) + "\\b").matcher(sql).find()) {
                        pending.add(other);
                    }
                }
            }
        }
        this.dependencies = builder.build();
    }
}
