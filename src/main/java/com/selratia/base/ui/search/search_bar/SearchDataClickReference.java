/*
 * Kotlin function-reference wrapper that turns a tapped search item into a call on a
 * SearchBarListener.
 */
package com.selratia.base.ui.search.search_bar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import search.SearchBarListener;

public final class SearchDataClickReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SearchDataItem, or the cast throws ClassCastException. The
        // receiver is the listener object passed as the second constructor argument, and invoke
        // forwards the item to its onSearchItemRemoved.
        SearchItem.SearchDataItem searchDataItem = (SearchItem.SearchDataItem) obj;
        ((SearchBarListener) this.receiver).onSearchItemRemoved(searchDataItem);
        return Unit.INSTANCE;
    }

    /**
     * Arguments go unchanged to FunctionReferenceImpl: arity, bound receiver, owner class, name,
     * JVM signature and flags.
     */
    public SearchDataClickReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
