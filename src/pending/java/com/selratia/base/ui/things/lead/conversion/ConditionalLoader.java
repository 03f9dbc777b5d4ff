package com.selratia.base.ui.things.lead.conversion;

/**
 * Emits company fields only when the flag is true; otherwise emits a single empty value at once
 * without querying.
 */
public final class ConditionalLoader extends fv.l_2 implements ev.l_2 {
    public final SeldeVanStateMapper owner;

    public ConditionalLoader(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object arg) {
        bx.m_2 observable;
        Boolean includeCompanies = (Boolean) arg;
        fv.k_2.c(includeCompanies);
        if (includeCompanies) {
            SeldeVanStateMapper mapper = this.owner;
            zt.i0_2 query = mapper.utils.buildQuery(true);
            observable = dt.d_2.a(mapper.contactModel.observe(query, true))
                    .w(new LambdaWrapper(SetToSortedListMapper.instance, 18));
        } else {
            observable = new rx.internal.util.f_2<>(su.u_2.m);
        }
        return observable;
    }
}
