/*
 * Creates tables and keeps indexes in line with a wanted set. createTables reads the current
 * version from the migrations object and runs the create statement that a MigrationInfo built for
 * that version gives for each of its table keys. rebuildIndexes keys the wanted IndexKeys by name.
 * It then compares those names with the index names read from sqlite_master, drops the extra
 * indexes and creates the ones that are missing. Indexes present under both names are left alone.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import agenda.ItemPredicate;

import app.engage.DispatchingFunction;
import bl.Migrations;
import app.schema.IndexKey;
import app.schema.Separators;
import bl.SqliteMaster;
import bl.SchemaEntryType;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class DatabaseIndexes {
    /**
     * Static and synchronized, so two callers on the class cannot run table creation at the same
     * time.
     */
    public static synchronized void createTables(SQLiteDatabase db, Migrations migrations) {
        int version = migrations.version.get().intValue();
        Migrations.MigrationInfo migrationInfo = migrations.new MigrationInfo(version);
        Iterator it = migrationInfo.tables.keySet().iterator();
        while (it.hasNext()) {
            db.execSQL(migrationInfo.createSql((String) it.next()));
        }
    }

    public static void rebuildIndexes(SQLiteDatabase db, LinkedHashSet indexes) {
        // Guava's uniqueIndex throws IllegalArgumentException if two wanted indexes map to the
        // same name, so names must be distinct.
        ImmutableMap map = Maps.uniqueIndex(indexes, new DispatchingFunction(28));
        ImmutableSet existingIndexNames = FluentIterable.from(SqliteMaster.listObjects(db, SchemaEntryType.INDEX))
                .filter(new ItemPredicate(16))
                .transform(new DispatchingFunction(29))
                .toSet();
        ImmutableSet keySet = map.keySet();
        // Indexes present in the database but no longer wanted are dropped, missing ones are created.
        Sets.SetView filterOldIndexNameSet = Sets.difference(existingIndexNames, keySet);
        UnmodifiableIterator it = filterOldIndexNameSet.iterator();
        while (it.hasNext()) {
            db.execSQL("DROP INDEX IF EXISTS " + ((String) it.next()));
        }
        // Only names absent from the database are looked up below, so each lookup in map finds its
        // IndexKey.
        Sets.SetView newIndexNameSet = Sets.difference(keySet, existingIndexNames);
        UnmodifiableIterator it2 = newIndexNameSet.iterator();
        while (it2.hasNext()) {
            IndexKey key = (IndexKey) map.get((String) it2.next());
            // The index name joins an auto_index prefix, the table and its columns with
            // UNDERSCORE_SPLITTER; the column list inside the parentheses is joined with
            // COMMA_SPLITTER.
            String format = IndexKey.UNDERSCORE_SPLITTER.join("auto_index", key.table, key.columns);
            db.execSQL("CREATE INDEX " + format + " ON " + key.table + "(" + Separators.COMMA_SPLITTER.join(key.columns) + ")");
        }
    }
}
