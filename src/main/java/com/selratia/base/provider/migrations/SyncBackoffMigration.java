/*
 * Deletes every sync_post_backoff row whose entry_table is tasks or task_associations; rows for
 * other tables stay.
 */
package com.selratia.base.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import bl.Migration;
import bl.Migrations;
import sql.ContentDelete;

public final class SyncBackoffMigration extends Migration {

    @Override
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo migrationInfo) {
        Intrinsics.checkNotNullParameter(db, "db");

        final ContentDelete delete = new ContentDelete();
        delete.table = "sync_post_backoff";
        // The two placeholders are bound in order to the two table names.
        delete.where("entry_table IN (?,?)", new String[] { "tasks", "task_associations" });
        delete.execute(db);

    }
}
