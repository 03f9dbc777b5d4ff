/*
 * Reads the nullable value column of the current cursor row and converts it with
 * Polarity.fromValue. INSTANCE is a shared single-argument instance, and a null cursor throws.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.api.model.Polarity;
import com.selratia.base.util.CursorHelpers;

public final class ValueTypeFunction extends Lambda implements Function1 {
    public static final ValueTypeFunction INSTANCE = new ValueTypeFunction(1);

    public ValueTypeFunction(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNull(cursor);
        return Polarity.fromValue(CursorHelpers.getNullableStringColumn(cursor, "value"));
    }
}
