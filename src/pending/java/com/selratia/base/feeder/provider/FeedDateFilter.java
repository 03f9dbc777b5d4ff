package com.selratia.base.feeder.provider;

import cursors.SafeCursor;

/**
 * Row predicate for a feed cursor: keeps rows whose date column is at or after minDate. It reads
 * whichever row the cursor is on now.
 */
public final class FeedDateFilter extends fv.l_2 implements ev.l_2 {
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
        // minDate must not be null; unboxing a null Long throws.
        return cursor.getLong(columnIndex) >= this.minDate.longValue();
    }
}
