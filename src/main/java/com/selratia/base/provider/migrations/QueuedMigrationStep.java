package com.selratia.base.provider.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function2;

/**
 * A migration step queued to run after the migrations, with the database and context it was
 * queued with.
 */
public final class QueuedMigrationStep implements Runnable {
    public final Function2 step;
    public final SQLiteDatabase database;
    public final Context context;

    public QueuedMigrationStep(Function2 step, SQLiteDatabase database, Context context) {
        this.step = step;
        this.database = database;
        this.context = context;
    }

    @Override
    public final void run() {
        this.step.invoke(this.database, this.context);
    }
}
