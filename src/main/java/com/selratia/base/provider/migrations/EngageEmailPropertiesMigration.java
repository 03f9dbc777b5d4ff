/*
 * Copies the email template id out of each engage_enrollment_steps row's action_properties JSON
 * into a new row of engage_email_step_properties. The select takes its columns from the
 * MigratedData projection, and MigratedDataRowMapper turns each row into an IdProperties by
 * parsing that JSON. The whole result is collected and the cursor closed before any insert runs.
 * Each insert links back to its step through enrollment_step_local_id.
 */
package com.selratia.base.provider.migrations;

import contentops.ContentValuesHelper;

import android.content.ContentValues;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import bl.Migration;
import bl.Migrations;
import org.chalup.microorm.annotations.Column;
import sql.SqlInsert;
import sql.SqlQuery;
import app.agenda.Builders;

import java.util.ArrayList;
import java.util.Arrays;

public final class EngageEmailPropertiesMigration extends Migration {
    @Override // migration.Migration
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo migrationInfo) {
        Intrinsics.checkNotNullParameter(db, "db");
        SqlQuery.SelectBuilder select = SqlQuery.select();
        // The column list comes from the ORM's mapping of MigratedData, so the cursor carries
        // exactly what MigratedDataRowMapper needs to rebuild that class.
        String[] columnNames = ModelRegistry.adapters.getProjection(MigratedData.class);
        // copyOf gives the varargs columns call its own copy of the projection array.
        select.columns(Arrays.copyOf(columnNames, columnNames.length));
        Iterable iterable = null;
        CursorWrapper rawQuery = ((SqlQuery.SelectQuery) select.from("engage_enrollment_steps")).builder.query(db);
        MigratedDataRowMapper migratedDataRowMapper = MigratedDataRowMapper.rowReader;
        try {
            ArrayList arrayList = new ArrayList<>();
            // Each row is read once; an empty table produces no inserts.
            for (int i = 0; rawQuery.moveToPosition(i); i++) {
                arrayList.add((IdProperties) migratedDataRowMapper.invoke(rawQuery));
            }
            iterable = FluentIterable.from(arrayList);
        }
        finally {
            rawQuery.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        // Inserts run only after the cursor is closed, reading from the collected list.
        for (Object item : iterable) {
            IdProperties idProperties = (IdProperties) item;
            SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
            builder.table = "engage_email_step_properties";
            // build seeds the insert's values with the step's localId under
            // enrollment_step_local_id before the template id is added.
            SqlInsert insert = builder.build(idProperties.localId, "enrollment_step_local_id");
            Long emailTemplateId = idProperties.properties.getEmailTemplateId();
            ContentValues contentValues = insert.values;
            // emailTemplateId is a primitive long boxed here, so it is never null. A JSON without
            // email_template_id gives 0, not SQL NULL.
            ContentValuesHelper.putNullable(contentValues, emailTemplateId, "email_template_id");
            // One new row per step, written straight through SQLiteDatabase.insert.
            db.insert(insert.table, null, contentValues);
        }
    }

    /**
     * Row shape read through the ORM: _id maps to localId, and action_properties holds the raw
     * JSON text that is parsed later.
     */
    public static final class MigratedData {
        @Column("action_properties")
        private final java.lang.String actionProperties;
        @Column("_id")
        private final long localId;

        public MigratedData(long localId, java.lang.String actionProperties) {
            // The constructor rejects a null actionProperties with an exception.
            Intrinsics.checkNotNullParameter(actionProperties, "actionProperties");
            this.localId = localId;
            this.actionProperties = actionProperties;
        }

        public final java.lang.String getActionProperties() {
            return this.actionProperties;
        }

        public final long getLocalId() {
            return this.localId;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MigratedData)) {
                return false;
            }
            MigratedData migratedData = (MigratedData) other;
            if (this.localId != migratedData.localId || !Intrinsics.areEqual(this.actionProperties, migratedData.actionProperties)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Example: localId 3 gives 93, plus the hash of the JSON string.
            return this.actionProperties.hashCode() + (Long.hashCode(this.localId) * 31);
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            return Builders.appendClosing(new StringBuilder("MigratedData(id=").append(this.localId).append(", actionProperties="), this.actionProperties, ')');
        }
    }

    /**
     * Pairs a step's local id with its parsed Properties; MigratedDataRowMapper returns it and the
     * insert loop consumes it.
     */
    public static final class IdProperties {
        public final long localId;
        public final Properties properties;

        public IdProperties(long localId, Properties properties) {
            this.localId = localId;
            this.properties = properties;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IdProperties)) {
                return false;
            }
            IdProperties idProperties = (IdProperties) other;
            if (this.localId != idProperties.localId || !Intrinsics.areEqual(this.properties, idProperties.properties)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return this.properties.hashCode() + (Long.hashCode(this.localId) * 31);
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            return "IdProperties(id=" + this.localId + ", properties=" + this.properties + ")";
        }
    }

    /**
     * Gson target for action_properties. Only the email_template_id key is read, and any other
     * keys are ignored.
     */
    public static final class Properties {
        @SerializedName("email_template_id")
        private long emailTemplateId;

        public final long getEmailTemplateId() {
            return this.emailTemplateId;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Properties) || this.emailTemplateId != ((Properties) other).emailTemplateId) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // The hash is just Long.hashCode of the id; for example, 7 hashes to 7.
            return Long.hashCode(this.emailTemplateId);
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            return Builders.appendClosing(new StringBuilder("Properties(emailTemplateId="), this.emailTemplateId, ')');
        }
    }
}
