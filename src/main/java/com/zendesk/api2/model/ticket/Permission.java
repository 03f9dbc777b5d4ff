/*
 * Read-only set of nine ticket permission flags, each returned by an accessor named after the
 * capability it reports. There is no constructor taking values and no setter, so the fields are
 * set only through reflective deserialization. Any flag left unset reads as false, the primitive
 * default.
 */
package com.zendesk.api2.model.ticket;

public class Permission {
    private boolean canCreateFollowupTicket;
    private boolean canDeleteTicket;
    private boolean canEditTicketProperties;
    private boolean canEditTicketTags;
    private boolean canMakeComments;
    private boolean canMakePublicComments;
    private boolean canMarkAsSpam;
    private boolean canMergeTicket;
    private boolean canUpdateTicket;

    /**
     * The accessors drop the get prefix and return each flag unchanged.
     */
    public boolean canCreateFollowupTicket(){
        return canCreateFollowupTicket;
    }

    public boolean canDeleteTicket() {
        return canDeleteTicket;
    }

    public boolean canEditTicketProperties(){
        return canEditTicketProperties;
    }

    public boolean canEditTicketTags() {
        return canEditTicketTags;
    }

    public boolean canMakeComments(){
        return canMakeComments;
    }

    public boolean canMakePublicComments(){
        return canMakePublicComments;
    }

    public boolean canMarkAsSpam() {
        return canMarkAsSpam;
    }

    public boolean canMergeTicket() {
        return canMergeTicket;
    }

    public boolean canUpdateTicket() {
        return canUpdateTicket;
    }
}
