/*
 * Kotlin one-argument function reading the _id column of a cursor's current row as a nullable
 * Long; queryId uses its shared INSTANCE.
 */
package com.selratia.base.files.downloader;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalIdCursorMapper extends Lambda implements Function1 {
    /**
     * Unlike LongIdCursorMapper, a null _id is returned as null rather than throwing.
     */
    public static final LocalIdCursorMapper INSTANCE = new LocalIdCursorMapper(1);

    /**
     * The arity goes to Kotlin's Lambda; INSTANCE passes 1.
     */
    public LocalIdCursorMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNull(cursor);
        return CursorHelpers.getNullableLongColumn(cursor, "_id");
    }
}
