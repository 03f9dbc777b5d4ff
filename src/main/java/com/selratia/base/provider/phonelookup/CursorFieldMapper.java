/*
 * Two shared Function1 readers over a Cursor row, chosen by kind: kind 0 returns the nullable _id
 * column, and every other kind wraps updated_at in a Joda Instant. EntityInfoLoader uses them to
 * turn each query row into a map key and value.
 */
package com.selratia.base.provider.phonelookup;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.Instant;

public final class CursorFieldMapper extends Lambda implements Function1 {

    public final int kind;

    public CursorFieldMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Cursor cursor = (Cursor) obj;
                // checkNotNull throws NullPointerException when a null cursor is passed in.
                Intrinsics.checkNotNull(cursor);
                return CursorHelpers.getNullableLong(cursor, "_id");
            default:
                Cursor cursor2 = (Cursor) obj;
                Intrinsics.checkNotNull(cursor2);
                return new Instant(CursorHelpers.getNullableLong(cursor2, "updated_at"));
        }
    }

    public static final CursorFieldMapper ID_READER = new CursorFieldMapper(1, 0);
    public static final CursorFieldMapper UPDATED_AT_READER = new CursorFieldMapper(1, 1);
}
