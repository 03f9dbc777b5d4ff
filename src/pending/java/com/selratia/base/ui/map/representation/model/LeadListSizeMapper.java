package com.selratia.base.ui.map.representation.model;

import java.util.List;

/**
 * Maps a lead list to its size, so an empty list gives 0.
 */
public final class LeadListSizeMapper extends fv.l_2 implements ev.l_2 {
    public static final LeadListSizeMapper INSTANCE = new LeadListSizeMapper(1);

    public LeadListSizeMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List leads = (List) o;
        fv.k_2.f(leads, "leads");
        return leads.size();
    }
}
