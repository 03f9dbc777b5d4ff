/*
 * Supplies a new AppointmentInvitationsQuery instance on every providePhraseForFtsBuilder call.
 */
package com.selratia.base.seeker;

import search.AppointmentInvitationsQuery;

public class SeekerModule {
    public AppointmentInvitationsQuery providePhraseForFtsBuilder() {
        return new AppointmentInvitationsQuery();
    }
}
