/*
 * Maps each text-change event to its text with leading and trailing whitespace removed, so "  Bob
 * " becomes "Bob". TextHolder uses the shared INSTANCE in its change stream.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.search;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class TrimmingMapper extends Lambda<String> implements Function1<TextViewTextChangeEvent, String> {
    public static final TrimmingMapper INSTANCE = new TrimmingMapper(1);

    public TrimmingMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(TextViewTextChangeEvent textChangeEvent) {
        return StringsKt.trim(textChangeEvent.text().toString()).toString();
    }
}
