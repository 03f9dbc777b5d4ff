package com.selratia.base.ui.things.lead.conversion;

import app.contactedit.di.ContactEditEvent;

import java.util.ArrayList;
import java.util.Set;

/**
 * This turns the contact field identifiers into person keys. It appends the fixed person keys,
 * then optionally adds one extra person field, and returns the result as a list.
 */
public final class ContactFieldSetMapper extends fv.l_2 implements ev.l_2 {
    public final boolean $includeExtra;

    public ContactFieldSetMapper(boolean z) {
        super(1);
        this.$includeExtra = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Set<ContactEditEvent> it = (Set) obj;
        final boolean z = this.$includeExtra;
        fv.k_2.c(it);
        Iterable $this$map$iv = it;
        ArrayList destination$iv$iv = new ArrayList(su.m_2.p($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            destination$iv$iv.add(new SeldeVanField.PersonField((ContactEditEvent) item$iv$iv));
        }
        // Fixed personFieldKeys come after the mapped fields, so order is preserved and duplicates
        // are not removed here.
        ArrayList $this$run = su.q_2.R(destination$iv$iv, SeldeVanStateMapper.personFieldKeys);
        return su.q_2.j0(z ? su.q_2.P($this$run, new SeldeVanField.PersonField(ContactEditEvent.ContactEditEvent24.INSTANCE)) : $this$run);
    }
}
