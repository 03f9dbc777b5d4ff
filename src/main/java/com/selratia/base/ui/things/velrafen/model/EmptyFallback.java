/*
 * Chooses the stream to follow for a list of codes. A non-empty list is emitted once as it is. An
 * empty list is replaced by the current-user cached value, with each emission wrapped as a
 * one-element list by IdParser.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.util.CachedValues;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyFallback extends Lambda implements Function1 {
    public static final EmptyFallback INSTANCE = new EmptyFallback(1);

    @Override
    public final Object invoke(Object o) {
        com.google.common.collect.FluentIterable list = (com.google.common.collect.FluentIterable) o;
        // An empty list is replaced by the cached value wrapped in a list
        return list.isEmpty() ? CachedValues.currentUser.observe().map(new LambdaAdapter(IdParser.INSTANCE, 1))
                : rx.internal.util.ScalarSynchronousObservable.create(list);
    }

    public EmptyFallback(int arity) {
        super(arity);
    }
}
