/*
 * Matches contact or company rows: compares ContactInfo.getContactId() with the selected value and
 * returns a boxed Boolean.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ValueIdMatcher extends Lambda implements Function2 {

    public static final ValueIdMatcher INSTANCE = new ValueIdMatcher(2);

    public ValueIdMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContactOrCompanyValuesProvider.ContactInfo invoke = (ContactOrCompanyValuesProvider.ContactInfo) obj;
        boolean matches = false;
        long contactId = invoke.getContactId();
        // Only a Long selected value can match, and any other type or null returns false without
        // throwing; a row that is not a ContactInfo throws ClassCastException at the cast above.
        if ((obj2 instanceof Long) && contactId == ((Number) obj2).longValue()) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }
}
