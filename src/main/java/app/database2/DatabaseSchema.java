/*
 * Defines the app's local SQLite schema and its upgrade history. Static helpers return reusable
 * column groups, such as the audit, touch, custom-field and phone-number columns. buildSchema
 * combines those groups with inline column lists into 169 current table definitions, then replays
 * the version history on a single VersionBuilder and returns the built Migrations. The table
 * changes and the data, preference and migration-action steps are registered between the version
 * calls. The constructor only stores four collaborators that buildSchema reads when it registers
 * steps, and it puts a LambdaAdapter bound to this instance behind Guava's memoizing supplier.
 * createOpenHelper reads the cached schema's version and wraps it in a MigrationInfo.
 */
package app.database2;

import com.selratia.base.provider.migrations.DatabaseMigrationCallback;
import com.selratia.base.provider.migrations.PreferencesCleaner;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.shared.DataHolder2;

import java.util.Arrays;

import com.google.common.base.Suppliers;

import app.content.sources.SwitchFunction;

import app.adapters2.LambdaAdapter;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.migrations.EngageEmailPropertiesMigration;
import com.selratia.base.provider.migrations.MapAccountInfoMigration;
import app.sync.SyncTables;
import java.util.HashMap;

// Column sets and table definitions of the local database schema.
public final class DatabaseSchema implements ValueProvider {
    /**
     * Read only by buildSchema. It goes into the MigrationAction registered after V5_27_3,
     * together with a DispatchFunction, and into the one registered after V5_2_0, together with
     * migrationCallbacks. The constructor only stores it.
     */
    public final PendingQueue connectionProvider;
    /**
     * Read only inside buildSchema. There it receives fixed arrays of key names through
     * removeKeys, and each returned value is registered as a migration step after V5_34_0,
     * V5_32_0, V5_28_2, V5_27_3 and V5_5_1.
     */
    public final PreferencesCleaner migrationHelper;
    /**
     * Supplies two migration steps. getMigrationManager() is registered with the two
     * download-request rewrites after V5_4_0, and getMigrationState() is the only step after
     * V5_3_0. Both getters are called while buildSchema runs, not later when the steps execute.
     */
    public final DataHolder2 appDataMigrator;
    /**
     * Passed only to the MigrationAction registered after V5_2_0, next to connectionProvider. The
     * V5_27_3 MigrationAction uses a DispatchFunction in the same argument position.
     */
    public final DatabaseMigrationCallback migrationCallbacks;
    /**
     * Suppliers.memoize caches the value from the first get() and hands back that same object on
     * every later call, so the costly build happens at most once per DatabaseSchema. The raw
     * Supplier cast stops the compiler from checking what the adapter yields. If it yielded
     * anything but a bl.Migrations, createOpenHelper would fail with ClassCastException at its
     * assignment.
     */
    public final Supplier<bl.Migrations> databaseSupplier;
    /**
     * A single shared instance. It is placed inside commonColumns and also directly in
     * lead_statuses, call_outcomes, sources, loss_reasons, working_lists, pipelines,
     * pipeline_stages, visit_outcomes and both unqualified-reason tables. Its declaration
     * initializer runs before the static block below, because Java runs static initializers in
     * textual order, and that is why commonColumns can include it.
     */
    public static final bl.Migrations.ColumnDefinition nameResourceKeyColumn = new bl.Migrations.ColumnDefinition("name_resource_key", "TEXT");
    /**
     * Nine definition columns, in the order name, original_name, type, meaning, settings,
     * position, value_editable_only_by_admin, filterable, name_resource_key. lead_custom_fields,
     * deal_custom_fields and custom_fields each append this list right after the six audit
     * columns, so this order is their physical column order. name and type are NOT NULL without
     * defaults, so any insert into those tables must give both.
     */
    public static final ImmutableList<bl.Migrations.ColumnDefinition> commonColumns;
    /**
     * A nullable INTEGER shared by attachments, calls, geolocations, appointment_invitations,
     * appointment_contexts, loss_reasons and visits. It is assigned in the static block rather
     * than at its declaration, which still happens during class initialisation, before any
     * buildSchema call can use it.
     */
    public static final bl.Migrations.ColumnDefinition permissionsHolderIdColumn;
    /**
     * The one rewriter handed to every DataRewriteMigration that buildSchema registers: for
     * engage_enrollment_steps, users, download_requests and email_attachments_download_requests.
     * Being static, it is shared by all DatabaseSchema instances.
     */
    public static final bl.DataRewriter dataRewriter;

