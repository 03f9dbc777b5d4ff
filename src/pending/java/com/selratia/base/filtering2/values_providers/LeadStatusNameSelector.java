package com.selratia.base.filtering2.values_providers;

/**
 * Picks the status name as the display label.
 */
public final class LeadStatusNameSelector extends fv.l_2 implements ev.l_2 {

    public static final LeadStatusNameSelector INSTANCE = new LeadStatusNameSelector(1);

    public LeadStatusNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        LeadStatusValuesProvider.LeadStatusInfo invoke = (LeadStatusValuesProvider.LeadStatusInfo) obj;
        return invoke.getName();
    }
}
