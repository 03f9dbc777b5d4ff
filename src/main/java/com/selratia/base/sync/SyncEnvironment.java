/*
 * Pairs a content resolver with the migration info that the schema's createOpenHelper returns,
 * which PendingRowCollector uses to look up each table's columns; createOpenHelper runs once per
 * instance.
 */
package com.selratia.base.sync;

import android.content.ContentResolver;

import app.database2.DatabaseSchema;
import bl.Migrations;

public final class SyncEnvironment {
    public final Migrations.MigrationInfo dataStore;
    public final ContentResolver contentResolver;

    public SyncEnvironment(DatabaseSchema databaseSchema, ContentResolver contentResolver) {
        this.dataStore = databaseSchema.createOpenHelper();
        this.contentResolver = contentResolver;
    }
}
