/*
 * Matches sequence rows: true only when the SequenceData's remoteId equals the selected value and
 * that value is a boxed Long.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class SequenceIdMatcher extends Lambda implements Function2 {

    public static final SequenceIdMatcher INSTANCE = new SequenceIdMatcher(2);

    public SequenceIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SequenceValuesProvider.SequenceData invoke = (SequenceValuesProvider.SequenceData) obj;
        boolean matches = false;
        // remoteId is the field filled from the id column, so it is compared against the same ids
        // the query put in its id IN clause.
        long id = invoke.getRemoteId();
        if ((obj2 instanceof Long) && id == ((Number) obj2).longValue()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
