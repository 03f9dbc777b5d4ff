/*
 * Keeps feed rows dated at or after a cutoff, reading the date column from the shared cursor.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import cursors.SafeCursor;

public final class FeedDateFilter extends Lambda implements Function1 {
    public final SafeCursor cursor;
    public final int columnIndex;
    public final Long minDate;

    public FeedDateFilter(SafeCursor cursor, int columnIndex, Long minDate) {
        super(1);
        this.cursor = cursor;
        this.columnIndex = columnIndex;
        this.minDate = minDate;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is ignored and the test reads the cursor's current row; for example, cutoff
        // 500 keeps a row dated 500 and drops one dated 499.
        return cursor.getLong(columnIndex) >= this.minDate.longValue();
    }
}
