/*
 * Maps a cursor to one string wherever a Kotlin Function1 over cursors is expected. The shared
 * INSTANCE holds no state.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the currency ISO code from the "iso" column of the current row.
 */
public final class IsoCodeReader extends Lambda implements Function1 {
    public static final IsoCodeReader INSTANCE = new IsoCodeReader();

    public IsoCodeReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        // A null cursor fails here, before any column is read.
        Intrinsics.checkNotNull(cursor);
        return CursorHelpers.getString(cursor, "iso");
    }
}
