package com.selratia.base.ui.details.leads;

import com.selratia.base.util.Optional;

/**
 * Unwraps a present Optional into its LeadData; the caller must filter out absent values first.
 */
public final class LeadDataExtractor extends fv.l_2 implements ev.l_2 {
    public static final LeadDataExtractor instance = new LeadDataExtractor(1);

    public LeadDataExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Optional.Present present = (Optional.Present) obj;
        fv.k_2.f(present, "it");
        return (LeadData) present.value;
    }
}
