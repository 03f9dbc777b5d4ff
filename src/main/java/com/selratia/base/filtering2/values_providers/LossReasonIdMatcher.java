/*
 * Kotlin two-argument predicate that tells whether an item equals a LossReason's id.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class LossReasonIdMatcher extends Lambda implements Function2 {
    public static final LossReasonIdMatcher INSTANCE = new LossReasonIdMatcher(2);

    public LossReasonIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object compare, Object item) {
        long id = ((LossReasonValuesProvider.LossReason) compare).getId();
        // Only a boxed Long can match: an Integer 5 checked against id 5 gives false because of
        // the instanceof test.
        return item instanceof Long && id == ((Number) item).longValue();
    }
}
