/*
 * Reads the id column of the current cursor row as a Long; UploadDownloadRequestsMigration calls
 * it once per row of its uploads query.
 */
package com.selratia.base.provider.migrations;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CursorIdReader extends Lambda implements Function1 {

    public final static CursorIdReader idReader = new CursorIdReader(1);

    public CursorIdReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object row) {
        Cursor c = (Cursor) row;
        Intrinsics.checkNotNull(c);
        // A null id throws instead of returning null, so the caller's list never holds nulls.
        Long nullableLongColumn = CursorHelpers.getNullableLongColumn(c, "id");
        Intrinsics.checkNotNull(nullableLongColumn);
        return nullableLongColumn;
    }
}
