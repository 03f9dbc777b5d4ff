package com.selratia.base.appointments;

import com.google.common.base.Function;

/**
 * Reads one field of an appointment's invitee for the attendees e-mail: kind 2 the name, kind 3
 * the e-mail address.
 */
public final class InviteeField implements Function<AgendaMailBuilderService.Invitee, String> {
    public final int kind;

    public InviteeField(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(AgendaMailBuilderService.Invitee invitee) {
        return kind == 2 ? invitee.inviteeName : invitee.mEmail;
    }
}
