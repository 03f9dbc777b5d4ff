/*
 * Turns a text change event into its text as a String, so the later distinctUntilChanged compares
 * by content; the search fragment's analytics tracking path maps each event through it.
 */
package com.selratia.base.ui.search;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QueryTextMapper extends Lambda<String> implements Function1<TextViewTextChangeEvent, String> {

    public static final QueryTextMapper INSTANCE = new QueryTextMapper(1);

    public QueryTextMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(TextViewTextChangeEvent event) {
        return event.text().toString();
    }
}
