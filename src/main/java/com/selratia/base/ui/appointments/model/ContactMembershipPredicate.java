/*
 * Decides whether a contact id has any row among a given id set, using the index's map from
 * contact ids to row ids.
 */
package com.selratia.base.ui.appointments.model;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

public final class ContactMembershipPredicate implements Predicate<Long> {

    public final int mode;
    @Override
    public final boolean apply(final Long input) {
        // Mode 0 matches contacts sharing a row with the given ids, any other mode the rest
        switch (mode) {
            // For an unknown contact, get returns an empty set rather than null, so it fails mode
            // 0 and passes every other mode. Example: contact 7 with rows {3, 4} and ids {4}
            // intersect in {4}, giving true in mode 0.
            case 0: return !Sets.intersection(contacts.rowIdByContactId.get(input), ids).isEmpty();
            default: return Sets.intersection(contacts.rowIdByContactId.get(input), ids).isEmpty();
        }
    }

    public final AppointmentContacts.ContactIndex contacts;

    public final ImmutableSet ids;

    public ContactMembershipPredicate(final AppointmentContacts.ContactIndex contacts, final ImmutableSet ids, int mode) {
        this.mode = mode;
        this.contacts = contacts;
        this.ids = ids;
    }

}
