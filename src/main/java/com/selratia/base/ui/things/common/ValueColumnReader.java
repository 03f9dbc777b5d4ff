/*
 * A function that reads the column named value from the cursor's current row as a nullable string.
 * INSTANCE is the shared copy, and the cursor must not be null.
 */
package com.selratia.base.ui.things.common;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueColumnReader extends Lambda implements Function1
{
    public static final ValueColumnReader INSTANCE = new ValueColumnReader(1);

    @Override
    public final Object invoke(final Object o) {
        final Cursor cursor = (Cursor)o;
        Intrinsics.checkNotNull(cursor);
        return CursorHelpers.getNullableStringColumn(cursor, "value");
    }

    /**
     * The int is the Lambda arity, 1 for this one-argument function.
     */
    public ValueColumnReader(final int i) {
        super(i);
    }
}
