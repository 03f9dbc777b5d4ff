/*
 * Base SQLiteOpenHelper that keeps its Context and leaves onCreate and onUpgrade to subclasses. On
 * a version downgrade it runs a TelephonyTask built with 3 and the database inside a transaction
 * through CursorHelpers, then calls onCreate to build the schema again.
 */
package com.selratia.base.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telephony.TelephonyTask;
import com.selratia.base.util.CursorHelpers;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseOpenHelper(int version, Context context, String name) {
        // A null cursor factory makes SQLiteDatabase use its default cursors.
        super(context, name, (SQLiteDatabase.CursorFactory) null, version);
        this.context = context;
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The task finishes, with its transaction ended, before onCreate runs against the same
        // database.
        CursorHelpers.runInTransaction(db, new TelephonyTask(3, db));
        onCreate(db);
    }
}
