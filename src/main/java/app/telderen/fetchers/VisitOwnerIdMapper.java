/*
 * Reads a row's _id column as a nullable Long. VisitOwnerColumn uses the shared INSTANCE to key
 * result rows; a null cursor throws at once, and a NULL _id gives null.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisitOwnerIdMapper extends Lambda<Long> implements Function1<Cursor, Long> {
    /**
     * The arity of 1 matches the single Cursor argument of Function1.
     */
    public static final VisitOwnerIdMapper INSTANCE = new VisitOwnerIdMapper(1);

    public VisitOwnerIdMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Long invoke(Cursor cursor) {
        Objects.requireNonNull(cursor);
        return CursorHelpers.getNullableLongColumn(cursor, "_id");
    }
}
