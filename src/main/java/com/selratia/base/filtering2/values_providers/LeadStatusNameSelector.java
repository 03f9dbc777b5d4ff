/*
 * Extracts the display name from a loaded LeadStatusInfo row, so that a row matched to a selected
 * id can be shown by its name.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LeadStatusNameSelector extends Lambda implements Function1 {

    public static final LeadStatusNameSelector INSTANCE = new LeadStatusNameSelector(1);

    public LeadStatusNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so any other row type throws ClassCastException.
        LeadStatusValuesProvider.LeadStatusInfo invoke = (LeadStatusValuesProvider.LeadStatusInfo) obj;
        return invoke.getName();
    }
}
