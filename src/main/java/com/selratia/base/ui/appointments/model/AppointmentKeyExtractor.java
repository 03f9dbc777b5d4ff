/*
 * Mode picks both the type the input is cast to and the field that is read. Modes 0 and 1 take a
 * ContactRow and give rowId or localId, as ContactIndex uses them. Mode 2 gives a ContextItem's
 * entity URI and mode 3 an Invitation's local id. Any other mode gives a ContextItem's local id,
 * and an input of the wrong type throws ClassCastException.
 */
package com.selratia.base.ui.appointments.model;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.base.Function;

// Extracts the key used for indexing, chosen by mode
public final class AppointmentKeyExtractor implements Function {

    public final int mode;

    public AppointmentKeyExtractor(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(final Object input) {
        switch (mode) {
            case 0:
                return ((AppointmentContacts.ContactRow) input).rowId;
            case 1:
                return ((AppointmentContacts.ContactRow) input).localId;
            case 2:
                return ((ContextItem) input).getEntityUri();
            case 3:
                return ((Invitation) input).getLocalId();
            default:
                return ((ContextItem) input).getLocalId();
        }
    }

}
