package app.database2;

import com.selratia.base.provider.migrations.DatabaseMigrationCallback;
import com.selratia.base.provider.migrations.PreferencesCleaner;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.shared.DataHolder2;

import java.util.Arrays;

import op.SupplierUtils;

import app.content.sources.SwitchFunction;

import app.adapters2.LambdaAdapter;

// Column sets and table definitions of the local database schema.
public final class DatabaseSchema {
    public final DataHolder2 connectionProvider;
    public final PreferencesCleaner migrationHelper;
    public final ActionableItemsInsertHandler appDataMigrator;
    public final DatabaseMigrationCallback migrationCallbacks;
    public final Supplier<bl.Migrations> databaseSupplier;
    public static final bl.Migrations.ColumnDefinition nameResourceKeyColumn = new bl.Migrations.ColumnDefinition("name_resource_key", "TEXT");
    public static final ImmutableList<bl.Migrations.ColumnDefinition> commonColumns;
    public static final bl.Migrations.ColumnDefinition permissionsHolderIdColumn;
    public static final bl.DataRewriter dataRewriter;

    static {
        // The shared columns, in table order. nameResourceKeyColumn is the same instance as the
        // public field, so it can also be referenced on its own.
        commonColumns = ImmutableList.copyOf(java.util.Arrays.asList(new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"), new bl.Migrations.ColumnDefinition("original_name", "TEXT"), new bl.Migrations.ColumnDefinition("type", "TEXT NOT NULL"), new bl.Migrations.ColumnDefinition("meaning", "TEXT"), new bl.Migrations.ColumnDefinition("settings", "TEXT"), new bl.Migrations.ColumnDefinition("position", "INTEGER "), new bl.Migrations.ColumnDefinition("value_editable_only_by_admin", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("filterable", "INTEGER NOT NULL DEFAULT 0"), nameResourceKeyColumn));
        permissionsHolderIdColumn = new bl.Migrations.ColumnDefinition("permissions_holder_id", "INTEGER");
        dataRewriter = new bl.DataRewriter();
    }

    public DatabaseSchema(DataHolder2 context, PreferencesCleaner migrationHelper, ActionableItemsInsertHandler appDataMigrator, DatabaseMigrationCallback migrationCallbacks) {
        this.connectionProvider = context;
        this.migrationHelper = migrationHelper;
        this.appDataMigrator = appDataMigrator;
        this.migrationCallbacks = migrationCallbacks;
        // The supplier is built once per instance and passed this schema. The constructor only
        // stores its arguments and opens nothing itself.
        this.databaseSupplier = SupplierUtils.memoize(new LambdaAdapter(29, this));
    }

    // Builds a table definition from its name and the given constraint strings.
    public static bl.Migrations.MigrationTable table(String initialTableName, String... constraints) {
        // Each constraint string becomes one constraint, in the given order. With no strings, the
        // table is built with no constraints.
        return new bl.Migrations.MigrationTable(initialTableName, (bl.Migrations.Constraint[]) FluentIterable.from(Arrays.asList(constraints)).transform(new SwitchFunction(29)).toArray(bl.Migrations.ConstraintKind.class));
    }

    /**
     * Touch columns are nullable here. A new list is built on every call. resourceColumns and
     * resourceLinkColumns embed it, so a change here alters those tables too.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> touchColumns() {
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("first_incoming_touch_after_last_outgoing_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("first_outgoing_touch_after_last_incoming_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_call_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_email_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_text_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_call_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_email_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_text_at", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_link_clicks_of_last_outgoing_email", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_calls_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_emails_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_texts_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_views_of_last_outgoing_email", "INTEGER")}).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceTouchColumns() {
        // Same touch columns as touchColumns, but NOT NULL DEFAULT 0, so an unset time or count
        // reads as 0 rather than null. Keep both lists in step when a touch column is added or
        // renamed.
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"), new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"), new bl.Migrations.ColumnDefinition("first_incoming_touch_after_last_outgoing_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("first_outgoing_touch_after_last_incoming_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_call_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_email_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_text_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_call_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_email_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_text_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_link_clicks_of_last_outgoing_email", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_calls_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_emails_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_texts_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_views_of_last_outgoing_email", "INTEGER NOT NULL DEFAULT 0")}).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> customFieldValueColumns(String subjectType) {
        // subjectType is pasted into the SQL text as it is, so it must already be a valid SQL
        // default expression. For example, passing "'lead'" with its quotes yields DEFAULT 'lead'.
        // A null subjectType throws NullPointerException from String.concat.
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition("subject_id", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("value", "TEXT"), new bl.Migrations.ColumnDefinition("subject_type", "TEXT NOT NULL DEFAULT ".concat(subjectType))).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> typedValueColumns() {
        // One column per value kind; a row is expected to fill only the column matching its type.
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition("boolean_value", "INTEGER"), new bl.Migrations.ColumnDefinition("number_value", "INTEGER"), new bl.Migrations.ColumnDefinition("date_value", "INTEGER"), new bl.Migrations.ColumnDefinition("dropdown_value", "TEXT")).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> auditColumns() {
        // Timestamp defaults are in milliseconds: strftime('%s', 'now') gives epoch seconds,
        // multiplied by 1000. For example, 1700000000 s becomes 1700000000000. Callers writing
        // these columns must use the same unit. The list starts with the two idColumns entries.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().addAll(idColumns()).add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"), new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"), new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"), new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0")}).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> idColumns() {
        // _id is the local row key. id is separate and UNIQUE ON CONFLICT REPLACE, so inserting a
        // row whose id already exists deletes the old row and keeps the new one. Rows inserted
        // without an id all get 0 and therefore replace one another.
        return ImmutableList.of(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"), new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"));
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> phoneNumberColumns() {
        // national_phone_number is stored as an INTEGER and is required. country_code and
        // extension are optional text.
        return ImmutableList.copyOf(java.util.Arrays.asList(new bl.Migrations.ColumnDefinition("country_code", "TEXT"), new bl.Migrations.ColumnDefinition("national_phone_number", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("extension", "TEXT")));
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceColumns() {
        // ON CONFLICT IGNORE here means a second insert for an existing resource_id is dropped and
        // the first row is kept. This differs from resourceLinkColumns and resourceTouchColumns,
        // which use REPLACE and keep the newest row.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().add(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT")).add(new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT IGNORE")).addAll(touchColumns()).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceLinkColumns() {
        // Unlike resourceColumns, this has no _id column, only resource_id followed by the touch
        // columns.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().add(new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE")).addAll(touchColumns()).build();
    }

}
