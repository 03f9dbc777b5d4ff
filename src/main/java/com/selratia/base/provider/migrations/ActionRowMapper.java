/*
 * Turns one cursor row of engage_enrollment_steps into an IdAction. It reads the _id number and
 * the action JSON text, parses the JSON with the Gson it was given, and pairs the two results.
 * EngageActionsMigration calls invoke once per row while its cursor is open.
 */
package com.selratia.base.provider.migrations;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionRowMapper extends Lambda implements Function1 {
    public final Gson gson;

    public ActionRowMapper(Gson gson) {
        super(1);
        this.gson = gson;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object row) {
        Cursor cursor = (Cursor) row;
        Intrinsics.checkNotNull(cursor);
        Long nullableLongColumn = CursorHelpers.getNullableLongColumn(cursor, "_id");
        String nullableStringColumn = CursorHelpers.getNullableStringColumn(cursor, "action");
        // A null _id or action column, or a null parse result, stops the mapping with an exception
        // instead of producing a partial IdAction.
        Intrinsics.checkNotNull(nullableStringColumn);
        Gson gson = this.gson;
        Intrinsics.checkNotNull(gson);
        Object parsed = gson.fromJson(nullableStringColumn, EngageActionsMigration.Action.class);
        Intrinsics.checkNotNull(parsed);
        EngageActionsMigration.Action action = (EngageActionsMigration.Action) parsed;
        Intrinsics.checkNotNull(nullableLongColumn);
        return new EngageActionsMigration.IdAction(nullableLongColumn.longValue(), action);
    }
}
