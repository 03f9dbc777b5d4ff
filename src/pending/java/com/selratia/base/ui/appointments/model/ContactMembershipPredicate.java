package com.selratia.base.ui.appointments.model;

import com.google.common.base.Predicate;
import com.google.common.collect.u1_2;
import com.google.common.collect.x3_2;

public final class ContactMembershipPredicate implements Predicate<Long> {

    public final int mode;
    @Override
    public final boolean apply(final Long input) {
        // Mode 0 matches contacts sharing a row with the given ids, any other mode the rest
        switch (mode) {
            case 0: return !x3_2.e(contacts.rowIdByContactId.get(input), ids).isEmpty();
            default: return x3_2.e(contacts.rowIdByContactId.get(input), ids).isEmpty();
        }
    }

    public final AppointmentContacts.ContactIndex contacts;

    /**
     * Row ids to test membership against.
     */
    public final u1_2 ids;

    public ContactMembershipPredicate(final AppointmentContacts.ContactIndex contacts, final u1_2 ids, int mode) {
        this.mode = mode;
        this.contacts = contacts;
        this.ids = ids;
    }

}
