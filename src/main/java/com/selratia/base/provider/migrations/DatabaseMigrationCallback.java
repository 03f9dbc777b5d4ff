/*
 * Callback taking a database and a context that checks both for null, then calls keep on the
 * scheduler it was built with and returns Unit; neither argument is used past the checks.
 */
package com.selratia.base.provider.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.upload.UploadScheduler;

public final class DatabaseMigrationCallback implements Function2 {
    public final UploadScheduler task;

    public DatabaseMigrationCallback(UploadScheduler uploadScheduler) {
        this.task = uploadScheduler;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object databaseArg, Object contextArg) {
        // Casting null succeeds, so a null argument gets past these casts and fails at the checks
        // below instead.
        SQLiteDatabase database = (SQLiteDatabase) databaseArg;
        Context context = (Context) contextArg;
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(context, "context");
        this.task.keep();
        return Unit.INSTANCE;
    }
}
