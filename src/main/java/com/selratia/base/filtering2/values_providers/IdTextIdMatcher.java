/*
 * Matches a loaded source row against one selected filter value by comparing the row's id with
 * that value; it is handed to selection-label building as the matcher.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class IdTextIdMatcher extends Lambda implements Function2 {

    public static final IdTextIdMatcher INSTANCE = new IdTextIdMatcher(2);

    public IdTextIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SourceValuesProvider.IdText invoke = (SourceValuesProvider.IdText) obj;
        boolean matches = false;
        long id = invoke.getId();
        // Only a boxed Long can match, so Integer 7 against id 7 gives false, as does null.
        if ((obj2 instanceof Long) && id == ((Number) obj2).longValue()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
