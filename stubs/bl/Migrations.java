// Stands in for the schema migrations library's versioned schema and its migrator (written from its callers).
package bl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Migrations {
    public static final Entry DEFAULT = new Entry() {
        @Override
        public void run(int version, SQLiteDatabase db, Migrations migrations, Context context) {
        }
    };

    static final Pattern DEFAULT_VALUE = Pattern.compile("\\bDEFAULT\\s+('[^']*'|\\S+)", Pattern.CASE_INSENSITIVE);

    public final Supplier<Integer> version;
    final ImmutableMap<String, Table> tables;
    final ImmutableList<Version> versions;

    Migrations(int initialVersion, List<Table> tables, List<Version> versions) {
        LinkedHashMap<String, Table> byName = new LinkedHashMap<>();
        for (Table table : tables) {
            byName.put(table.name, table);
        }
        this.tables = ImmutableMap.copyOf(byName);
        this.versions = ImmutableList.copyOf(versions);
        int latest = initialVersion;
        for (Version v : versions) {
            latest = Math.max(latest, v.number);
        }
        this.version = Suppliers.ofInstance(latest);
    }

    public static MigrationTable referenceTable(String name) {
        return new MigrationTable(name, true, ImmutableList.<ColumnChange>of());
    }

    public void migrate(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int index = versions.size() - 1; index >= 0; index--) {
            Version v = versions.get(index);
            if (v.number > oldVersion && v.number <= newVersion) {
                migrateVersion(context, db, index);
            }
        }
    }

    void migrateVersion(Context context, SQLiteDatabase db, int index) {
        Version v = versions.get(index);
        Map<String, Table> current = shape(index, Integer.MIN_VALUE);
        Set<String> touched = new LinkedHashSet<>();
        Set<String> rebuild = new HashSet<>();
        Set<String> degraded = new HashSet<>();
        for (Step step : v.steps.values()) {
            Map<String, Table> next = shape(index, step.number);
            LinkedHashMap<String, Boolean> names = new LinkedHashMap<>();
            for (MigrationTable change : step.tables) {
                names.put(change.name, Boolean.TRUE.equals(names.get(change.name)) || change.created);
            }
            for (Map.Entry<String, Boolean> entry : names.entrySet()) {
                String name = entry.getKey();
                touched.add(name);
                Table was = current.get(name);
                Table now = next.get(name);
                if (now == null) {
                    continue;
                }
                if (was == null || entry.getValue()) {
                    db.execSQL("DROP TABLE IF EXISTS " + name);
                    db.execSQL(now.createSql());
                    rebuild.remove(name);
                    continue;
                }
                for (ColumnDefinition column : now.columns()) {
                    if (was.column(column.name) == null) {
                        if (column.addable()) {
                            db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column.toSql());
                        } else {
                            db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column.name + " " + column.type());
                            degraded.add(name + "." + column.name);
                            rebuild.add(name);
                        }
                    }
                }
                if (!now.columnNames().containsAll(was.columnNames()) || !now.constraints().equals(was.constraints())) {
                    rebuild.add(name);
                }
            }
            for (Entry migration : step.entries) {
                migration.run(v.number, db, this, context);
            }
            current = next;
        }
        for (String name : touched) {
            Table table = current.get(name);
            if (table == null) {
                db.execSQL("DROP TABLE IF EXISTS " + name);
            } else if (rebuild.contains(name)) {
                rebuildTable(db, table, degraded);
            }
        }
    }

    static void rebuildTable(SQLiteDatabase db, Table table, Set<String> degraded) {
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.name + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (ColumnDefinition column : table.columns()) {
            if (existing.contains(column.name)) {
                columns.add(column.name);
                String defaultValue = column.defaultValue();
                values.add(degraded.contains(table.name + "." + column.name) && defaultValue != null ? "COALESCE(" + column.name + ", " + defaultValue + ")" : column.name);
            }
        }
        String temporary = table.name + "_migrating";
        db.execSQL("DROP TABLE IF EXISTS " + temporary);
        db.execSQL(new Table(temporary, table.entries).createSql());
        db.execSQL("INSERT INTO " + temporary + " (" + String.join(", ", columns) + ") SELECT " + String.join(", ", values) + " FROM " + table.name);
        db.execSQL("DROP TABLE " + table.name);
        Cursor legacy = db.rawQuery("PRAGMA legacy_alter_table", null);
        boolean wasLegacy;
        try {
            wasLegacy = legacy.moveToNext() && "1".equals(legacy.getString(0));
        } finally {
            legacy.close();
        }
        db.execSQL("PRAGMA legacy_alter_table = ON");
        try {
            db.execSQL("ALTER TABLE " + temporary + " RENAME TO " + table.name);
        } finally {
            db.execSQL("PRAGMA legacy_alter_table = " + (wasLegacy ? "ON" : "OFF"));
        }
    }

    Map<String, Table> schemaAt(int number) {
        LinkedHashMap<String, Table> schema = new LinkedHashMap<>(tables);
        for (Version v : versions) {
            if (v.number > number) {
                v.undo(schema, Integer.MIN_VALUE);
            }
        }
        return schema;
    }

    Map<String, Table> shape(int index, int stepNumber) {
        LinkedHashMap<String, Table> schema = new LinkedHashMap<>(tables);
        for (int i = 0; i < index; i++) {
            versions.get(i).undo(schema, Integer.MIN_VALUE);
        }
        versions.get(index).undo(schema, stepNumber);
        return schema;
    }

    public interface VersionedSchema {
        int getSchemaVersion();
    }

    public interface Entry {
        void run(int version, SQLiteDatabase db, Migrations migrations, Context context);
    }

    public interface ColumnOrConstraint {
        String toSql();
    }

    public interface ColumnChange {
    }

    public static class ColumnDefinition implements ColumnOrConstraint, ColumnChange {
        public final String name;
        public final String definition;

        public ColumnDefinition(String name, String definition) {
            this.name = name;
            this.definition = definition;
        }

        @Override
        public String toSql() {
            return name + " " + definition.trim();
        }

        String type() {
            return definition.trim().split("\\s+")[0];
        }

        String defaultValue() {
            Matcher matcher = DEFAULT_VALUE.matcher(definition);
            return matcher.find() && !matcher.group(1).startsWith("(") ? matcher.group(1) : null;
        }

        boolean addable() {
            String upper = definition.toUpperCase(Locale.US);
            boolean hasDefault = defaultValue() != null && !defaultValue().equalsIgnoreCase("NULL");
            return !upper.contains("PRIMARY KEY") && !upper.contains("UNIQUE") && !upper.matches(".*DEFAULT\\s*\\(.*")
                    && (!upper.contains("NOT NULL") || hasDefault) && (!upper.contains("REFERENCES") || !hasDefault);
        }
    }

    public static class ConstraintDefinition implements ColumnOrConstraint, ColumnChange {
        public final String definition;

        public ConstraintDefinition(String definition) {
            this.definition = definition;
        }

        @Override
        public String toSql() {
            return definition.trim();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ConstraintDefinition && toSql().equals(((ConstraintDefinition) other).toSql());
        }

        @Override
        public int hashCode() {
            return toSql().hashCode();
        }
    }

    public static class CopyColumn implements ColumnChange {
        public final String name;

        public CopyColumn(String name) {
            this.name = name;
        }
    }

    public abstract static class Constraint implements ColumnChange {
        public final String columnName;

        protected Constraint(String columnName) {
            this.columnName = columnName;
        }
    }

    public abstract static class ConstraintKind extends Constraint {
        protected ConstraintKind(String columnName) {
            super(columnName);
        }
    }

    public static class NamedMigration extends ConstraintKind {
        public NamedMigration(String columnName) {
            super(columnName);
        }
    }

    public static class Table {
        public final String name;
        final ImmutableList<ColumnOrConstraint> entries;

        public Table(String name, ColumnOrConstraint... entries) {
            this(name, Arrays.asList(entries));
        }

        public Table(String name, List<? extends ColumnOrConstraint> entries) {
            this.name = name;
            LinkedHashSet<String> distinct = new LinkedHashSet<>();
            ImmutableList.Builder<ColumnOrConstraint> kept = ImmutableList.builder();
            for (ColumnOrConstraint entry : entries) {
                if (distinct.add(entry.toSql())) {
                    kept.add(entry);
                }
            }
            this.entries = kept.build();
        }

        public String createSql() {
            List<String> parts = new ArrayList<>();
            for (ColumnDefinition column : columns()) {
                parts.add(column.toSql());
            }
            for (ColumnOrConstraint constraint : constraints()) {
                parts.add(constraint.toSql());
            }
            return "CREATE TABLE " + name + " (" + String.join(", ", parts) + ")";
        }

        List<ColumnDefinition> columns() {
            List<ColumnDefinition> columns = new ArrayList<>();
            for (ColumnOrConstraint entry : entries) {
                if (entry instanceof ColumnDefinition) {
                    columns.add((ColumnDefinition) entry);
                }
            }
            return columns;
        }

        List<ColumnOrConstraint> constraints() {
            List<ColumnOrConstraint> constraints = new ArrayList<>();
            for (ColumnOrConstraint entry : entries) {
                if (!(entry instanceof ColumnDefinition)) {
                    constraints.add(entry);
                }
            }
            return constraints;
        }

        ImmutableList<String> columnNames() {
            ImmutableList.Builder<String> names = ImmutableList.builder();
            for (ColumnDefinition column : columns()) {
                names.add(column.name);
            }
            return names.build();
        }

        ColumnDefinition column(String columnName) {
            for (ColumnDefinition column : columns()) {
                if (column.name.equals(columnName)) {
                    return column;
                }
            }
            return null;
        }
    }

    public static class MigrationTable {
        public final String name;
        final boolean created;
        final ImmutableList<ColumnChange> changes;

        public MigrationTable(String name, ColumnChange... changes) {
            this(name, false, Arrays.asList(changes));
        }

        public MigrationTable(String name, List<? extends ColumnChange> changes) {
            this(name, false, changes);
        }

        MigrationTable(String name, boolean created, List<? extends ColumnChange> changes) {
            this.name = name;
            this.created = created;
            this.changes = ImmutableList.copyOf(changes);
        }

        void undo(Map<String, Table> schema) {
            Table newer = schema.get(name);
            if (created) {
                Preconditions.checkState(newer != null, "table %s is not in the schema", name);
                schema.remove(name);
                return;
            }
            Set<String> added = new HashSet<>();
            LinkedHashMap<String, ColumnOrConstraint> older = new LinkedHashMap<>();
            if (newer != null) {
                for (ColumnOrConstraint entry : newer.entries) {
                    older.put(entry instanceof ColumnDefinition ? ((ColumnDefinition) entry).name : entry.toSql(), entry);
                }
            }
            for (ColumnChange change : changes) {
                if (change instanceof Constraint) {
                    String column = ((Constraint) change).columnName;
                    Preconditions.checkState(older.remove(column) != null, "column %s.%s is not in the schema", name, column);
                    added.add(column);
                } else if (change instanceof CopyColumn) {
                    String column = ((CopyColumn) change).name;
                    Preconditions.checkState(newer != null && newer.column(column) != null, "column %s.%s is not in the schema", name, column);
                } else if (change instanceof ColumnDefinition) {
                    older.put(((ColumnDefinition) change).name, (ColumnDefinition) change);
                } else {
                    older.put(((ConstraintDefinition) change).toSql(), (ConstraintDefinition) change);
                }
            }
            schema.put(name, new Table(name, Lists.newArrayList(older.values())));
        }
    }

    static class Step {
        final int number;
        final List<MigrationTable> tables = new ArrayList<>();
        final List<Entry> entries = new ArrayList<>();

        Step(int number) {
            this.number = number;
        }
    }

    static class Version {
        final int number;
        final TreeMap<Integer, Step> steps = new TreeMap<>();

        Version(int number) {
            this.number = number;
        }

        Step step(int number) {
            Step step = steps.get(number);
            if (step == null) {
                step = new Step(number);
                steps.put(number, step);
            }
            return step;
        }

        void undo(Map<String, Table> schema, int downTo) {
            for (Step step : steps.descendingMap().values()) {
                if (step.number > downTo) {
                    for (MigrationTable change : step.tables) {
                        change.undo(schema);
                    }
                }
            }
        }
    }

    public static class SchemaVersioning {
        final int initialVersion;
        final ImmutableList<Table> tables;

        public SchemaVersioning(int initialVersion, Table... tables) {
            this.initialVersion = initialVersion;
            this.tables = ImmutableList.copyOf(tables);
        }

        public class VersionBuilder {
            final List<Version> versions = new ArrayList<>();

            public void version(VersionedSchema schema) {
                versions.add(new Version(schema.getSchemaVersion()));
            }

            public void tableChanges(int step, MigrationTable... changes) {
                Preconditions.checkState(!versions.isEmpty(), "tableChanges before the first version");
                versions.get(versions.size() - 1).step(step).tables.addAll(Arrays.asList(changes));
            }

            public void migration(int step, Entry... entries) {
                Preconditions.checkState(!versions.isEmpty(), "migration before the first version");
                versions.get(versions.size() - 1).step(step).entries.addAll(Arrays.asList(entries));
            }

            public Migrations build() {
                return new Migrations(initialVersion, tables, versions);
            }
        }
    }

    public class MigrationInfo {
        public final ImmutableMap<String, Table> tables;
        public final ImmutableListMultimap<String, String> tableColumns;

        public MigrationInfo(int version) {
            this.tables = ImmutableMap.copyOf(schemaAt(version));
            ImmutableListMultimap.Builder<String, String> columns = ImmutableListMultimap.builder();
            for (Table table : this.tables.values()) {
                columns.putAll(table.name, table.columnNames());
            }
            this.tableColumns = columns.build();
        }

        public String createSql(String table) {
            Preconditions.checkArgument(tables.containsKey(table), "unknown table %s", table);
            return tables.get(table).createSql();
        }

        public ImmutableList<String> getColumns(String table) {
            return tableColumns.get(table);
        }

        public ImmutableList<String> columnsOf(String table) {
            return tableColumns.get(table);
        }

        public com.google.common.collect.ImmutableSet<String> columns(String table) {
            return com.google.common.collect.ImmutableSet.copyOf(tableColumns.get(table));
        }
    }
}
