/*
 * Turns a TextViewTextChangeEvent into the String form of its text, which observeTitle uses for
 * quantity changes.
 */
package com.selratia.base.ui.products.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ToStringMapper extends Lambda implements Function1 {
    /**
     * A single shared instance, declared with arity 1 because invoke takes one event.
     */
    public static final ToStringMapper INSTANCE = new ToStringMapper(1);

    public ToStringMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object event) {
        return String.valueOf(((TextViewTextChangeEvent) event).text());
    }
}
