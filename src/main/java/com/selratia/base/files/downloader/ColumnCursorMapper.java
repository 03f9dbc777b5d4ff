/*
 * Kotlin one-argument function that reads one named column of a cursor's current row as a nullable
 * Long; filterIds builds one for its upload-id column.
 */
package com.selratia.base.files.downloader;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnCursorMapper extends Lambda implements Function1 {
    public final String columnName;

    public ColumnCursorMapper(String str) {
        super(1);
        this.columnName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNull(cursor);
        // Reads at whatever position the caller has moved the cursor to; it never moves the cursor
        // itself.
        return CursorHelpers.getNullableLongColumn(cursor, this.columnName);
    }
}
