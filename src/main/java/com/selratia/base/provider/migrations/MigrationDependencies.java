/*
 * Holds what migrations need: the given context, a MigrationContext built from that same context,
 * and a new SmartFilterCodec, all created once in the constructor.
 */
package com.selratia.base.provider.migrations;

import android.content.Context;

import filters2.SmartFilterCodec;

public final class MigrationDependencies {
    public final Context context;
    public final MigrationContext databaseHelper;
    public final SmartFilterCodec stats;

    public MigrationDependencies(Context context) {
        MigrationContext migrationContext = new MigrationContext(context);
        this.context = context;
        this.databaseHelper = migrationContext;
        this.stats = new SmartFilterCodec();
    }
}