    static {
        // Arrays.asList keeps the argument order, and ImmutableList.copyOf freezes it. A null
        // element would make copyOf throw NullPointerException during class initialisation, which
        // would leave the whole class unusable.
        commonColumns = ImmutableList.copyOf(java.util.Arrays.asList(new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"), new bl.Migrations.ColumnDefinition("original_name", "TEXT"), new bl.Migrations.ColumnDefinition("type", "TEXT NOT NULL"), new bl.Migrations.ColumnDefinition("meaning", "TEXT"), new bl.Migrations.ColumnDefinition("settings", "TEXT"), new bl.Migrations.ColumnDefinition("position", "INTEGER "), new bl.Migrations.ColumnDefinition("value_editable_only_by_admin", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("filterable", "INTEGER NOT NULL DEFAULT 0"), nameResourceKeyColumn));
        permissionsHolderIdColumn = new bl.Migrations.ColumnDefinition("permissions_holder_id", "INTEGER");
        dataRewriter = new bl.DataRewriter();
    }

    /**
     * Only assigns the fields. No collaborator is called here, and no table is built. The memoized
     * supplier is created last, after the four fields are set, so the adapter is handed a fully
     * assigned instance.
     */
    public DatabaseSchema(PendingQueue context, PreferencesCleaner migrationHelper, DataHolder2 appDataMigrator, DatabaseMigrationCallback migrationCallbacks) {
        this.connectionProvider = context;
        this.migrationHelper = migrationHelper;
        this.appDataMigrator = appDataMigrator;
        this.migrationCallbacks = migrationCallbacks;
        // LambdaAdapter gets the number 29 and this instance. Suppliers.memoize does not call it
        // until the first get(), so creating a DatabaseSchema does no schema work, and the first
        // caller of the supplier pays for it.
        this.databaseSupplier = (Supplier) Suppliers.memoize(new LambdaAdapter(29, this));
    }

    // Builds a table definition from its name and the given constraint strings.
    public static bl.Migrations.MigrationTable table(String initialTableName, String... constraints) {
        // Each name is passed through SwitchFunction(29), and the results are gathered into an
        // array whose runtime type is ConstraintKind[]. The MigrationTable receives that array
        // typed as Constraint[]. Order and duplicates are kept, and table("x") with no names gives
        // an empty array. toArray(ConstraintKind.class) stores every transformed element, so any
        // result that is not a ConstraintKind throws ArrayStoreException. For example,
        // table("users", "identity_type", "system_tags") yields a users MigrationTable with two
        // entries, in that order.
        return new bl.Migrations.MigrationTable(initialTableName, (bl.Migrations.Constraint[]) FluentIterable.from(Arrays.asList(constraints)).transform(new SwitchFunction(29)).toArray(bl.Migrations.ConstraintKind.class));
    }

    /**
     * Fourteen nullable INTEGER columns, built as a new list on each call. They have no default,
     * so a row inserted without them reads NULL, not 0. recalculatingStateColumns, resourceColumns
     * and resourceLinkColumns append this list after their key columns. The three *_defaults
     * tables in buildSchema append it after the audit columns.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> touchColumns() {
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("first_incoming_touch_after_last_outgoing_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("first_outgoing_touch_after_last_incoming_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_touch_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_call_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_email_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_incoming_text_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_call_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_email_at", "INTEGER"), new bl.Migrations.ColumnDefinition("last_outgoing_text_at", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_link_clicks_of_last_outgoing_email", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_calls_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_emails_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_outgoing_texts_after_last_incoming_touch", "INTEGER"), new bl.Migrations.ColumnDefinition("number_of_views_of_last_outgoing_email", "INTEGER")}).build();
    }

    /**
     * The same fourteen names as touchColumns, but NOT NULL DEFAULT 0, so a row inserted with only
     * resource_id reads 0 for every touch value. resource_id replaces on conflict: inserting
     * resource 7 a second time deletes the first row, and the new row gets a fresh _id unless the
     * insert supplies one. The three *_backup tables use this list alone, without audit columns.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceTouchColumns() {
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"), new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"), new bl.Migrations.ColumnDefinition("first_incoming_touch_after_last_outgoing_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("first_outgoing_touch_after_last_incoming_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_touch_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_call_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_email_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_incoming_text_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_call_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_email_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("last_outgoing_text_at", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_link_clicks_of_last_outgoing_email", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_calls_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_emails_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_outgoing_texts_after_last_incoming_touch", "INTEGER NOT NULL DEFAULT 0"), new bl.Migrations.ColumnDefinition("number_of_views_of_last_outgoing_email", "INTEGER NOT NULL DEFAULT 0")}).build();
    }

    /**
     * One row per resource, keyed by resource_id as in resourceTouchColumns, with one flag per
     * touch column; SmartAttributeStateFetcher reads a flag of 1 as recalculating and a missing
     * row as not.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> recalculatingStateColumns() {
        // Takes the nullable touchColumns, not the zero-defaulted ones, so flags omitted from an
        // insert are NULL. Because resource_id replaces on conflict, writing a resource's state
        // again swaps the whole row. Any flag the new insert leaves out becomes NULL, even if the
        // old row had it set.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().add(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT")).add(new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE")).addAll(touchColumns()).build();
    }

    /**
     * subjectType is joined unquoted into the default clause. For example,
     * customFieldValueColumns("Deal") gives subject_type TEXT NOT NULL DEFAULT Deal. A null
     * argument makes String.concat throw NullPointerException. buildSchema calls it with Lead,
     * Deal and Contact, and each caller adds a UNIQUE(subject_id, subject_type, custom_field_id)
     * ON CONFLICT REPLACE constraint after the typed columns.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> customFieldValueColumns(String subjectType) {
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition("subject_id", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("value", "TEXT"), new bl.Migrations.ColumnDefinition("subject_type", "TEXT NOT NULL DEFAULT ".concat(subjectType))).build();
    }

    /**
     * Four nullable columns, one per value kind. Booleans, numbers and dates are INTEGER; only
     * dropdown_value is TEXT. They are appended after the generic value column in the three
     * per-entity value tables and in common_custom_field_values.
     */
    public static ImmutableList<bl.Migrations.ColumnDefinition> typedValueColumns() {
        return ImmutableList.<bl.Migrations.ColumnDefinition>builder().add(new bl.Migrations.ColumnDefinition("boolean_value", "INTEGER"), new bl.Migrations.ColumnDefinition("number_value", "INTEGER"), new bl.Migrations.ColumnDefinition("date_value", "INTEGER"), new bl.Migrations.ColumnDefinition("dropdown_value", "TEXT")).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> auditColumns() {
        // Six columns in a fixed order: _id and id from idColumns, then created_at and updated_at,
        // then deleted_flag and modified_flag, both defaulting to 0. The timestamps default to the
        // insert time in epoch milliseconds: strftime('%s','now') gives whole seconds, and the
        // multiplication turns second 1000 into 1000000. Because the list starts with idColumns,
        // every table built from it inherits the replace-on-conflict rule for id.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().addAll(idColumns()).add(new bl.Migrations.ColumnDefinition[]{new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"), new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"), new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"), new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0")}).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> idColumns() {
        // _id is the local SQLite row key. id is NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE, so
        // inserting a row whose id already exists deletes the older row first. Rows inserted
        // without an id all default to 0 and so collide: the second such insert replaces the
        // first. appointment_invitations, appointment_contexts and appointment_associations take
        // this pair without the timestamp and flag columns.
        return ImmutableList.of(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"), new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"));
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> phoneNumberColumns() {
        // national_phone_number has INTEGER affinity and is required. SQLite stores a digit string
        // such as 0123 as the integer 123, and rejects a row without the column. country_code and
        // extension stay TEXT. phone_number_lookup adds these three columns before its own _id,
        // and gsm_phone_numbers adds them after the audit columns.
        return ImmutableList.copyOf(java.util.Arrays.asList(new bl.Migrations.ColumnDefinition("country_code", "TEXT"), new bl.Migrations.ColumnDefinition("national_phone_number", "INTEGER NOT NULL"), new bl.Migrations.ColumnDefinition("extension", "TEXT")));
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceColumns() {
        // Differs from resourceTouchColumns in two ways. First, resource_id uses ON CONFLICT
        // IGNORE, so a second insert for an existing resource is silently skipped and the first
        // row's values remain; changing them needs an UPDATE. Second, the touch columns come from
        // touchColumns and are nullable. contact_smart_attributes, lead_smart_attributes and
        // deal_smart_attributes each add this list after the audit columns.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().add(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT")).add(new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT IGNORE")).addAll(touchColumns()).build();
    }

    public static ImmutableList<bl.Migrations.ColumnDefinition> resourceLinkColumns() {
        // Same as resourceColumns but without _id, and resource_id replaces rather than ignores on
        // conflict. The newest insert for a resource wins, and columns it omits come back NULL.
        return new ImmutableList.Builder<bl.Migrations.ColumnDefinition>().add(new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE")).addAll(touchColumns()).build();
    }

    /**
     * Holds addTo, which buildSchema uses to put the audit columns ahead of a table's own columns,
     * and also to seed the subordinate_lists columns in the V5_26_2 block.
     */
    public static final class StandardColumns {
        /**
         * The side effect matters here: it appends the six audit columns to columns, then returns
         * one new column without adding it. Callers place the call as an element of the array
         * passed to columns.add. Java evaluates every array element before add runs, so the
         * builder ends up with the audit columns first, then the array's columns in order. Calling
         * it twice on one builder would add the audit set twice. Calling it outside an add would
         * leave the returned column unused.
         */
        public static bl.Migrations.ColumnDefinition addTo(ImmutableList.Builder columns, String name, String definition) {
            columns.addAll(auditColumns());
            return new bl.Migrations.ColumnDefinition(name, definition);
        }
    }

    /** The schema, as the memoizing supplier asks for it. */
    @Override
    public final Object provide() {
        // Runs the full buildSchema on each call and returns a new object each time. Only
        // databaseSupplier caches, so repeated direct calls repeat the whole build.
        return buildSchema();
    }

    /**
     * Works in two phases. First it fills one array slot per current table, from inline arrays,
     * from new builders seeded by addTo or auditColumns, or from SyncTables. Then it records the
     * version history on a VersionBuilder over that array and returns the result. Most column text
     * is a string literal. The exceptions are the subject_type defaults, both show_as_notification
     * defaults, the notifications_v2 and related-objects unique constraints, working_lists.status
     * and reassignment_errors.state: these are assembled from enum or helper values while this
     * method runs.
     */
    public final bl.Migrations buildSchema() {
        // 169 slots, filled as tables[0] through tables[168] with no index skipped. A new table
        // needs a larger size and the next free index. Writing at index 169 with the current size
        // throws ArrayIndexOutOfBoundsException, and a skipped index would leave null in the array
        // handed to SchemaVersioning.
        bl.Migrations.Table[] tables = new bl.Migrations.Table[169];
        ImmutableList.Builder columns;

        // Written by hand, without audit columns. created_at and updated_at are TEXT defaulting to
        // NULL, not millisecond integers. id is nullable. SQLite treats NULLs in a UNIQUE column
        // as distinct, so any number of rows without an id can coexist, while two rows with id 5
        // replace each other.
        tables[0] = new bl.Migrations.Table("accounts", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("created_at", "TEXT DEFAULT NULL"),
                new bl.Migrations.ColumnDefinition("updated_at", "TEXT DEFAULT NULL"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("use_american_date_format", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("currency", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("currency_code", "TEXT "),
                new bl.Migrations.ColumnDefinition("permissions_feature", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("timezone_id", "TEXT DEFAULT NULL")});

        // Each table gets a fresh builder from ImmutableList.builder(). Reusing the previous one would carry its
        // columns over into this table.
        columns = ImmutableList.builder();
        // Resulting column order: the six audit columns, then lead_id, then region, zip, country,
        // city and street. lead_id is NOT NULL, so every address row must name a lead.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "lead_id", "INTEGER NOT NULL REFERENCES leads(id)"),
                new bl.Migrations.ColumnDefinition("region", "TEXT"),
                new bl.Migrations.ColumnDefinition("zip", "TEXT"),
                new bl.Migrations.ColumnDefinition("country", "TEXT"),
                new bl.Migrations.ColumnDefinition("city", "TEXT"),
                new bl.Migrations.ColumnDefinition("street", "TEXT ")});
        tables[1] = new bl.Migrations.Table("addresses", columns.build());

        columns = ImmutableList.builder();
        // last_activity_date defaults to the insert time in milliseconds. local_status_change_at
        // has no default and stays NULL until written. Every reference column here is nullable, so
        // a lead row can be inserted without owner, user, status, source or unqualify reason.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "owner_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("first_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("last_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("company_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("status_id", "INTEGER REFERENCES lead_statuses(id)"),
                new bl.Migrations.ColumnDefinition("source_id", "INTEGER REFERENCES lead_sources(id)"),
                new bl.Migrations.ColumnDefinition("local_status_change_user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("local_status_change_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("last_activity_date", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("unqualify_reason_id", "INTEGER REFERENCES lead_unqualified_reasons(id)")});
        tables[2] = new bl.Migrations.Table("leads", columns.build());

        columns = ImmutableList.builder();
        // is_new and is_unqualified are plain nullable integers without defaults, so a status
        // inserted without them reads NULL rather than 0. name is nullable here, unlike the other
        // lookup tables built with a TEXT NOT NULL name.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT"),
                new bl.Migrations.ColumnDefinition("account_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("is_new", "INTEGER"),
                new bl.Migrations.ColumnDefinition("is_unqualified", "INTEGER"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER"),
                nameResourceKeyColumn});
        tables[3] = new bl.Migrations.Table("lead_statuses", columns.build());

        columns = ImmutableList.builder();
        // All four references are nullable, lead_id included, so a change row can be inserted with
        // any of them missing.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "lead_id", "INTEGER REFERENCES leads(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("status_id", "INTEGER REFERENCES lead_statuses(id)"),
                new bl.Migrations.ColumnDefinition("unqualified_reason_id", "INTEGER REFERENCES lead_unqualified_reasons(id)")});
        tables[4] = new bl.Migrations.Table("lead_status_changes", columns.build());

        // Built by adding groups rather than through addTo: audit columns, then commonColumns,
        // then four flags. A field inserted without the flags reads 1 for transfer_to_person,
        // transfer_to_company and writable, and 0 for transfer_to_deal.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(commonColumns);
        columns.add(new bl.Migrations.ColumnDefinition("transfer_to_person", "INTEGER NOT NULL DEFAULT 1"));
        columns.add(new bl.Migrations.ColumnDefinition("transfer_to_company", "INTEGER NOT NULL DEFAULT 1"));
        columns.add(new bl.Migrations.ColumnDefinition("transfer_to_deal", "INTEGER NOT NULL DEFAULT 0"));
        columns.add(new bl.Migrations.ColumnDefinition("writable", "INTEGER NOT NULL DEFAULT 1"));
        tables[5] = new bl.Migrations.Table("lead_custom_fields", columns.build());

        // Layout: audit columns; subject_id, custom_field_id, value and subject_type defaulting to
        // Lead; the four typed columns; then the unique constraint last. Both the audit id and the
        // composite constraint replace on conflict. A row can therefore be replaced either by a
        // matching server id or by a matching subject, type and field.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(customFieldValueColumns("Lead"));
        columns.addAll(typedValueColumns());
        // With ON CONFLICT REPLACE, saving a second value for subject 3 and field 9 of the same
        // subject_type deletes the earlier row instead of failing. Each subject keeps at most one
        // row per field.
        columns.add(new bl.Migrations.ConstraintDefinition(" UNIQUE (subject_id, subject_type, custom_field_id ) ON CONFLICT REPLACE"));
        tables[6] = new bl.Migrations.Table("lead_custom_field_values", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(commonColumns);
        columns.add(new bl.Migrations.ColumnDefinition("writable", "INTEGER NOT NULL DEFAULT 1"));
        // Same as lead_custom_fields without the three transfer flags: after commonColumns only
        // writable is added, defaulting to 1.
        tables[7] = new bl.Migrations.Table("deal_custom_fields", columns.build());

        // Mirrors lead_custom_field_values, with subject_type defaulting to Deal and the same
        // one-row-per-subject-and-field rule. The table name uses fields_values, so lookups by
        // name must use that exact string.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(customFieldValueColumns("Deal"));
        columns.addAll(typedValueColumns());
        columns.add(new bl.Migrations.ConstraintDefinition(" UNIQUE (subject_id, subject_type, custom_field_id ) ON CONFLICT REPLACE"));
        tables[8] = new bl.Migrations.Table("deal_custom_fields_values", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(commonColumns);
        columns.add(new bl.Migrations.ColumnDefinition("scope", "INTEGER NOT NULL"));
        // scope is the only column after commonColumns. It is NOT NULL with no default, so every
        // insert must set it.
        tables[9] = new bl.Migrations.Table("custom_fields", columns.build());

        // The contact counterpart of the two value tables above: subject_type defaults to Contact,
        // and the same unique rule applies.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(customFieldValueColumns("Contact"));
        columns.addAll(typedValueColumns());
        columns.add(new bl.Migrations.ConstraintDefinition(" UNIQUE (subject_id, subject_type, custom_field_id ) ON CONFLICT REPLACE"));
        tables[10] = new bl.Migrations.Table("custom_fields_values", columns.build());

        columns = ImmutableList.builder();
        // Ties a deal field to a pipeline with a required position. There is no unique rule on the
        // field and pipeline pair, so the same pair can be stored twice unless the audit id
        // collides.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "custom_field_id", "INTEGER NOT NULL REFERENCES deal_custom_fields(id)"),
                new bl.Migrations.ColumnDefinition("pipeline_id", "INTEGER NOT NULL REFERENCES pipelines(id)"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL")});
        tables[11] = new bl.Migrations.Table("deal_custom_fields_pipeline_associations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "lead_id", "INTEGER NOT NULL REFERENCES leads(id)"),
                new bl.Migrations.ColumnDefinition("phone", "TEXT"),
                new bl.Migrations.ColumnDefinition("fax", "TEXT"),
                new bl.Migrations.ColumnDefinition("website", "TEXT"),
                new bl.Migrations.ColumnDefinition("linkedin", "TEXT"),
                new bl.Migrations.ColumnDefinition("twitter", "TEXT"),
                new bl.Migrations.ColumnDefinition("title", "TEXT"),
                new bl.Migrations.ColumnDefinition("email", "TEXT"),
                new bl.Migrations.ColumnDefinition("description", "TEXT"),
                new bl.Migrations.ColumnDefinition("facebook", "TEXT"),
                new bl.Migrations.ColumnDefinition("industry", "TEXT"),
                new bl.Migrations.ColumnDefinition("skype", "TEXT"),
                new bl.Migrations.ColumnDefinition("mobile", "TEXT ")});
        tables[12] = new bl.Migrations.Table("contact_data", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "lead_id", "INTEGER REFERENCES leads(id)"),
                new bl.Migrations.ColumnDefinition("individual_id", "INTEGER REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("company_id", "INTEGER REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("deal_id", "INTEGER REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("task_id", "INTEGER REFERENCES tasks(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("owner_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("start", "INTEGER"),
                new bl.Migrations.ColumnDefinition("end", "INTEGER ")});
        tables[13] = new bl.Migrations.Table("conversion_logs", columns.build());

        columns = ImmutableList.builder();
        // A general store addressed by storeable_type, storeable_id and key. None of these is
        // unique, so writing the same key twice adds a second row unless both rows carry the same
        // server id.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "storeable_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("storeable_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("key", "TEXT"),
                new bl.Migrations.ColumnDefinition("value", "TEXT"),
                new bl.Migrations.ColumnDefinition("account_id", "INTEGER REFERENCES accounts(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)")});
        tables[14] = new bl.Migrations.Table("key_value_boxes", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER NOT NULL REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("from_pipeline_stage_id", "INTEGER NOT NULL REFERENCES pipeline_stages(id)"),
                new bl.Migrations.ColumnDefinition("to_pipeline_stage_id", "INTEGER NOT NULL REFERENCES pipeline_stages(id)"),
                new bl.Migrations.ColumnDefinition("loss_reason_id", "INTEGER REFERENCES loss_reasons(id)"),
                new bl.Migrations.ColumnDefinition("unqualified_reason_id", "INTEGER REFERENCES deal_unqualified_reasons(id)"),
                new bl.Migrations.ColumnDefinition("deal_id", "INTEGER NOT NULL REFERENCES deals(id)")});
        tables[15] = new bl.Migrations.Table("deal_stage_changes", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "file_name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("content_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("file_size", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("uuid", "TEXT"),
                new bl.Migrations.ColumnDefinition("notified", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("local_uri", "TEXT"),
                new bl.Migrations.ColumnDefinition("cached", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("download_scheduled_timestamp", "INTEGER")});
        tables[16] = new bl.Migrations.Table("uploads", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "upload_id", "INTEGER NOT NULL REFERENCES uploads(id)"),
                new bl.Migrations.ColumnDefinition("attachable_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("attachable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                permissionsHolderIdColumn});
        tables[17] = new bl.Migrations.Table("attachments", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"));
        tables[18] = new bl.Migrations.Table("documents_repositories", columns.build());

        // attachment_local_id points at attachments._id, the local key, not the server id. UNIQUE
        // ON CONFLICT IGNORE means that requesting attachment 12 twice keeps the first request,
        // with its status and failed_attempt_count, and silently drops the second. In the V5_4_0
        // rewrite rule further down, this column is paired with the text attachment_id.
        tables[19] = new bl.Migrations.Table("download_requests", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("attachment_local_id",
                        "INTEGER NOT NULL UNIQUE ON CONFLICT IGNORE REFERENCES attachments(_id)"),
                new bl.Migrations.ColumnDefinition("failed_attempt_count", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("finished_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("status", "TEXT NOT NULL")});

        // Purely local rows: no server id and no audit columns, only the local attachable key and
        // its type. share_document_lists points back here by _id.
        tables[20] = new bl.Migrations.Table("share_document_requests", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("local_attachable_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("attachable_type", "TEXT NOT NULL")});

        // Both references use local _id keys. Nothing here stops the same attachment from being
        // listed twice under one request.
        tables[21] = new bl.Migrations.Table("share_document_lists", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("share_request_id", "INTEGER NOT NULL REFERENCES share_document_requests(_id)"),
                new bl.Migrations.ColumnDefinition("local_attachment_id", "INTEGER NOT NULL REFERENCES attachments(_id)")});

        columns = ImmutableList.builder();
        // timestamp defaults to strftime('%s','now') without the *1000 used by seen_at and the
        // audit timestamps. A call inserted at epoch second N stores N in timestamp but N*1000 in
        // seen_at and created_at, so comparisons between these columns must convert units.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "callable_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("callable_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("call_status", "TEXT"),
                new bl.Migrations.ColumnDefinition("timestamp", "INTEGER DEFAULT (strftime('%s', 'now'))"),
                new bl.Migrations.ColumnDefinition("duration", "INTEGER"),
                new bl.Migrations.ColumnDefinition("has_recording", "INTEGER"),
                new bl.Migrations.ColumnDefinition("is_incoming", "INTEGER"),
                new bl.Migrations.ColumnDefinition("missed", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("logged", "INTEGER"),
                new bl.Migrations.ColumnDefinition("outcome_id", "INTEGER REFERENCES call_outcomes(id)"),
                new bl.Migrations.ColumnDefinition("phone_number", "TEXT"),
                new bl.Migrations.ColumnDefinition("recording_url", "TEXT"),
                new bl.Migrations.ColumnDefinition("sid", "TEXT"),
                new bl.Migrations.ColumnDefinition("summary", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("uuid", "TEXT"),
                new bl.Migrations.ColumnDefinition("checksum", "TEXT"),
                new bl.Migrations.ColumnDefinition("seen_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("call_origin", "TEXT"),
                new bl.Migrations.ColumnDefinition("actionable", "INTEGER NOT NULL DEFAULT 0"),
                permissionsHolderIdColumn});
        tables[22] = new bl.Migrations.Table("calls", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("content", "TEXT NOT NULL")});
        tables[23] = new bl.Migrations.Table("call_scripts", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                nameResourceKeyColumn});
        tables[24] = new bl.Migrations.Table("call_outcomes", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "call_id", "INTEGER NOT NULL REFERENCES calls(id)"),
                new bl.Migrations.ColumnDefinition("entity_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)")});
        tables[25] = new bl.Migrations.Table("call_associations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "call_id", "INTEGER NOT NULL REFERENCES calls(id)"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL")});
        tables[26] = new bl.Migrations.Table("call_feed_memberships", columns.build());

        columns = ImmutableList.builder();
        // call_outcomes_editable_only_by_admin defaults to 1, while the other NOT NULL flags
        // default to 0. default_country_code is INTEGER here, whereas phoneNumberColumns keeps
        // country_code as TEXT.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "account_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("record_calls", "INTEGER"),
                new bl.Migrations.ColumnDefinition("mobile_transfer_number", "TEXT"),
                new bl.Migrations.ColumnDefinition("incoming_number", "TEXT"),
                new bl.Migrations.ColumnDefinition("default_country_code", "INTEGER"),
                new bl.Migrations.ColumnDefinition("use_default_incoming", "INTEGER"),
                new bl.Migrations.ColumnDefinition("texting_enabled", "INTEGER"),
                new bl.Migrations.ColumnDefinition("default_country_code_provided", "INTEGER"),
                new bl.Migrations.ColumnDefinition("call_outcomes_editable_only_by_admin", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("incoming_blocked", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("voice_provider", "TEXT"),
                new bl.Migrations.ColumnDefinition("read_only_calls", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("blocked_gsm_integration", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("sms_activated", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("credit_left_for_account", "INTEGER")});
        tables[27] = new bl.Migrations.Table("voice_preferences", columns.build());

        // id has no column-level unique rule; the table constraint UNIQUE(id) ON CONFLICT REPLACE
        // provides it. Storing subscription 4 again replaces the old row, and is_current returns
        // to 1 unless the insert sets it.
        tables[28] = new bl.Migrations.Table("subscriptions", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("is_current", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(id) ON CONFLICT REPLACE")});

        // One row per subscription and key. Writing key X for subscription 4 twice leaves only the
        // later row, including its enabled value.
        tables[29] = new bl.Migrations.Table("features", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("subscription_id", "INTEGER NOT NULL REFERENCES subscriptions(id)"),
                new bl.Migrations.ColumnDefinition("key", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("enabled", "INTEGER NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(subscription_id, key) ON CONFLICT REPLACE")});

        // Same shape as features, keyed by subscription and limit_name. limit_max and limit_used
        // are NOT NULL without defaults, so every write must carry both.
        tables[30] = new bl.Migrations.Table("limits", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("subscription_id", "INTEGER NOT NULL REFERENCES subscriptions(id)"),
                new bl.Migrations.ColumnDefinition("limit_name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("limit_max", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("limit_used", "INTEGER NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(subscription_id, limit_name) ON CONFLICT REPLACE")});

        columns = ImmutableList.builder();
        // phoneNumberColumns are added before the array, so the three phone columns come first in
        // the table and _id is fourth. The pair (source_type, source_local_id) replaces on
        // conflict, so each source row has one lookup entry, and writing the same source again
        // swaps in the new number.
        columns.addAll(phoneNumberColumns());
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("source_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("source_local_id", "ID NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(source_type, source_local_id) ON CONFLICT REPLACE")});
        tables[31] = new bl.Migrations.Table("phone_number_lookup", columns.build());

        tables[32] = new bl.Migrations.Table("call_actions", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("callable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("callable_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("dont_log_calls", "INTEGER NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(callable_type, callable_id) ON CONFLICT REPLACE")});

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"));
        tables[33] = new bl.Migrations.Table("permissions_groups", columns.build());

        // The show_as_notification default is NotificationState.New.getValue(), joined into the
        // text while buildSchema runs. UNIQUE(source_id, source_type) uses IGNORE, so a second
        // notification for the same source is dropped, and the first keeps its is_unread and
        // show_as_notification values.
        tables[34] = new bl.Migrations.Table("notifications", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("source_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("source_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("show_as_notification",
                        "INTEGER NOT NULL DEFAULT " + ProviderContract.NotificationState.New.getValue()),
                new bl.Migrations.ColumnDefinition("is_unread", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(source_id, source_type) ON CONFLICT IGNORE")});

        // Written by hand with the timestamps first and no deleted_flag or modified_flag;
        // deactivated and deleted are ordinary columns. identity_type and system_tags are NOT NULL
        // without defaults. The rewrite rule registered after V5_15_0 pairs them with the literal
        // of ActorType.PERSON's code and the literal [].
        tables[35] = new bl.Migrations.Table("users", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("email", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("admin", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("is_current_user", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deactivated", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deleted", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("identity_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("system_tags", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("team_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("group_id", "INTEGER")});

        columns = ImmutableList.builder();
        // (value, app_id) replaces on conflict, so storing the same value for app 2 twice leaves a
        // single row. The audit id column can also trigger a replacement on its own.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "value", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("app_id", "INTEGER NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (value, app_id) ON CONFLICT REPLACE")});
        tables[36] = new bl.Migrations.Table("tags", columns.build());

        columns = ImmutableList.builder();
        // One link per taggable_type, taggable_id and tag_id, and a repeat replaces the row.
        // user_id is a bare INTEGER with no reference clause.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "taggable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("taggable_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("tag_id", "INTEGER NOT NULL REFERENCES tags(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (taggable_type, taggable_id, tag_id) ON CONFLICT REPLACE")});
        tables[37] = new bl.Migrations.Table("tagging", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                nameResourceKeyColumn});
        tables[38] = new bl.Migrations.Table("sources", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"));
        tables[39] = new bl.Migrations.Table("lead_sources", columns.build());

        columns = ImmutableList.builder();
        // Of these columns, type is also named through table() in the V5_22_0 block, created_via
        // in the V5_13_0 block and is_important in the V5_14_0 block.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER "),
                new bl.Migrations.ColumnDefinition("content", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("created_via", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_important", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("type", "TEXT")});
        tables[40] = new bl.Migrations.Table("notes", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("default_pipeline", "INTEGER"),
                new bl.Migrations.ColumnDefinition("visible_pipelines", "TEXT")});
        tables[41] = new bl.Migrations.Table("users_pipelines_visibilities", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("note_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("is_primary", "INTEGER NOT NULL")});
        tables[42] = new bl.Migrations.Table("note_associations", columns.build());

        // Written by hand. id is NOT NULL DEFAULT 0 and the table constraint UNIQUE (id) replaces
        // on conflict, so two tasks inserted without a server id both get 0, and the second
        // replaces the first. done, remind and is_floating default to 0, while due_date,
        // reminder_offset and done_at stay NULL until set.
        tables[43] = new bl.Migrations.Table("tasks", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("content", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("owner_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("remind", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("done", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("due_date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("reminder_offset", "INTEGER"),
                new bl.Migrations.ColumnDefinition("done_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("created_via", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("is_floating", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("done_by", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (id) ON CONFLICT REPLACE")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("task_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("is_primary", "INTEGER NOT NULL")});
        tables[44] = new bl.Migrations.Table("task_associations", columns.build());

        // People and organisations share this table, told apart by is_organisation, which is NOT
        // NULL without a default and so must be given on every insert. The id-0 rule described for
        // tasks applies: contacts inserted without a server id collide under UNIQUE (id) ON
        // CONFLICT REPLACE.
        tables[45] = new bl.Migrations.Table("contacts", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("first_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("last_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("name", "TEXT"),
                new bl.Migrations.ColumnDefinition("title", "TEXT"),
                new bl.Migrations.ColumnDefinition("company_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("description", "TEXT"),
                new bl.Migrations.ColumnDefinition("address", "TEXT"),
                new bl.Migrations.ColumnDefinition("city", "TEXT"),
                new bl.Migrations.ColumnDefinition("zip", "TEXT"),
                new bl.Migrations.ColumnDefinition("country", "TEXT"),
                new bl.Migrations.ColumnDefinition("region", "TEXT"),
                new bl.Migrations.ColumnDefinition("mobile", "TEXT"),
                new bl.Migrations.ColumnDefinition("phone", "TEXT"),
                new bl.Migrations.ColumnDefinition("fax", "TEXT"),
                new bl.Migrations.ColumnDefinition("email", "TEXT"),
                new bl.Migrations.ColumnDefinition("website", "TEXT"),
                new bl.Migrations.ColumnDefinition("skype", "TEXT"),
                new bl.Migrations.ColumnDefinition("linkedin", "TEXT"),
                new bl.Migrations.ColumnDefinition("facebook", "TEXT"),
                new bl.Migrations.ColumnDefinition("twitter", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_sales_account", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("customer_status", "TEXT"),
                new bl.Migrations.ColumnDefinition("prospect_status", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_organisation", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("contact_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("contact_id_copy", "INTEGER"),
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("username", "TEXT"),
                new bl.Migrations.ColumnDefinition("industry", "TEXT"),
                new bl.Migrations.ColumnDefinition("created_via", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("last_activity_date", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("creator_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (id) ON CONFLICT REPLACE")});

        // At most one billing-and-shipping row per contact: a new row for the same contact_id
        // replaces the older one.
        tables[46] = new bl.Migrations.Table("sales_accounts", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("contact_id", "INTEGER NOT NULL REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("bill_street", "TEXT"),
                new bl.Migrations.ColumnDefinition("bill_zip", "TEXT"),
                new bl.Migrations.ColumnDefinition("bill_city", "TEXT"),
                new bl.Migrations.ColumnDefinition("bill_region", "TEXT"),
                new bl.Migrations.ColumnDefinition("bill_country", "TEXT"),
                new bl.Migrations.ColumnDefinition("ship_street", "TEXT"),
                new bl.Migrations.ColumnDefinition("ship_zip", "TEXT"),
                new bl.Migrations.ColumnDefinition("ship_city", "TEXT"),
                new bl.Migrations.ColumnDefinition("ship_region", "TEXT"),
                new bl.Migrations.ColumnDefinition("ship_country", "TEXT"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (contact_id) ON CONFLICT REPLACE")});

        // A deal and contact pair appears once. Relinking the same pair replaces the row, so its
        // id, flags and timestamps come from the new insert or from the defaults.
        tables[47] = new bl.Migrations.Table("deal_contacts", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("deal_id", "INTEGER NOT NULL REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("contact_id", "INTEGER NOT NULL REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (deal_id, contact_id) ON CONFLICT REPLACE")});

        // deal_account_id and pipeline_stage_id are NOT NULL without defaults, so every insert
        // must supply both. scope and normalized_scope default to 0, and hot defaults to 0. The
        // same id-0 replacement rule as in tasks and contacts applies.
        tables[48] = new bl.Migrations.Table("deals", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("scope", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("hot", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("last_stage_change_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("local_stage_changed", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deal_account_id", "INTEGER NOT NULL REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("root_entity_id", "INTEGER REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("entity_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("loss_reason_id", "INTEGER REFERENCES loss_reasons(id)"),
                new bl.Migrations.ColumnDefinition("unqualified_reason_id", "INTEGER REFERENCES deal_unqualified_reasons(id)"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("source_id", "INTEGER REFERENCES sources(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("added_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("estimated_close_date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("estimated_win_likelihood", "INTEGER"),
                new bl.Migrations.ColumnDefinition("win_likelihood_source", "TEXT"),
                new bl.Migrations.ColumnDefinition("last_activity_date", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("normalized_scope", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("normalized_currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("pipeline_stage_id", "INTEGER NOT NULL REFERENCES pipeline_stages(id)"),
                new bl.Migrations.ColumnDefinition("created_via", "TEXT"),
                new bl.Migrations.ColumnDefinition("creator_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (id) ON CONFLICT REPLACE")});

        columns = ImmutableList.builder();
        // permissionsHolderIdColumn is listed first in the array, but addTo runs while the array
        // is being built, before columns.add. The table therefore starts with the audit columns,
        // then permissions_holder_id, account_id and the rest. (resource_id, resource_type)
        // replaces on conflict, so each resource keeps one location.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                permissionsHolderIdColumn,
                StandardColumns.addTo(columns, "account_id", "INTEGER REFERENCES accounts (id)"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("latitude", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("longitude", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("approximation", "DOUBLE"),
                new bl.Migrations.ColumnDefinition("address", "TEXT"),
                new bl.Migrations.ColumnDefinition("zip", "TEXT"),
                new bl.Migrations.ColumnDefinition("city", "TEXT"),
                new bl.Migrations.ColumnDefinition("region", "TEXT"),
                new bl.Migrations.ColumnDefinition("country", "TEXT"),
                new bl.Migrations.ColumnDefinition("formatted_address", "TEXT"),
                new bl.Migrations.ColumnDefinition("request_reverse_geocoding", "INTEGER DEFAULT 0"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (resource_id,resource_type) ON CONFLICT REPLACE")});
        tables[49] = new bl.Migrations.Table("geolocations", columns.build());

        columns = ImmutableList.builder();
        // storage_localtimestamp is in epoch seconds, like calls.timestamp, not milliseconds.
        // ack_key is not unique, so the same key can be stored more than once.
        columns.add(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new bl.Migrations.ColumnDefinition("ack_key", "TEXT NOT NULL"));
        columns.add(new bl.Migrations.ColumnDefinition("storage_localtimestamp", "INTEGER DEFAULT (strftime('%s', 'now'))"));
        tables[50] = new bl.Migrations.Table("acks", columns.build());

        columns = ImmutableList.builder();
        // No _id and no audit columns. seeker_id alone is unique and replaces on conflict. Because
        // it is nullable, several rows with a NULL seeker_id can coexist.
        columns.add(new bl.Migrations.ColumnDefinition("seeker_id", "INTEGER UNIQUE ON CONFLICT REPLACE"));
        columns.add(new bl.Migrations.ColumnDefinition("seekable_id", "INTEGER"));
        columns.add(new bl.Migrations.ColumnDefinition("seekable_type", "TEXT"));
        columns.add(new bl.Migrations.ColumnDefinition("score", "INTEGER"));
        tables[51] = new bl.Migrations.Table("seeker_relations", columns.build());

        // Revisiting the same local resource replaces its row. If the insert leaves out
        // visited_at, the replacement gets the current time in milliseconds.
        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnDefinition("local_resource_id", "INTEGER"));
        columns.add(new bl.Migrations.ColumnDefinition("resource_type", "TEXT"));
        columns.add(new bl.Migrations.ColumnDefinition("visited_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"));
        columns.add(new bl.Migrations.ConstraintDefinition("UNIQUE(local_resource_id, resource_type) ON CONFLICT REPLACE"));
        tables[52] = new bl.Migrations.Table("recently_visited_objects", columns.build());

        // iso replaces on conflict, so loading the currency list twice keeps one row per code.
        // exchange_rate has INTEGER affinity: SQLite keeps a value such as 1.25 as REAL rather
        // than truncating it, while 2.0 is stored as the integer 2.
        tables[53] = new bl.Migrations.Table("currencies", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("iso", "TEXT NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("is_primary", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("exchange_rate", "INTEGER NOT NULL")});

        columns = ImmutableList.builder();
        // deal_id is unique and replaces on conflict, so each deal holds one exchange row. It is
        // nullable, and rows with a NULL deal_id never collide with each other.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "base", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("rate", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("deal_id", "INTEGER UNIQUE ON CONFLICT REPLACE REFERENCES deals (id)")});
        tables[54] = new bl.Migrations.Table("deal_exchanges", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("client_identifier", "TEXT NOT NULL"));
        tables[55] = new bl.Migrations.Table("push_clients", columns.build());

        // The contact, lead and deal groups each repeat one four-table pattern. The main table
        // holds audit columns plus resourceColumns, _backup holds resourceTouchColumns alone,
        // _recalculating_states holds recalculatingStateColumns alone, and the defaults table
        // holds audit columns plus touchColumns. The lead group fills slots 60 to 63 and the deal
        // group slots 64 to 67, in the same order.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(resourceColumns());
        tables[56] = new bl.Migrations.Table("contact_smart_attributes", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(resourceTouchColumns());
        tables[57] = new bl.Migrations.Table("contact_smart_attributes_backup", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(recalculatingStateColumns());
        tables[58] = new bl.Migrations.Table("contact_smart_attributes_recalculating_states", columns.build());

        // The defaults table has no resource_id. After the audit columns it carries only the
        // fourteen nullable touch columns.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(touchColumns());
        tables[59] = new bl.Migrations.Table("contact_smart_attribute_defaults", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(resourceColumns());
        tables[60] = new bl.Migrations.Table("lead_smart_attributes", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(resourceTouchColumns());
        tables[61] = new bl.Migrations.Table("lead_smart_attributes_backup", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(recalculatingStateColumns());
        tables[62] = new bl.Migrations.Table("lead_smart_attributes_recalculating_states", columns.build());

        columns = ImmutableList.builder();
        // This name uses attributes in the plural, unlike contact_smart_attribute_defaults and
        // deal_smart_attribute_defaults. Code that looks these tables up by name must use each
        // exact string.
        columns.addAll(auditColumns());
        columns.addAll(touchColumns());
        tables[63] = new bl.Migrations.Table("lead_smart_attributes_defaults", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(resourceColumns());
        tables[64] = new bl.Migrations.Table("deal_smart_attributes", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(resourceTouchColumns());
        tables[65] = new bl.Migrations.Table("deal_smart_attributes_backup", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(recalculatingStateColumns());
        tables[66] = new bl.Migrations.Table("deal_smart_attributes_recalculating_states", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(touchColumns());
        tables[67] = new bl.Migrations.Table("deal_smart_attribute_defaults", columns.build());

        columns = ImmutableList.builder();
        // perform_sync, synced_at_least_once, first_integration_ever, sent_email_ever and
        // has_any_emails are NOT NULL DEFAULT 0. The host, port, quota and size columns are
        // nullable without defaults, so a profile inserted without them reads NULL there.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "account_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("email_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("email_address", "TEXT"),
                new bl.Migrations.ColumnDefinition("dropbox_email", "TEXT"),
                new bl.Migrations.ColumnDefinition("signature", "TEXT"),
                new bl.Migrations.ColumnDefinition("perform_sync", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("last_sync_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("integration_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("imap_host", "TEXT"),
                new bl.Migrations.ColumnDefinition("imap_port", "INTEGER"),
                new bl.Migrations.ColumnDefinition("smtp_host", "TEXT"),
                new bl.Migrations.ColumnDefinition("smtp_port", "INTEGER"),
                new bl.Migrations.ColumnDefinition("quota_used", "INTEGER"),
                new bl.Migrations.ColumnDefinition("quota_left", "INTEGER"),
                new bl.Migrations.ColumnDefinition("quota_limit", "INTEGER"),
                new bl.Migrations.ColumnDefinition("max_email_size", "INTEGER"),
                new bl.Migrations.ColumnDefinition("max_attachment_size", "INTEGER"),
                new bl.Migrations.ColumnDefinition("synced_at_least_once", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("first_integration_ever", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("sent_email_ever", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("visibility_setting_lead", "TEXT"),
                new bl.Migrations.ColumnDefinition("visibility_setting_contact", "TEXT"),
                new bl.Migrations.ColumnDefinition("visibility_setting_deal", "TEXT"),
                new bl.Migrations.ColumnDefinition("has_any_emails", "INTEGER NOT NULL DEFAULT 0")});
        tables[68] = new bl.Migrations.Table("email_profiles", columns.build());

        columns = ImmutableList.builder();
        // Besides the audit set, only removed and three more columns. Subject, bodies and date sit
        // in email_content, which is keyed by email_id.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "removed", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("in_reply_to_email_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("is_created_from_fux", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("template_id", "INTEGER")});
        tables[69] = new bl.Migrations.Table("emails", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("email_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("privacy", "TEXT"),
                new bl.Migrations.ColumnDefinition("association_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("email_address", "TEXT"),
                new bl.Migrations.ColumnDefinition("display_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("kind", "TEXT"),
                new bl.Migrations.ColumnDefinition("main", "INTEGER NOT NULL DEFAULT 0")});
        tables[70] = new bl.Migrations.Table("email_associations", columns.build());

        columns = ImmutableList.builder();
        // email_id is unique and replaces on conflict, giving one content row per email. date is
        // NOT NULL, so content without a date is rejected.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "email_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("subject", "TEXT NULL"),
                new bl.Migrations.ColumnDefinition("content_plain", "TEXT"),
                new bl.Migrations.ColumnDefinition("content_html", "TEXT"),
                new bl.Migrations.ColumnDefinition("date", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("has_attachments", "INTEGER NOT NULL DEFAULT 0")});
        tables[71] = new bl.Migrations.Table("email_content", columns.build());

        columns = ImmutableList.builder();
        // Uses the idColumns text inline, not addTo, so there are no timestamps or flags.
        // email_content_id, email_id, name and size are required.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("email_content_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("email_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("upload_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("size", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("source_attachment_id", "INTEGER")});
        tables[72] = new bl.Migrations.Table("email_attachments", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "email_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("belongs_to_current_user", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("email_view_count", "INTEGER"),
                new bl.Migrations.ColumnDefinition("link_click_count", "INTEGER"),
                new bl.Migrations.ColumnDefinition("type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("tab", "TEXT"),
                new bl.Migrations.ColumnDefinition("seen", "INTEGER"),
                new bl.Migrations.ColumnDefinition("delivery_status", "TEXT"),
                new bl.Migrations.ColumnDefinition("thread_id", "INTEGER")});
        tables[73] = new bl.Migrations.Table("email_metadata", columns.build());

        // Mirrors download_requests, with postpone_id and postpone_timestamp added. A second
        // request for the same email attachment _id is ignored, and the first request's state is
        // kept.
        tables[74] = new bl.Migrations.Table("email_attachments_download_requests", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("attachment_local_id",
                        "INTEGER NOT NULL UNIQUE ON CONFLICT IGNORE REFERENCES email_attachments(_id)"),
                new bl.Migrations.ColumnDefinition("postpone_id", "TEXT"),
                new bl.Migrations.ColumnDefinition("postpone_timestamp", "INTEGER"),
                new bl.Migrations.ColumnDefinition("failed_attempt_count", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("finished_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("status", "TEXT NOT NULL")});

        columns = ImmutableList.builder();
        // A key holds one value: UNIQUE (key) replaces on conflict, on top of the audit id rule.
        // email_local_settings below has exactly the same layout.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "key", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "TEXT"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (key) ON CONFLICT REPLACE")});
        tables[75] = new bl.Migrations.Table("global_settings", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "key", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "TEXT"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (key) ON CONFLICT REPLACE")});
        tables[76] = new bl.Migrations.Table("email_local_settings", columns.build());

        columns = ImmutableList.builder();
        // calendar_id references calendars, which fills a later slot. SQLite does not require the
        // referenced table to exist when a REFERENCES clause is declared. send_updates defaults to
        // 1 and public to 0.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "start_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("end_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("all_day", "INTEGER"),
                new bl.Migrations.ColumnDefinition("reminder_offset", "INTEGER"),
                new bl.Migrations.ColumnDefinition("calendar_id", "INTEGER REFERENCES calendars(id)"),
                new bl.Migrations.ColumnDefinition("name", "TEXT"),
                new bl.Migrations.ColumnDefinition("description", "TEXT"),
                new bl.Migrations.ColumnDefinition("location", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("creator_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("appointable", "INTEGER DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("originally_created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("public", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("send_updates", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("created_via", "TEXT")});
        tables[77] = new bl.Migrations.Table("appointments", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "adapter_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("status", "TEXT"),
                new bl.Migrations.ColumnDefinition("account_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("display_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("credential_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)")});
        tables[78] = new bl.Migrations.Table("calendar_integrations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "external_id", "TEXT"),
                new bl.Migrations.ColumnDefinition("title", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_primary", "INTEGER"),
                new bl.Migrations.ColumnDefinition("integrated", "INTEGER"),
                new bl.Migrations.ColumnDefinition("access_role", "TEXT"),
                new bl.Migrations.ColumnDefinition("owner_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("integration_id", "INTEGER REFERENCES calendar_integrations(id)"),
                new bl.Migrations.ColumnDefinition("writeable", "INTEGER DEFAULT 0")});
        tables[79] = new bl.Migrations.Table("calendars", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(idColumns());
        // Starts from idColumns, not addTo, so it has _id and id but no timestamps or flags.
        // appointment_id and invitable_type are the required columns.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("uuid", "TEXT"),
                new bl.Migrations.ColumnDefinition("display_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("email", "TEXT"),
                new bl.Migrations.ColumnDefinition("appointment_id", "INTEGER NOT NULL REFERENCES appointments(id)"),
                new bl.Migrations.ColumnDefinition("invitable_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("invitable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("status", "TEXT"),
                permissionsHolderIdColumn});
        tables[80] = new bl.Migrations.Table("appointment_invitations", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(idColumns());
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("appointment_id", "INTEGER NOT NULL REFERENCES appointments(id)"),
                new bl.Migrations.ColumnDefinition("contextable_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("contextable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("display_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                permissionsHolderIdColumn});
        tables[81] = new bl.Migrations.Table("appointment_contexts", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(idColumns());
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("appointment_id", "INTEGER NOT NULL REFERENCES appointments(id)")});
        tables[82] = new bl.Migrations.Table("appointment_associations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "description", "TEXT"),
                new bl.Migrations.ColumnDefinition("type", "TEXT"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("filterable", "INTEGER"),
                new bl.Migrations.ColumnDefinition("hidden", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("name", "TEXT"),
                new bl.Migrations.ColumnDefinition("created_by", "INTEGER"),
                new bl.Migrations.ColumnDefinition("updated_by", "INTEGER"),
                new bl.Migrations.ColumnDefinition("choices", "TEXT"),
                new bl.Migrations.ColumnDefinition("value_editable_only_by_admin", "INTEGER NOT NULL DEFAULT 0")});
        tables[83] = new bl.Migrations.Table("common_custom_fields", columns.build());

        columns = ImmutableList.builder();
        // typedValueColumns are added after this add call, so they follow updated_by. Unlike the
        // per-entity value tables, value is NOT NULL here, and there is no unique rule on field
        // and resource.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "field_id", "INTEGER NOT NULL REFERENCES common_custom_fields(id)"),
                new bl.Migrations.ColumnDefinition("value", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("updated_by", "INTEGER")});
        columns.addAll(typedValueColumns());
        tables[84] = new bl.Migrations.Table("common_custom_field_values", columns.build());

        columns = ImmutableList.builder();
        // received_at is NOT NULL DEFAULT 0, not the insert time, so a message stored without it
        // reads 0. conversation_id references conversations, which fills a later slot.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "conversation_id", "INTEGER REFERENCES conversations(id)"),
                new bl.Migrations.ColumnDefinition("body", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("received_at", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("viewed_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("checksum", "TEXT"),
                new bl.Migrations.ColumnDefinition("android_local_id", "INTEGER")});
        tables[85] = new bl.Migrations.Table("incoming_messages", columns.build());

        columns = ImmutableList.builder();
        // sent_at and local_sent_at are nullable with no default. temporary and failed default to
        // 0.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "conversation_id", "INTEGER REFERENCES conversations(id)"),
                new bl.Migrations.ColumnDefinition("body", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("sent_at", "INTEGER "),
                new bl.Migrations.ColumnDefinition("local_sent_at", "INTEGER "),
                new bl.Migrations.ColumnDefinition("checksum", "TEXT"),
                new bl.Migrations.ColumnDefinition("temporary", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("failed", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("android_local_id", "INTEGER")});
        tables[86] = new bl.Migrations.Table("outgoing_messages", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("user_number", "TEXT"),
                new bl.Migrations.ColumnDefinition("device_id", "TEXT"),
                new bl.Migrations.ColumnDefinition("entity_number", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("entity_type", "TEXT")});
        tables[87] = new bl.Migrations.Table("conversations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "conversation_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_type", "TEXT NOT NULL")});
        tables[88] = new bl.Migrations.Table("conversation_associations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "conversation_id", "INTEGER NOT NULL REFERENCES conversations(id)"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL")});
        tables[89] = new bl.Migrations.Table("conversation_feed_memberships", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "participant_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("source_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("source_type", "TEXT")});
        tables[90] = new bl.Migrations.Table("participations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "requester_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("status", "TEXT NOT NULL")});
        tables[91] = new bl.Migrations.Table("participation_requests", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "participant_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("participation_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("action", "TEXT NOT NULL")});
        tables[92] = new bl.Migrations.Table("participation_status_changes", columns.build());

        // Written by hand with a TEXT id and no unique rule on it, so duplicate ids are allowed.
        // version is required, and products refer to a template through product_template_id and
        // product_template_version together.
        tables[93] = new bl.Migrations.Table("product_templates", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("created_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("name", "TEXT"),
                new bl.Migrations.ColumnDefinition("description", "TEXT"),
                new bl.Migrations.ColumnDefinition("max_discount", "INTEGER"),
                new bl.Migrations.ColumnDefinition("max_markup", "INTEGER"),
                new bl.Migrations.ColumnDefinition("sku", "TEXT"),
                new bl.Migrations.ColumnDefinition("cost", "INTEGER"),
                new bl.Migrations.ColumnDefinition("cost_currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("version", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("active", "INTEGER NOT NULL DEFAULT 1")});

        // Prices refer to the template's local _id, one row per currency, with no uniqueness on
        // that pair.
        tables[94] = new bl.Migrations.Table("product_templates_prices", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("product_template_local_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "INTEGER NOT NULL")});

        // quantity defaults to 1 and selling_price to 0. product_template_id,
        // product_template_version and products_order_id are required, and only provider_id
        // carries a REFERENCES clause.
        tables[95] = new bl.Migrations.Table("products", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("created_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("name", "TEXT"),
                new bl.Migrations.ColumnDefinition("product_template_id", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("product_template_version", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("description", "TEXT"),
                new bl.Migrations.ColumnDefinition("max_discount", "INTEGER"),
                new bl.Migrations.ColumnDefinition("max_markup", "INTEGER"),
                new bl.Migrations.ColumnDefinition("sku", "TEXT"),
                new bl.Migrations.ColumnDefinition("cost", "INTEGER"),
                new bl.Migrations.ColumnDefinition("cost_currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("quantity", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("variation", "INTEGER"),
                new bl.Migrations.ColumnDefinition("selling_price", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("provider_id", "INTEGER REFERENCES providers(id)"),
                new bl.Migrations.ColumnDefinition("provider_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("products_order_id", "INTEGER NOT NULL")});

        tables[96] = new bl.Migrations.Table("products_prices", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("product_local_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "INTEGER NOT NULL")});

        tables[97] = new bl.Migrations.Table("account_products_extensions", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("ui_enabled", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("read_only_product_templates", "INTEGER NOT NULL")});

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.addAll(phoneNumberColumns());
        // Resulting order: audit columns, the three phone-number columns, then device_id through
        // calls_count. phone_number is kept as TEXT next to the INTEGER national_phone_number.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("device_id", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("ignored", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("phone_number", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("text_messages_count", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("calls_count", "INTEGER NOT NULL DEFAULT 0")});
        tables[98] = new bl.Migrations.Table("gsm_phone_numbers", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "gsm_phone_number_id", "INTEGER REFERENCES gsm_phone_numbers(id)"),
                new bl.Migrations.ColumnDefinition("entity_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_type", "TEXT NOT NULL")});
        tables[99] = new bl.Migrations.Table("phone_number_mappings", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "gsm_phone_number_id", "INTEGER REFERENCES gsm_phone_numbers(id) NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("entity_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("preferred", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("actionable", "INTEGER NOT NULL DEFAULT 0")});
        tables[100] = new bl.Migrations.Table("phone_number_mapping_suggestions", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "event", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("related_object_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("dismissed", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("seen", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("show_as_notification",
                        "INTEGER NOT NULL DEFAULT " + ProviderContract.NotificationState.New.getValue()),
                new bl.Migrations.ColumnDefinition("happened_at", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("is_local", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("show_in_notification_center", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("mobile_alert", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("notification_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("additional_related_objects_count", "INTEGER DEFAULT 0"),
                new bl.Migrations.ConstraintDefinition(app.agenda.Builders.concat(new StringBuilder("UNIQUE ("),
                        com.google.common.base.Joiner.on(",").join("related_object_id", "event", "happened_at"), ") ON CONFLICT REPLACE"))});
        tables[101] = new bl.Migrations.Table("notifications_v2", columns.build());

        tables[102] = new bl.Migrations.Table("notifications_additional_related_objects", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("notification_id", "INTEGER NOT NULL REFERENCES notifications_v2(id)"),
                new bl.Migrations.ColumnDefinition("related_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("related_type", "TEXT NOT NULL"),
                new bl.Migrations.ConstraintDefinition(app.agenda.Builders.concat(new StringBuilder("UNIQUE ("),
                        com.google.common.base.Joiner.on(",").join("notification_id", "related_id", "related_type"), ") ON CONFLICT REPLACE"))});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "assigned_object_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("old_assignee_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("new_assignee_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("actor_id", "INTEGER NOT NULL")});
        tables[103] = new bl.Migrations.Table("assignment_notifications", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("parent_object_count", "INTEGER NOT NULL"));
        columns.add(new bl.Migrations.ColumnDefinition("representative_object_id", "INTEGER"));
        // actor_id and parent_object_count are required. pipeline_stage_id and
        // representative_object_id may stay NULL.
        columns.add(new bl.Migrations.ColumnDefinition("actor_id", "INTEGER NOT NULL REFERENCES users(id)"));
        columns.add(new bl.Migrations.ColumnDefinition("pipeline_stage_id", "INTEGER REFERENCES pipeline_stages(id)"));
        tables[104] = new bl.Migrations.Table("batch_notifications", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new bl.Migrations.ColumnDefinition("parent_object_id", "INTEGER NOT NULL"));
        // Lists parent objects under a batch notification's server id. There is no unique rule, so
        // the same parent can be listed twice.
        columns.add(new bl.Migrations.ColumnDefinition("batch_notification_id", "INTEGER NOT NULL REFERENCES batch_notifications(id)"));
        tables[105] = new bl.Migrations.Table("batch_notification_relates", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER"),
                permissionsHolderIdColumn,
                nameResourceKeyColumn});
        tables[106] = new bl.Migrations.Table("loss_reasons", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "period_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("activity_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("enabled", "INTEGER NOT NULL")});
        // All three columns after the audit set are required, and enabled has no default.
        tables[107] = new bl.Migrations.Table("goals", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "account_id", "INTEGER REFERENCES accounts(id)"),
                new bl.Migrations.ColumnDefinition("email_address", "TEXT"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL "),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL "),
                new bl.Migrations.ColumnDefinition("related_resource_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("related_resource_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("visibility", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("visibility_normalized", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("should_propagate", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (email_address, resource_id, resource_type) ON CONFLICT REPLACE")});
        // An address keeps one visibility row per resource, and a repeat replaces it. visibility
        // is required text, while visibility_normalized and should_propagate default to 0.
        tables[108] = new bl.Migrations.Table("email_address_visibility", columns.build());

        tables[109] = new bl.Migrations.Table("actionable_items_counts", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("actionable_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "INTEGER NOT NULL")});

        // This table holds only the audit columns. ImmutableList.p wraps them directly, without a column
        // builder.
        tables[110] = new bl.Migrations.Table("teams_structures", ImmutableList.copyOf(auditColumns()));

        // parent_team_id points into this same table and is nullable, so a top-level team has no
        // parent. teams_structure_id, team_name and owner_id are required.
        tables[111] = new bl.Migrations.Table("teams", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("teams_structure_id", "INTEGER NOT NULL REFERENCES teams_structures(id)"),
                new bl.Migrations.ColumnDefinition("parent_team_id", "INTEGER REFERENCES teams(id)"),
                new bl.Migrations.ColumnDefinition("team_name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("owner_id", "INTEGER NOT NULL REFERENCES users(id)")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "account_id", "INTEGER REFERENCES accounts(id)"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("title", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("body", "TEXT"),
                new bl.Migrations.ColumnDefinition("subject", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_public", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("archived_at", "INTEGER DEFAULT NULL")});
        tables[112] = new bl.Migrations.Table("email_templates", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("size", "INTEGER"),
                new bl.Migrations.ColumnDefinition("email_template_id", "INTEGER REFERENCES email_templates(id)"),
                new bl.Migrations.ColumnDefinition("upload_id", "INTEGER REFERENCES uploads(id)"),
                new bl.Migrations.ColumnDefinition("source_upload_id", "INTEGER REFERENCES uploads(id)")});
        tables[113] = new bl.Migrations.Table("email_template_attachments", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT"),
                new bl.Migrations.ColumnDefinition("predefined_name", "TEXT"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT"),
                new bl.Migrations.ColumnDefinition("definition", "TEXT"),
                new bl.Migrations.ColumnDefinition("draft", "TEXT"),
                new bl.Migrations.ColumnDefinition("is_supported", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("smart_list_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("is_master_list", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("status", "TEXT NOT NULL DEFAULT " + WorkingListStatus.SAVED.name()),
                nameResourceKeyColumn});
        tables[114] = new bl.Migrations.Table("working_lists", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "upload_url", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER REFERENCES users(id) UNIQUE ON CONFLICT REPLACE")});
        tables[115] = new bl.Migrations.Table("user_avatars", columns.build());

        tables[116] = new bl.Migrations.Table("email_profile_setup_requests", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("email_address", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("postpone_id", "TEXT"),
                new bl.Migrations.ColumnDefinition("error_code", "TEXT"),
                new bl.Migrations.ColumnDefinition("attempt_source", "TEXT"),
                new bl.Migrations.ColumnDefinition("smtp_host", "TEXT"),
                new bl.Migrations.ColumnDefinition("smtp_port", "INTEGER"),
                new bl.Migrations.ColumnDefinition("imap_host", "TEXT"),
                new bl.Migrations.ColumnDefinition("imap_port", "INTEGER")});

        // One display name per country name, and a repeat replaces the row.
        tables[117] = new bl.Migrations.Table("country_display_names", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("display_name", "TEXT NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE (name) ON CONFLICT REPLACE")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("disabled", "INTEGER NOT NULL DEFAULT 0"),
                nameResourceKeyColumn});
        tables[118] = new bl.Migrations.Table("pipelines", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("category", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("active", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("pipeline_id", "INTEGER NOT NULL REFERENCES pipelines(id)"),
                new bl.Migrations.ColumnDefinition("legacy_stage_code", "TEXT"),
                nameResourceKeyColumn});
        tables[119] = new bl.Migrations.Table("pipeline_stages", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "email_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "TEXT NOT NULL")});
        tables[120] = new bl.Migrations.Table("email_scores", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "email_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("account_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL")});
        tables[121] = new bl.Migrations.Table("email_feedbacks", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL REFERENCES custom_fields(id)"),
                new bl.Migrations.ColumnDefinition("subject_id", "INTEGER NOT NULL REFERENCES contacts(id)"),
                new bl.Migrations.ColumnDefinition("value", "TEXT")});
        tables[122] = new bl.Migrations.Table("custom_fields_multiselect_values", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL REFERENCES deal_custom_fields(id)"),
                new bl.Migrations.ColumnDefinition("subject_id", "INTEGER NOT NULL REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("value", "TEXT")});
        tables[123] = new bl.Migrations.Table("deal_custom_fields_multiselect_values", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL REFERENCES lead_custom_fields(id)"),
                new bl.Migrations.ColumnDefinition("subject_id", "INTEGER NOT NULL REFERENCES leads(id)"),
                new bl.Migrations.ColumnDefinition("value", "TEXT")});
        tables[124] = new bl.Migrations.Table("lead_custom_fields_multiselect_values", columns.build());

        tables[125] = new bl.Migrations.Table("tagged_gsm_calls", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("duration", "INTEGER"),
                new bl.Migrations.ColumnDefinition("number", "TEXT"),
                new bl.Migrations.ColumnDefinition("tag", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("detector", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("type", "INTEGER")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT"),
                new bl.Migrations.ColumnDefinition("account_id", "INTEGER"),
                nameResourceKeyColumn,
                new bl.Migrations.ColumnDefinition("color", "TEXT DEFAULT NULL"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL")});
        tables[126] = new bl.Migrations.Table("visit_outcomes", columns.build());

        columns = ImmutableList.builder();
        // visited_at defaults to the insert time in milliseconds. The rep coordinates are nullable
        // integers, unlike geolocations, where latitude and longitude are required.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "outcome_id", "INTEGER NOT NULL REFERENCES visit_outcomes(id)"),
                new bl.Migrations.ColumnDefinition("visited_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("creator_id", "INTEGER NOT NULL REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("rep_latitude", "INTEGER"),
                new bl.Migrations.ColumnDefinition("rep_longitude", "INTEGER"),
                new bl.Migrations.ColumnDefinition("resource_address", "TEXT"),
                new bl.Migrations.ColumnDefinition("rep_location_verification_status", "TEXT"),
                new bl.Migrations.ColumnDefinition("summary", "TEXT"),
                permissionsHolderIdColumn});
        tables[127] = new bl.Migrations.Table("visits", columns.build());

        tables[128] = new bl.Migrations.Table("user_availabilities", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("date", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("account_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL")});

        // Slots link to an availability through user_availability_id with no REFERENCES clause,
        // and their bounds are TEXT.
        tables[129] = new bl.Migrations.Table("availability_slots", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("user_availability_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("slot_from", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("slot_to", "TEXT NOT NULL")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("timezone", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("appointment_frequency", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("appointment_duration", "TEXT NOT NULL")});
        tables[130] = new bl.Migrations.Table("user_availability_configuration", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("custom_field_origin", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("custom_field_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("value", "TEXT"),
                new bl.Migrations.ColumnDefinition("value_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("actor_id", "INTEGER REFERENCES users(id)")});
        tables[131] = new bl.Migrations.Table("custom_fields_notification", columns.build());

        tables[132] = new bl.Migrations.Table("gsm_events", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("type", "TEXT"),
                new bl.Migrations.ColumnDefinition("metadata", "TEXT")});

        tables[133] = new bl.Migrations.Table("recent_tags", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("tag_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("app_id", "INTEGER")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "account_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("enabled", "INTEGER"),
                new bl.Migrations.ColumnDefinition("tracking_enabled", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("tracking_radius", "INTEGER")});
        tables[134] = new bl.Migrations.Table("visits_account_preferences", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("visit_id", "INTEGER NOT NULL REFERENCES visits(id)"),
                new bl.Migrations.ColumnDefinition("is_primary", "INTEGER NOT NULL DEFAULT 0")});
        tables[135] = new bl.Migrations.Table("visit_associations", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL"),
                nameResourceKeyColumn});
        tables[136] = new bl.Migrations.Table("deal_unqualified_reasons", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "ask_for_unqualified_reason", "INTEGER NOT NULL DEFAULT 1"),
                new bl.Migrations.ColumnDefinition("ask_for_loss_reason", "INTEGER NOT NULL DEFAULT 1")});
        tables[137] = new bl.Migrations.Table("deal_account_settings", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL"),
                nameResourceKeyColumn});
        tables[138] = new bl.Migrations.Table("lead_unqualified_reasons", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("ask_for_unqualified_reason", "INTEGER NOT NULL DEFAULT 1"));
        tables[139] = new bl.Migrations.Table("lead_account_settings", columns.build());

        // This table and the next two share one layout: audit columns plus a single enabled flag
        // defaulting to 0.
        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("enabled", "INTEGER NOT NULL DEFAULT 0"));
        tables[140] = new bl.Migrations.Table("bookings_account_preferences", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("enabled", "INTEGER NOT NULL DEFAULT 0"));
        tables[141] = new bl.Migrations.Table("customer_goals_account_preferences", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("enabled", "INTEGER NOT NULL DEFAULT 0"));
        tables[142] = new bl.Migrations.Table("external_orders_account_preferences", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "deal_id", "INTEGER NOT NULL REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("start_date", "INTEGER"),
                new bl.Migrations.ColumnDefinition("end_date", "INTEGER")});
        tables[143] = new bl.Migrations.Table("booking_schedules", columns.build());

        columns = ImmutableList.builder();
        // Uses _id and id text identical to idColumns but has no timestamps or flags. start_at and
        // end_at are required, and value defaults to 0.
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("booking_schedule_id", "INTEGER NOT NULL REFERENCES booking_schedules(id)"),
                new bl.Migrations.ColumnDefinition("value", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("start_at", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("end_at", "INTEGER NOT NULL")});
        tables[144] = new bl.Migrations.Table("bookings", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "deal_id", "INTEGER NOT NULL REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("booking_id", "INTEGER REFERENCES bookings(id)"),
                new bl.Migrations.ColumnDefinition("discount", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("created_in_dpe_migration", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(deal_id, booking_id) ON CONFLICT REPLACE")});
        tables[145] = new bl.Migrations.Table("product_orders", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "value", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("fulfilled_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("deal_id", "INTEGER NOT NULL REFERENCES deals(id)"),
                new bl.Migrations.ColumnDefinition("booking_id", "INTEGER REFERENCES bookings(id)")});
        tables[146] = new bl.Migrations.Table("external_orders", columns.build());

        // product_template_id is TEXT, matching the TEXT id of product_templates, while
        // external_order_id and provider_id are integers. All three links and value are required.
        tables[147] = new bl.Migrations.Table("external_order_consumptions", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("product_template_id", "TEXT NOT NULL REFERENCES product_templates(id)"),
                new bl.Migrations.ColumnDefinition("external_order_id", "INTEGER NOT NULL REFERENCES external_orders(id)"),
                new bl.Migrations.ColumnDefinition("provider_id", "INTEGER NOT NULL REFERENCES providers(id)"),
                new bl.Migrations.ColumnDefinition("value", "INTEGER NOT NULL")});

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"));
        tables[148] = new bl.Migrations.Table("providers", columns.build());

        // provider_id replaces on conflict, so each provider appears once, and a newer row
        // overwrites its date.
        tables[149] = new bl.Migrations.Table("recent_providers", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("provider_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("date", "INTEGER")});

        // company_id replaces on conflict. start_at and end_at are TEXT, while updated_at is a
        // required INTEGER with no default.
        tables[150] = new bl.Migrations.Table("customer_goals", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("company_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("start_at", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("end_at", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("currency", "TEXT"),
                new bl.Migrations.ColumnDefinition("forecasted_value", "INTEGER"),
                new bl.Migrations.ColumnDefinition("goal_value", "INTEGER"),
                new bl.Migrations.ColumnDefinition("sold_value", "INTEGER"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER")});

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "company_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("parent_company_id", "INTEGER"),
                new bl.Migrations.ColumnDefinition("parent_company_name", "TEXT")});
        tables[151] = new bl.Migrations.Table("parent_company_relations", columns.build());

        tables[152] = new bl.Migrations.Table("user_sessions", new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("timestamp", "INTEGER NOT NULL")});

        // These two tables come from SyncTables, so their columns are defined there. They occupy
        // slots 153 and 154.
        tables[153] = SyncTables.getChangesTable();
        tables[154] = SyncTables.getNotSyncedObjectsTable();

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "entity_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("fields_criteria", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("validation_rules", "TEXT NOT NULL")});
        tables[155] = new bl.Migrations.Table("validation_rules_configuration", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("mentioned_user_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("creator_id", "INTEGER NOT NULL")});
        tables[156] = new bl.Migrations.Table("mentions", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("unprocessed_url_parts", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("open_method", "TEXT NOT NULL")});
        tables[157] = new bl.Migrations.Table("show_page_links", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("entry_table", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("entry_local_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("next_sync_at", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("backoff", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("checksum", "TEXT NOT NULL"),
                new bl.Migrations.ConstraintDefinition("UNIQUE(entry_table, entry_local_id) ON CONFLICT REPLACE")});
        tables[158] = new bl.Migrations.Table("sync_post_backoff", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "user_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("subordinates_subset", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("encoded_user_ids", "TEXT NOT NULL")});
        tables[159] = new bl.Migrations.Table("direct_visibilities", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("permissions_structure_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("permission", "INTEGER NOT NULL")});
        tables[160] = new bl.Migrations.Table("user_direct_permissions", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("entity_local_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("owner_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("happened_at", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("state", "TEXT NOT NULL DEFAULT " + sync.reassignment.EntityState.NEW.getCode()),
                new bl.Migrations.ColumnDefinition("source", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resources", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("related_entity_type", "TEXT NOT NULL")});
        tables[161] = new bl.Migrations.Table("reassignment_errors", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "action_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("delay_from_previous_step", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("delay_from_previous_step_unit", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("action_properties", "TEXT"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("sequence_id", "INTEGER REFERENCES engage_sequences(id)")});
        tables[162] = new bl.Migrations.Table("engage_steps", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "name", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("total_steps", "INTEGER NOT NULL")});
        tables[163] = new bl.Migrations.Table("engage_sequences", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                StandardColumns.addTo(columns, "sequence_id", "INTEGER NOT NULL REFERENCES engage_sequences(id)"),
                new bl.Migrations.ColumnDefinition("resource_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("resource_id", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("actor_id", "INTEGER NOT NULL DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("state", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("finished_at", "INTEGER")});
        tables[164] = new bl.Migrations.Table("engage_enrollments", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("position", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("delay_from_previous_step", "INTEGER NOT NULL"),
                new bl.Migrations.ColumnDefinition("delay_from_previous_step_unit", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("action_type", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("enrollment_id", "INTEGER REFERENCES engage_enrollments(id)"),
                new bl.Migrations.ColumnDefinition("status", "TEXT NOT NULL"),
                new bl.Migrations.ColumnDefinition("failure_reason", "TEXT"),
                new bl.Migrations.ColumnDefinition("executed_at", "INTEGER"),
                new bl.Migrations.ColumnDefinition("estimated_executed_at", "INTEGER")});
        tables[165] = new bl.Migrations.Table("engage_enrollment_steps", columns.build());

        columns = ImmutableList.builder();
        columns.addAll(auditColumns());
        columns.add(new bl.Migrations.ColumnDefinition("consent_to_use_google", "INTEGER"));
        tables[166] = new bl.Migrations.Table("map_account_infos", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("enrollment_step_local_id",
                        "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE REFERENCES engage_enrollment_steps(_id)"),
                new bl.Migrations.ColumnDefinition("email_template_id", "INTEGER NOT NULL")});
        tables[167] = new bl.Migrations.Table("engage_email_step_properties", columns.build());

        columns = ImmutableList.builder();
        columns.add(new bl.Migrations.ColumnOrConstraint[]{
                new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new bl.Migrations.ColumnDefinition("enrollment_step_local_id",
                        "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE REFERENCES engage_enrollment_steps(_id)"),
                new bl.Migrations.ColumnDefinition("task_content", "STRING NOT NULL"),
                new bl.Migrations.ColumnDefinition("task_id", "INTEGER")});
        tables[168] = new bl.Migrations.Table("engage_task_step_properties", columns.build());

        // Versions are registered from the newest down to the first one.
        bl.Migrations.SchemaVersioning schemaVersioning = new bl.Migrations.SchemaVersioning(0, tables);
        // An instance of an inner class bound to schemaVersioning, created with the qualified new
        // syntax. Every version, migration and tableChanges call below goes to this single
        // builder, and build() at the end produces the returned value.
        bl.Migrations.SchemaVersioning.VersionBuilder versionBuilder = schemaVersioning.new VersionBuilder();
        // From CURRENT through V5_34_0 there are only version calls. The first migration step
        // comes right after V5_34_0.
        versionBuilder.version(SchemaVersion.CURRENT);
        versionBuilder.version(SchemaVersion.V5_40_1);
        versionBuilder.version(SchemaVersion.V5_40_0);
        versionBuilder.version(SchemaVersion.V5_39_0);
        versionBuilder.version(SchemaVersion.V5_38_0);
        versionBuilder.version(SchemaVersion.V5_37_1);
        versionBuilder.version(SchemaVersion.V5_37_0);
        versionBuilder.version(SchemaVersion.V5_36_2);
        versionBuilder.version(SchemaVersion.V5_36_1);
        versionBuilder.version(SchemaVersion.V5_36_0);
        versionBuilder.version(SchemaVersion.V5_35_0);
        versionBuilder.version(SchemaVersion.V5_34_2);
        versionBuilder.version(SchemaVersion.V5_34_1);
        versionBuilder.version(SchemaVersion.V5_34_0);
        // The first argument of migration and tableChanges is a small number, 0 to 4 in this
        // method, whose meaning lies in VersionBuilder. The remaining arguments are the steps,
        // registered together with the default instance here.
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(),
                migrationHelper.removeKeys(new String[]{"login_as_new_user"}));
        versionBuilder.version(SchemaVersion.V5_33_4);
        versionBuilder.tableChanges(0, new bl.Migrations.MigrationTable("email_templates", new bl.Migrations.ColumnChange[]{
                new bl.Migrations.ColumnDefinition("context", "TEXT NOT NULL")}));
        versionBuilder.version(SchemaVersion.V5_33_3);
        versionBuilder.version(SchemaVersion.V5_33_2);
        versionBuilder.version(SchemaVersion.V5_33_1);
        versionBuilder.version(SchemaVersion.V5_33_0);
        versionBuilder.version(SchemaVersion.V5_32_2);
        versionBuilder.version(SchemaVersion.V5_32_1);
        versionBuilder.version(SchemaVersion.V5_32_0);
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(),
                migrationHelper.removeKeys(new String[]{"pref_BRS_ACCOUNT"}));
        // Two MigrationTables in one call: a single appointment_id column for conversion_logs, and
        // nine columns for lead_conversions, where default_owner references users(id).
        versionBuilder.tableChanges(0,
                new bl.Migrations.MigrationTable("conversion_logs", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("appointment_id", "INTEGER REFERENCES appointments(id)")}),
                new bl.Migrations.MigrationTable("lead_conversions", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("create_appointment_enabled", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("create_appointment_default", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("create_deal_enabled", "INTEGER NOT NULL "),
                        new bl.Migrations.ColumnDefinition("create_deal_default", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("create_task_enabled", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("create_task_default", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("assign_owner", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("default_owner", "INTEGER NOT NULL REFERENCES users(id)"),
                        new bl.Migrations.ColumnDefinition("allowed_users", "TEXT")}));
        versionBuilder.version(SchemaVersion.V5_31_0);
        versionBuilder.version(SchemaVersion.V5_30_0);
        versionBuilder.version(SchemaVersion.V5_29_0);
        versionBuilder.version(SchemaVersion.V5_28_4);
        versionBuilder.version(SchemaVersion.V5_28_3);
        versionBuilder.version(SchemaVersion.V5_28_2);
        versionBuilder.migration(1, migrationHelper.removeKeys(new String[]{"migrated_from"}));
        versionBuilder.version(SchemaVersion.V5_28_1);
        versionBuilder.version(SchemaVersion.V5_28_0);
        // referenceTable names a table without listing columns. Here it is
        // engage_task_step_properties, whose full definition is tables[168].
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("engage_task_step_properties"));
        versionBuilder.version(SchemaVersion.V5_27_3);
        // Four steps in one call, in this order: the default instance; a MigrationAction built
        // from connectionProvider and a DispatchFunction; the removeKeys cleanup for two keys; and
        // MapAccountInfoMigration.
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(),
                new com.selratia.base.provider.migrations.MigrationAction(1, connectionProvider,
                        new com.selratia.base.util.gson.DispatchFunction(2)),
                migrationHelper.removeKeys(new String[]{"inc20200513-e_recovery_status", "smt-9013-data_cleanup_performed"}),
                new MapAccountInfoMigration());
        versionBuilder.tableChanges(0, new bl.Migrations.MigrationTable("uploads", new bl.Migrations.ColumnChange[]{
                new bl.Migrations.ColumnDefinition("reupload", "INTEGER NOT NULL DEFAULT 0")}));
        versionBuilder.version(SchemaVersion.V5_27_2);
        versionBuilder.version(SchemaVersion.V5_27_1);
        // In this block the first arguments run 4, 3, 3, 2, 1, 1, 0 from top to bottom. The
        // rewrite and EngageActionsMigration sit between tableChanges(3) and tableChanges(2).
        versionBuilder.tableChanges(4, table("engage_enrollments", "actor_id"));
        versionBuilder.tableChanges(3, new bl.Migrations.MigrationTable("engage_enrollment_steps", new bl.Migrations.ColumnChange[]{
                new bl.Migrations.ColumnDefinition("action", "TEXT")}));
        // A rewrite rule is a table name plus a map from column name to SQL value text. The map is
        // assigned before the puts that fill it. status gets literal("") rendered as SQL,
        // failure_reason the SQL for null, and the two timestamps the raw text 0.
        bl.DataRewriter.RewriteRule.Builder stepsRule = new bl.DataRewriter.RewriteRule.Builder();
        stepsRule.values = new HashMap<>();
        stepsRule.tableName = "engage_enrollment_steps";
        stepsRule.values.put("status", sql.WhereClauses.literal("").toSql());
        stepsRule.values.put("failure_reason", sql.WhereClauses.nullValue().toSql());
        stepsRule.values.put("executed_at", "0");
        stepsRule.values.put("estimated_executed_at", "0");
        // The four columns this rule sets are exactly those that the following tableChanges(2)
        // call names through table().
        versionBuilder.migration(3, new bl.DataRewriteMigration("engage_enrollment_steps", stepsRule, dataRewriter),
                new com.selratia.base.provider.migrations.EngageActionsMigration());
        versionBuilder.tableChanges(2, table("engage_enrollment_steps", "status", "failure_reason", "executed_at", "estimated_executed_at"));
        // Six columns: action_properties, plus five written out by hand with the same text that
        // idColumns and auditColumns produce for id, created_at, updated_at, deleted_flag and
        // modified_flag.
        versionBuilder.tableChanges(1, new bl.Migrations.MigrationTable("engage_enrollment_steps", new bl.Migrations.ColumnChange[]{
                new bl.Migrations.ColumnDefinition("action_properties", "TEXT"),
                new bl.Migrations.ColumnDefinition("id", "INTEGER NOT NULL DEFAULT 0 UNIQUE ON CONFLICT REPLACE"),
                new bl.Migrations.ColumnDefinition("created_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("updated_at", "INTEGER DEFAULT (strftime('%s', 'now') * 1000)"),
                new bl.Migrations.ColumnDefinition("deleted_flag", "INTEGER DEFAULT 0"),
                new bl.Migrations.ColumnDefinition("modified_flag", "INTEGER DEFAULT 0")}));
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(), new EngageEmailPropertiesMigration());
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("engage_email_step_properties"));
        versionBuilder.version(SchemaVersion.V5_26_4);
        versionBuilder.version(SchemaVersion.V5_26_3);
        versionBuilder.version(SchemaVersion.V5_26_2);
        bl.Migrations.MigrationTable directVisibilities = bl.Migrations.referenceTable("direct_visibilities");
        // A separate builder keeps subordinate_lists' columns apart from any table builder. addTo
        // seeds it with the audit columns before user_id and subordinate_ids, just as for the
        // current tables. The call below pairs it with direct_visibilities by reference.
        ImmutableList.Builder visibilityColumns = ImmutableList.builder();
        visibilityColumns.add(new bl.Migrations.ColumnChange[]{
                StandardColumns.addTo(visibilityColumns, "user_id", "INTEGER NOT NULL REFERENCES users(id)"),
                new bl.Migrations.ColumnDefinition("subordinate_ids", "TEXT NOT NULL")});
        versionBuilder.tableChanges(0, directVisibilities, new bl.Migrations.MigrationTable("subordinate_lists", visibilityColumns.build()));
        versionBuilder.version(SchemaVersion.V5_26_1);
        versionBuilder.version(SchemaVersion.V5_26_0);
        versionBuilder.version(SchemaVersion.V5_25_0);
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("map_account_infos"));
        versionBuilder.version(SchemaVersion.V5_24_1);
        versionBuilder.version(SchemaVersion.V5_24_0);
        // Names subordinate_lists by reference and defines three permissions tables in full.
        // permissions_extensions.permission_node_id references permissions_nodes(id), defined in
        // the same call. Their id columns put DEFAULT 0 after the conflict clause, which SQLite
        // accepts.
        versionBuilder.tableChanges(0,
                bl.Migrations.referenceTable("subordinate_lists"),
                new bl.Migrations.MigrationTable("permissions_nodes", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("id", "INTEGER UNIQUE ON CONFLICT REPLACE DEFAULT 0"),
                        new bl.Migrations.ColumnDefinition("group_id", "INTEGER"),
                        new bl.Migrations.ColumnDefinition("parent_id", "INTEGER"),
                        new bl.Migrations.ColumnDefinition("team_name", "TEXT"),
                        new bl.Migrations.ColumnDefinition("has_lifted_permissions", "INTEGER NOT NULL DEFAULT 0")}),
                new bl.Migrations.MigrationTable("permissions_extensions", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("id", "INTEGER UNIQUE ON CONFLICT REPLACE DEFAULT 0"),
                        new bl.Migrations.ColumnDefinition("item_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("permission_node_id", "INTEGER NOT NULL REFERENCES permissions_nodes(id)"),
                        new bl.Migrations.ColumnDefinition("read_permission_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("create_permission_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("update_permission_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("delete_permission_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("transfer_permission_type", "TEXT NOT NULL")}),
                new bl.Migrations.MigrationTable("permissions_user_mappings", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("id", "INTEGER UNIQUE ON CONFLICT REPLACE DEFAULT 0"),
                        new bl.Migrations.ColumnDefinition("permissions_node_id", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL")}));
        versionBuilder.version(SchemaVersion.V5_23_0);
        versionBuilder.version(SchemaVersion.V5_22_2);
        versionBuilder.version(SchemaVersion.V5_22_1);
        versionBuilder.version(SchemaVersion.V5_22_0);
        // Five tables are named by reference, and table() supplies two column lists: is_public and
        // archived_at on email_templates, and type on notes.
        versionBuilder.tableChanges(0,
                bl.Migrations.referenceTable("user_direct_permissions"),
                bl.Migrations.referenceTable("engage_steps"),
                bl.Migrations.referenceTable("engage_sequences"),
                bl.Migrations.referenceTable("engage_enrollments"),
                bl.Migrations.referenceTable("engage_enrollment_steps"),
                table("email_templates", "is_public", "archived_at"),
                table("notes", "type"));
        versionBuilder.version(SchemaVersion.V5_21_0);
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(),
                new com.selratia.base.provider.migrations.SyncBackoffMigration());
        // task_reassignment_errors declares task_local_id unique twice, at column level and as a
        // table constraint, both replacing on conflict, and its state default is the bare word
        // new. The call also names reassignment_errors by reference and created_via on
        // appointments through table().
        versionBuilder.tableChanges(0,
                new bl.Migrations.MigrationTable("task_reassignment_errors", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("task_local_id", "INTEGER NOT NULL UNIQUE ON CONFLICT REPLACE"),
                        new bl.Migrations.ColumnDefinition("taskable_type", "TEXT NOT NULL"),
                        new bl.Migrations.ColumnDefinition("taskable_local_id", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("owner_id", "INTEGER NOT NULL"),
                        new bl.Migrations.ColumnDefinition("state", "TEXT NOT NULL DEFAULT new"),
                        new bl.Migrations.ColumnDefinition("happened_at", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                        new bl.Migrations.ConstraintDefinition("UNIQUE (task_local_id) ON CONFLICT REPLACE")}),
                bl.Migrations.referenceTable("reassignment_errors"),
                table("appointments", "created_via"));
        versionBuilder.version(SchemaVersion.V5_20_1);
        versionBuilder.version(SchemaVersion.V5_20_0);
        versionBuilder.version(SchemaVersion.V5_19_3);
        versionBuilder.version(SchemaVersion.V5_19_2);
        versionBuilder.tableChanges(0, table("uploads", "reupload"));
        versionBuilder.version(SchemaVersion.V5_19_1);
        versionBuilder.version(SchemaVersion.V5_19_0);
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("task_reassignment_errors"));
        versionBuilder.version(SchemaVersion.V5_18_4);
        versionBuilder.version(SchemaVersion.V5_18_3);
        versionBuilder.version(SchemaVersion.V5_18_2);
        versionBuilder.version(SchemaVersion.V5_18_1);
        versionBuilder.version(SchemaVersion.V5_18_0);
        // Besides teams_structures and teams by reference and the team_id and group_id user
        // columns, this call defines permissions_teams and permissions_groups_for_users in full.
        // Each of them references users(id) from two columns or one, respectively.
        versionBuilder.tableChanges(0,
                bl.Migrations.referenceTable("teams_structures"),
                bl.Migrations.referenceTable("teams"),
                table("users", "team_id", "group_id"),
                new bl.Migrations.MigrationTable("permissions_teams", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL REFERENCES users(id)"),
                        new bl.Migrations.ColumnDefinition("root_id", "INTEGER NOT NULL REFERENCES users(id)"),
                        new bl.Migrations.ColumnDefinition("team_name", "TEXT")}),
                new bl.Migrations.MigrationTable("permissions_groups_for_users", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                        new bl.Migrations.ColumnDefinition("user_id", "INTEGER NOT NULL REFERENCES users(id)"),
                        new bl.Migrations.ColumnDefinition("group_id", "INTEGER NOT NULL REFERENCES permissions_groups(id)")}));
        versionBuilder.version(SchemaVersion.V5_17_1);
        versionBuilder.version(SchemaVersion.V5_17_0);
        versionBuilder.version(SchemaVersion.V5_16_5);
        versionBuilder.version(SchemaVersion.V5_16_4);
        versionBuilder.version(SchemaVersion.V5_16_3);
        versionBuilder.version(SchemaVersion.V5_16_2);
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("sync_post_backoff"));
        versionBuilder.version(SchemaVersion.V5_16_1);
        versionBuilder.version(SchemaVersion.V5_16_0);
        versionBuilder.version(SchemaVersion.V5_15_2);
        versionBuilder.version(SchemaVersion.V5_15_1);
        versionBuilder.version(SchemaVersion.V5_15_0);
        // Pairs the two NOT NULL user columns with values: identity_type gets the SQL literal of
        // ActorType.PERSON's code, and system_tags the literal [] text. The map is assigned before
        // the puts.
        bl.DataRewriter.RewriteRule.Builder usersRule = new bl.DataRewriter.RewriteRule.Builder();
        usersRule.values = new HashMap<>();
        usersRule.tableName = "users";
        usersRule.values.put("identity_type", sql.WhereClauses.literal(app.enums.ActorType.PERSON.getCode()).toSql());
        usersRule.values.put("system_tags", sql.WhereClauses.literal("[]").toSql());
        // Registered right before the tableChanges(0) call that names the same two user columns
        // through table().
        versionBuilder.migration(1, new bl.DataRewriteMigration("users", usersRule, dataRewriter));
        versionBuilder.tableChanges(0, table("users", "identity_type", "system_tags"));
        versionBuilder.version(SchemaVersion.V5_14_0);
        versionBuilder.tableChanges(0, table("notes", "is_important"));
        versionBuilder.version(SchemaVersion.V5_13_3);
        versionBuilder.version(SchemaVersion.V5_13_2);
        versionBuilder.version(SchemaVersion.V5_13_1);
        versionBuilder.tableChanges(0, new bl.Migrations.MigrationTable("tasks", new bl.Migrations.ColumnChange[]{
                new bl.Migrations.ColumnDefinition("pending_done", "INTEGER NOT NULL DEFAULT 0")}));
        versionBuilder.version(SchemaVersion.V5_13_0);
        // AppUtils.ofStrings receives the single name drafts and is registered alongside the
        // default instance.
        versionBuilder.migration(1, app.error.AppUtils.defaultInstance(), app.error.AppUtils.ofStrings("drafts"));
        versionBuilder.tableChanges(0, table("notes", "created_via"));
        versionBuilder.version(SchemaVersion.V5_12_0);
        versionBuilder.version(SchemaVersion.V5_11_3);
        versionBuilder.version(SchemaVersion.V5_11_2);
        versionBuilder.version(SchemaVersion.V5_11_1);
        versionBuilder.version(SchemaVersion.V5_11_0);
        versionBuilder.version(SchemaVersion.V5_10_1);
        versionBuilder.version(SchemaVersion.V5_10_0);
        versionBuilder.version(SchemaVersion.V5_9_1);
        versionBuilder.version(SchemaVersion.V5_9_0);
        versionBuilder.version(SchemaVersion.V5_8_3);
        versionBuilder.version(SchemaVersion.V5_8_2);
        versionBuilder.version(SchemaVersion.V5_8_1);
        versionBuilder.version(SchemaVersion.V5_8_0);
        versionBuilder.version(SchemaVersion.V5_7_0);
        versionBuilder.version(SchemaVersion.V5_6_2);
        versionBuilder.version(SchemaVersion.V5_6_1);
        versionBuilder.version(SchemaVersion.V5_6_0);
        versionBuilder.tableChanges(0, bl.Migrations.referenceTable("show_page_links"));
        versionBuilder.version(SchemaVersion.V5_5_3);
        versionBuilder.version(SchemaVersion.V5_5_2);
        versionBuilder.tableChanges(0, table("voice_preferences", "credit_left_for_account"));
        versionBuilder.version(SchemaVersion.V5_5_1);
        versionBuilder.migration(1, migrationHelper.removeKeys(new String[]{"WELCOME_TO_SELL_FUX_SHOULD_NOT_BE_SHOWN"}));
        versionBuilder.version(SchemaVersion.V5_5_0);
        versionBuilder.version(SchemaVersion.V5_4_5);
        versionBuilder.version(SchemaVersion.V5_4_4);
        versionBuilder.version(SchemaVersion.V5_4_2);
        versionBuilder.version(SchemaVersion.V5_4_1);
        versionBuilder.version(SchemaVersion.V5_4_0);
        // Same builder pattern as the users rule, this time for download_requests. Its status
        // entry is a literal, like the other rules.
        bl.DataRewriter.RewriteRule.Builder downloadRule = new bl.DataRewriter.RewriteRule.Builder();
        downloadRule.values = new HashMap<>();
        downloadRule.tableName = "download_requests";
        // Unlike every other value here, attachment_local_id is paired with plain text rather than
        // a literal. In SQL, attachment_id names a column, and it matches the attachment_id column
        // declared in the tableChanges call below.
        downloadRule.values.put("attachment_local_id", "attachment_id");
        downloadRule.values.put("status", sql.WhereClauses.literal(ProviderContract.DownloadState.SCHEDULED.value).toSql());
        bl.DataRewriteMigration downloadRewrite = new bl.DataRewriteMigration("download_requests", downloadRule, dataRewriter);
        bl.DataRewriter.RewriteRule.Builder emailDownloadRule = new bl.DataRewriter.RewriteRule.Builder();
        emailDownloadRule.values = new HashMap<>();
        emailDownloadRule.tableName = "email_attachments_download_requests";
        // Both download tables get the same status value: the literal of
        // DownloadState.SCHEDULED.value.
        emailDownloadRule.values.put("status", sql.WhereClauses.literal(ProviderContract.DownloadState.SCHEDULED.value).toSql());
        // Three steps registered together, in this order: the two rewrites, then the migration
        // manager obtained from appDataMigrator.
        versionBuilder.migration(1, downloadRewrite,
                new bl.DataRewriteMigration("email_attachments_download_requests", emailDownloadRule, dataRewriter),
                appDataMigrator.getMigrationManager());
        // The download_requests entry lists attachment_id as a full ColumnDefinition and four
        // existing columns as CopyColumn entries. The email download entry has three CopyColumn
        // entries and no new definition.
        versionBuilder.tableChanges(0,
                new bl.Migrations.MigrationTable("download_requests", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.ColumnDefinition("attachment_id",
                                "INTEGER NOT NULL UNIQUE ON CONFLICT IGNORE REFERENCES attachments(_id)"),
                        new bl.Migrations.CopyColumn("attachment_local_id"),
                        new bl.Migrations.CopyColumn("status"),
                        new bl.Migrations.CopyColumn("failed_attempt_count"),
                        new bl.Migrations.CopyColumn("finished_at")}),
                new bl.Migrations.MigrationTable("email_attachments_download_requests", new bl.Migrations.ColumnChange[]{
                        new bl.Migrations.CopyColumn("status"),
                        new bl.Migrations.CopyColumn("failed_attempt_count"),
                        new bl.Migrations.CopyColumn("finished_at")}));
        versionBuilder.version(SchemaVersion.V5_3_5);
        versionBuilder.version(SchemaVersion.V5_3_4);
        versionBuilder.version(SchemaVersion.V5_3_3);
        versionBuilder.version(SchemaVersion.V5_3_2);
        versionBuilder.version(SchemaVersion.V5_3_1);
        versionBuilder.version(SchemaVersion.V5_3_0);
        // The only step after V5_3_0. Its value is fetched from appDataMigrator now, while the
        // schema is being built.
        versionBuilder.migration(1, appDataMigrator.getMigrationState());
        versionBuilder.version(SchemaVersion.V5_2_0);
        // Uses the same MigrationAction constructor as the V5_27_3 block, with migrationCallbacks
        // in the slot that holds a DispatchFunction there.
        versionBuilder.migration(1, new com.selratia.base.provider.migrations.MigrationAction(1, connectionProvider, migrationCallbacks));
        versionBuilder.version(SchemaVersion.V5_1_0);
        versionBuilder.version(SchemaVersion.V5_0_1);
        versionBuilder.version(SchemaVersion.V5_0_0);
        // build() turns everything recorded on the builder, over the 169 tables, into the
        // bl.Migrations that buildSchema returns.
        return versionBuilder.build();
    }

    public final bl.Migrations.MigrationInfo createOpenHelper() {
        // The first call on this instance triggers the supplier's one-time computation. Later
        // calls get back the same cached object.
        bl.Migrations database = databaseSupplier.get();
        // version.get() yields a boxed value that intValue() unwraps. If get() returned null, this
        // line would throw NullPointerException.
        int version = database.version.get().intValue();
        // MigrationInfo is an inner class of bl.Migrations, so it is created with database.new and
        // stays tied to the cached schema instance.
        return database.new MigrationInfo(version);
    }
}
