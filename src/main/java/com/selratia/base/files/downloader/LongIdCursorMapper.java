/*
 * Kotlin one-argument function reading the _id column of a cursor's current row as a Long;
 * filterIds uses its shared INSTANCE to collect Files row ids.
 */
package com.selratia.base.files.downloader;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LongIdCursorMapper extends Lambda implements Function1 {
    public static final LongIdCursorMapper INSTANCE = new LongIdCursorMapper(1);

    public LongIdCursorMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNull(cursor);
        Long valueOf = CursorHelpers.getNullableLongColumn(cursor, "_id");
        // A null _id throws NullPointerException here instead of being returned, so callers never
        // receive null from this mapper.
        Intrinsics.checkNotNull(valueOf);
        return valueOf;
    }
}
