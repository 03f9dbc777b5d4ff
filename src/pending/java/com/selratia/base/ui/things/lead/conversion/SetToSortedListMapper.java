package com.selratia.base.ui.things.lead.conversion;

import app.contactedit.di.ContactEditEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Wraps each event as a company field, appends the default company fields after them and returns
 * the result as a list; duplicates are not removed here.
 */
public final class SetToSortedListMapper extends fv.l_2 implements ev.l_2 {
    public static final SetToSortedListMapper instance = new SetToSortedListMapper(1);

    @Override
    public final Object invoke(Object p1) {
        Iterable contactEditEvents = (Set) p1;
        fv.k_2.c(contactEditEvents);
        ArrayList arrayList = new ArrayList<>(su.m_2.p(contactEditEvents, 10));
        Iterator it = contactEditEvents.iterator();
        while (it.hasNext()) {
            ContactEditEvent event = (ContactEditEvent) it.next();
            arrayList.add(new SeldeVanField.CompanyField(event));
        }
        return su.q_2.j0(su.q_2.R(arrayList, SeldeVanStateMapper.defaultCompanyFields));
    }

    public SetToSortedListMapper(int i) {
        super(i);
    }
}
