package com.selratia.base.ui.emails;

import android.database.Cursor;

import com.selratia.base.api.model.Polarity;
import com.selratia.base.util.CursorHelpers;

/**
 * Reads a row's value column as a polarity; a null column is passed through to fromValue.
 */
public final class ValueTypeFunction extends fv.l_2 implements ev.l_2 {
    public static final ValueTypeFunction INSTANCE = new ValueTypeFunction(1);

    public ValueTypeFunction(int arity) {
        super(arity);
    }

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        fv.k_2.c(cursor);
        return Polarity.fromValue(CursorHelpers.getNullableStringColumn(cursor, "value"));
    }
}
