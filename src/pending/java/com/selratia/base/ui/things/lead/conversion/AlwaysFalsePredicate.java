package com.selratia.base.ui.things.lead.conversion;

/**
 * This returns false for every field. The check on its argument still rejects null.
 */
public final class AlwaysFalsePredicate extends fv.l_2 implements ev.l_2 {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate(1);

    public AlwaysFalsePredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        fv.k_2.f((SeldeVanField) obj, "it");
        return Boolean.FALSE;
    }
}
