/*
 * Turns a text change event from the value field into its current text as a String; amountChanges
 * uses the shared INSTANCE for this mapping.
 */
package com.selratia.base.ui.bookings.edit.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ValueStringMapper extends Lambda implements Function1 {
    public static final ValueStringMapper INSTANCE = new ValueStringMapper(1);

    public ValueStringMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        return String.valueOf(((TextViewTextChangeEvent) o).text());
    }
}
