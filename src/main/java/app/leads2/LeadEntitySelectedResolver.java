/*
 * Holds the LeadsFragment host; LeadsAdapter reads the host's appointmentInvitablesPicker to mark
 * selected rows as activated.
 */
package app.leads2;

public final class LeadEntitySelectedResolver {
    public final LeadsFragment host;

    public LeadEntitySelectedResolver(LeadsFragment leadsFragment) {
        this.host = leadsFragment;
    }
}
