/*
 * Maps an RxBinding text change event to the view's current text as a String; the search
 * fragment's suggestion path uses it after debouncing and before skipping unchanged terms.
 */
package com.selratia.base.ui.search;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchTextMapper extends Lambda<String> implements Function1<TextViewTextChangeEvent, String> {

    public static final SearchTextMapper INSTANCE = new SearchTextMapper(1);

    public SearchTextMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(TextViewTextChangeEvent event) {
        return event.text().toString();
    }
}
