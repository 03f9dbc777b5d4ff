package com.selratia.base.ui.products;

import android.database.Cursor;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a cursor's rows into a list, then maps each row through a second function (a product's
 * stored prices to the amounts the price lists show).
 */
public final class MappedRowsFunction implements Function<Cursor, List<Object>> {
    public final Function<Cursor, ? extends List<?>> rows;
    public final Function<Object, ?> element;

    public MappedRowsFunction(Function rows, Function element) {
        this.rows = rows;
        this.element = element;
    }

    @Override
    public List<Object> apply(Cursor cursor) {
        List<?> read = rows.apply(cursor);
        List<Object> mapped = new ArrayList<>(read.size());
        for (Object row : read) {
            mapped.add(element.apply(row));
        }
        return mapped;
    }
}
