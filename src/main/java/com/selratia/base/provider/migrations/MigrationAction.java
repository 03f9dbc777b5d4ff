/*
 * A migration step whose behaviour is chosen by kind. Kind 0 removes a set of keys from the
 * SharedPreferences of a PreferencesCleaner owner. Any other kind wraps the payload step with the
 * run's database and context and appends it to a PendingQueue owner's items.
 * PreferencesCleaner.removeKeys builds the kind 0 form.
 */
package com.selratia.base.provider.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import bl.MigrationStep;
import bl.Migrations;
import app.database2.PendingQueue;

public final class MigrationAction implements MigrationStep {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public MigrationAction(int i, Object owner, Object payload) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // migration.MigrationStep
    public final void run(int i, SQLiteDatabase database, Migrations migrations, Context context) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        // owner and payload are cast according to kind, so a mismatched pairing fails with
        // ClassCastException when run.
        switch (kind) {
            case 0:
                PreferencesCleaner cleaner = (PreferencesCleaner) owner;
                Intrinsics.checkNotNullParameter(cleaner, "this$0");
                String[] keys = (String[]) payload;
                Intrinsics.checkNotNullParameter(keys, "$keys");
                SharedPreferences.Editor edit = cleaner.preferences.edit();
                Intrinsics.checkNotNull(edit);
                for (String key : keys) {
                    edit.remove(key);
                }
                // All removals go into one editor and are applied together; apply updates the
                // in-memory preferences at once and writes to disk in the background.
                edit.apply();
                return;
            default:
                PendingQueue queue = (PendingQueue) owner;
                Intrinsics.checkNotNullParameter(queue, "this$0");
                Function2 step = (Function2) payload;
                queue.items.add(new QueuedMigrationStep(step, database, context));
                return;
        }
    }
}
