/*
 * Tests a row id against a ContactIndex: mode 0 asks whether that row is an organisation, any
 * other mode whether it has a contact id. The id must be loaded in the index, and a null input
 * fails when unboxed.
 */
package com.selratia.base.ui.appointments.model;

import com.google.common.base.Predicate;

public final class ContactLookupPredicate implements Predicate<Long> {

    public final int mode;
    @Override
    public final boolean apply(final Long input) {
        switch (mode) {
            case 0: return ((AppointmentContacts.ContactRow) contacts.contactsById.get(input)).isOrganisation;
            case 1: return contacts.contactIdFor(input) != null;
            default: return contacts.contactIdFor(input) != null;
        }
    }

    public final AppointmentContacts.ContactIndex contacts;
    public ContactLookupPredicate(final AppointmentContacts.ContactIndex contacts, int mode) {
        this.mode = mode;
        this.contacts = contacts;
    }

}
