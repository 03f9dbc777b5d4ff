package com.selratia.base.telderen;

import app.telderen.fetchers.ContactQuery;

/**
 * Function of one argument that maps an Attribute to a ContactQuery built from its full name.
 */
public final class AttributeFullNameMapper extends fv.l_2 implements ev.l_2 {
    public static final AttributeFullNameMapper INSTANCE = new AttributeFullNameMapper(1);

    public AttributeFullNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Attribute it = (Attribute) o;
        fv.k_2.f(it, "it");
        return new ContactQuery(it.getFullName());
    }
}
