/*
 * Label selector for contact or company rows that returns getContactName() of a ContactInfo; any
 * other row type throws ClassCastException at the cast.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ValueNameSelector extends Lambda implements Function1 {

    public static final ValueNameSelector INSTANCE = new ValueNameSelector(1);

    public ValueNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ContactOrCompanyValuesProvider.ContactInfo invoke = (ContactOrCompanyValuesProvider.ContactInfo) obj;
        return invoke.getContactName();
    }
}
