/*
 * Matches lead status rows: answers whether a loaded LeadStatusInfo has the id given as the second
 * argument, returning a boxed Boolean as Function2 requires.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class LeadStatusIdMatcher extends Lambda implements Function2 {

    public static final LeadStatusIdMatcher INSTANCE = new LeadStatusIdMatcher(2);

    public LeadStatusIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LeadStatusValuesProvider.LeadStatusInfo invoke = (LeadStatusValuesProvider.LeadStatusInfo) obj;
        boolean matches = false;
        long id = invoke.getId();
        // The instanceof check limits matches to Long values, so selected value 7L matches a row
        // with id 7 while Integer 7 does not.
        if ((obj2 instanceof Long) && id == ((Number) obj2).longValue()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
