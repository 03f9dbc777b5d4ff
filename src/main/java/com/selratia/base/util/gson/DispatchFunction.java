/*
 * A single Function2 whose behavior is fixed by the kind given at construction: 0 builds a
 * ColumnDefinition, 1 builds a ChangedEntity, and any other value deletes the sync_perf.db
 * database and returns null.
 */
package com.selratia.base.util.gson;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.sync.changes.ChangedEntity;
import app.sync.changes.ColumnDefinition;

import com.selratia.base.api.model.Entity;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    /**
     * Chooses the branch in invoke; every value other than 0 and 1 falls to the default branch.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override // Function2
    public final Object invoke(Object x0, Object x1) {
        switch (this.kind) {
            case 0:
                return new ColumnDefinition((String) x0, (Entity) x1);
            case 1:
                return new ChangedEntity((String) x0, (Entity) x1);
            default:
                SQLiteDatabase database = (SQLiteDatabase) x0;
                ((Context) x1).deleteDatabase("sync_perf.db");
                return null;
        }
    }
}
