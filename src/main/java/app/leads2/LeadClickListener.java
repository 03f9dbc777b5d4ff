/*
 * Holds the LeadsFragment host; LeadsAdapter passes it into each LeadViewHolder.
 */
package app.leads2;

public final class LeadClickListener {
    public final LeadsFragment host;

    public LeadClickListener(LeadsFragment leadsFragment) {
        this.host = leadsFragment;
    }
}
