/*
 * Wraps one OrganizationRelated value holding an organization's ticket and user counts. getRelated
 * returns null when it was never set, and the counts default to 0.
 */
package com.zendesk.api2.model.organization;

public class OrganizationRelatedInformation {

    private OrganizationRelated organizationRelated;

    public OrganizationRelated getRelated() {
        return organizationRelated;
    }

    public static class OrganizationRelated {

        private int ticketsCount;
        private int usersCount;

        public int getTicketsCount() {
            return ticketsCount;
        }

        public int getUsersCount() {
            return usersCount;
        }
    }
}
