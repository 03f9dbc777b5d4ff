/*
 * Matches user rows: true only when the UserValuesProvider.IdText id equals the second argument
 * and that argument is a boxed Long.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class UserIdMatcher extends Lambda implements Function2 {

    public static final UserIdMatcher INSTANCE = new UserIdMatcher(2);

    public UserIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserValuesProvider.IdText invoke = (UserValuesProvider.IdText) obj;
        boolean matches = false;
        long id = invoke.getId();
        // Non-Long values, null included, never match, so Integer 5 against id 5 gives false.
        if ((obj2 instanceof Long) && id == ((Number) obj2).longValue()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
