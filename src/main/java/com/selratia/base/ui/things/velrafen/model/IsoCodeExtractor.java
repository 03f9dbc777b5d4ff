/*
 * Maps a cursor row to the nullable string in its iso column, as a one-argument function shared
 * through the single INSTANCE.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsoCodeExtractor extends Lambda implements Function1 {

    public static final IsoCodeExtractor INSTANCE = new IsoCodeExtractor(1);

    public IsoCodeExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        // A null row fails here instead of inside the column lookup.
        Intrinsics.checkNotNull(cursor);
        return CursorHelpers.getNullableStringColumn(cursor, "iso");
    }
}
