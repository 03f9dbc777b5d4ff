package app.functions;

import android.database.Cursor;

import app.reporting.periods.SalesAccountPreferencesConstructor;

import contacts2.AccountState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Small callbacks selected by kind: 8 combines three values through its target, 9 maps a value
 * through its target, 24 pairs the sales-account and orders flags into the revenue box's
 * preferences, 25 reads a contact row's account state.
 */
public final class IndexedFunction implements rx.functions.Func1, rx.functions.Func2, rx.functions.Func3, com.google.common.base.Function {
    public final int kind;
    public final Object target;

    public IndexedFunction(int kind) {
        this(kind, null);
    }

    public IndexedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object value) {
        return ((Function1) this.target).invoke(value);
    }

    @Override
    public final Object call(Object first, Object second) {
        return SalesAccountPreferencesConstructor.INSTANCE.invoke(first, second);
    }

    @Override
    public final Object call(Object first, Object second, Object third) {
        return ((Function3) this.target).invoke(first, second, third);
    }

    @Override
    public final Object apply(Object row) {
        return AccountState.Companion.fromCursor((Cursor) row);
    }
}
