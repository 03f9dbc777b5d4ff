/*
 * Provides two one-argument Kotlin functions, chosen by mode. READ_CURSOR turns a non-null Cursor
 * row into its actions through MultiFunction, and IS_NOT_EMPTY returns a Boolean that is true only
 * for a non-null, non-empty string.
 */
package app.ui.main;

import android.database.Cursor;

import app.attributes3.MultiFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 reads the permitted actions from a cursor row, mode 1 tells whether a string has content.
 */
public final class ValueFunction extends Lambda implements Function1 {
    public static final ValueFunction READ_CURSOR = new ValueFunction(1, 0);

    public static final ValueFunction IS_NOT_EMPTY = new ValueFunction(1, 1);

    public final int mode;

    /**
     * The arity goes to Kotlin's Lambda; both constants use 1 to match invoke's single argument.
     */
    public ValueFunction(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0: {
                Cursor cursor = (Cursor) o;
                // A null cursor fails here with a NullPointerException before anything is read.
                Intrinsics.checkNotNull(cursor);
                return MultiFunction.Companion.actionsFromCursor(cursor);
            }
            // Every mode other than 0 lands here; both null and an empty string give false.
            default: {
                String s = (String) o;
                return !(s == null || s.length() == 0);
            }
        }
    }
}
