/*
 * Reads a cursor row's summary, using the raw SQL name of VisitSummaryFetcher.VISIT_SUMMARY, and
 * returns null when the column is null. It supplies the values that go with VisitIdExtractor's
 * keys.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class VisitSummaryExtractor implements Function1<Cursor, String> {
    public static final VisitSummaryExtractor INSTANCE = new VisitSummaryExtractor();

    public VisitSummaryExtractor() {
    }

    @Override
    public final String invoke(Cursor cursor) {
        Objects.requireNonNull(cursor);
        String raw = VisitSummaryFetcher.VISIT_SUMMARY.toRawSql();
        return CursorHelpers.getNullableStringColumn(cursor, raw);
    }
}
