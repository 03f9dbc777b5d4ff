/*
 * Kotlin one-argument function object, shared through INSTANCE, that casts its argument to a
 * Cursor and returns that row's _id read as a long; a null cursor fails the not-null check.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdColumnReader extends Lambda implements Function1 {
    public static final IdColumnReader INSTANCE = new IdColumnReader(1);

    public IdColumnReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Intrinsics.checkNotNull(cursor);
        return CursorHelpers.getLong(cursor, "_id");
    }
}
