package com.selratia.base.util;

import android.database.Cursor;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a whole cursor into a list: each row, in cursor order, goes through the row function. A
 * row the function maps to null stays in the list as null.
 */
public final class RowListFunction<T> implements Function<Cursor, List<T>> {
    public final Function<? super Cursor, ? extends T> rowFunction;

    public RowListFunction(Function<? super Cursor, ? extends T> rowFunction) {
        this.rowFunction = rowFunction;
    }

    @Override
    public List<T> apply(Cursor cursor) {
        List<T> rows = new ArrayList<>(cursor.getCount());
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            rows.add(rowFunction.apply(cursor));
        }
        return rows;
    }
}
