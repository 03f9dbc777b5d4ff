/*
 * Reads the nullable _id column of a cursor row as a Long, and throws NullPointerException on a
 * null cursor. VisitSummaryFetcher.createResult uses it for the map keys.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class VisitIdExtractor implements Function1<Cursor, Long> {
    public static final VisitIdExtractor INSTANCE = new VisitIdExtractor();

    public VisitIdExtractor() {
    }

    @Override
    public final Long invoke(Cursor cursor) {
        Objects.requireNonNull(cursor);
        return CursorHelpers.getNullableLongColumn(cursor, "_id");
    }
}
