/*
 * Wraps ContactIndex lookups as a Guava Function for FluentIterable chains. Mode 0 treats the
 * input as a local id and returns that row's rowId, or null when contactsByLocalId has no such
 * key. Any other mode treats the input as a rowId and returns its contactId through contactIdFor.
 */
package com.selratia.base.ui.appointments.model;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;

public final class ContactEntryFunction implements Function<Long, Long> {
    public final int mode;

    @Override
    public final Long apply(Long input) {
        final Long row;
        Long key = input;
        switch (this.mode) {
            case 0:
                ImmutableMap map = this.contacts.contactsByLocalId;
                if (!map.containsKey(key)) {
                    row = null;
                    break;
                } else {
                    row = Long.valueOf(((AppointmentContacts.ContactRow) map.get(key)).rowId);
                    break;
                }
            case 1:
                // The rowId must be loaded in the index, and a row without a contact id gives
                // null.
                return this.contacts.contactIdFor(key.longValue());
            default:
                return this.contacts.contactIdFor(key.longValue());
        }
        return row;
    }

    public final AppointmentContacts.ContactIndex contacts;

    public ContactEntryFunction(AppointmentContacts.ContactIndex contactIndex, int mode) {
        this.mode = mode;
        this.contacts = contactIndex;
    }
}
