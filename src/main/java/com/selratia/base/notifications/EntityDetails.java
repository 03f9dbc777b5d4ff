/*
 * Defines the entities a notification can refer to (contacts, leads and deals) as one abstract
 * base with three final nested subclasses. Each subclass carries the row's local id and the fields
 * needed to build a display title through getTitle2. Fields carry microorm column annotations, so
 * their values map to table columns named "_id", "name", "first_name" and so on. Equality, hashing
 * and toString cover every field of a subclass, in the manner of a value type.
 */
package com.selratia.base.notifications;

import kotlin.jvm.internal.Intrinsics;
import animation.listeners.MiscUtils;

public abstract class EntityDetails {
    /**
     * Set once by the base constructor; every subclass also keeps its own copy under the same name
     * and returns that one from its getLocalId override.
     */
    public final long localId;

    /**
     * Private, so only the nested classes below can extend the base type.
     */
    private EntityDetails(long localId) {
        this.localId = localId;
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * Text shown for the entity: the name for contacts and deals, and a value built from the three
     * name fields for leads.
     */
    public abstract String getTitle2();

    public static final class ContactEntityDetails extends EntityDetails {

        /**
         * Column names tie these fields to query result columns; contacts and deals both read
         * their title from a column called "name".
         */
        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("name")
        private final String contactName;

        public ContactEntityDetails(long contactLocalId, String contactName) {
            super(contactLocalId);

            // Null names are rejected here, which lets hashCode call contactName.hashCode()
            // without a guard.
            Intrinsics.checkNotNullParameter(contactName, "contactName");

            this.localId = contactLocalId;
            this.contactName = contactName;
        }

        @Override
        public final long getLocalId() {
            return localId;
        }

        @Override
        public final String getTitle2() {
            return contactName;
        }

        /**
         * Two contacts are equal only when both the local id and the name match, so the same id
         * with a changed name counts as a different value.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof com.selratia.base.notifications.EntityDetails.ContactEntityDetails)) return false;
            com.selratia.base.notifications.EntityDetails.ContactEntityDetails contactentitydetails = (com.selratia.base.notifications.EntityDetails.ContactEntityDetails)other;
            if (localId != contactentitydetails.localId)   return false;
            if (!Intrinsics.areEqual(contactName, contactentitydetails.contactName)) return false;

            return true;
        }

        public final int hashCode() {
            // Example: localId 5 and name "A" give 5 * 31 + 65 = 220, since Long.hashCode(5) is 5
            // and "A".hashCode() is 65.
            return Long.hashCode(localId) * 31 + contactName.hashCode();
        }

        public final String toString() {
            return (new StringBuilder("ContactEntityDetails(localId=")).append(localId).append(", contactName=").append(contactName).append(')').toString();
        }
    }

    public static final class LeadEntityDetails extends EntityDetails {

        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;

        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;

        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        public LeadEntityDetails(long leadLocalId, String firstName, String lastName, String companyName) {
            super(leadLocalId);

            // All three name parts must be non-null; an empty string still passes.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(companyName, "companyName");

            this.localId = leadLocalId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.companyName = companyName;
        }

        @Override
        public final long getLocalId() {
            return localId;
        }

        @Override
        public final String getTitle2() {
            // The title comes from MiscUtils.replaceOrFallback applied to first name, last name
            // and company name; a null result fails the check on the next line instead of reaching
            // callers.
            String s = MiscUtils.replaceOrFallback(firstName, lastName, companyName);
            Intrinsics.checkNotNullExpressionValue(s, "getTitle(...)");
            return s;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof com.selratia.base.notifications.EntityDetails.LeadEntityDetails)) return false;
            com.selratia.base.notifications.EntityDetails.LeadEntityDetails leadentitydetails = (com.selratia.base.notifications.EntityDetails.LeadEntityDetails)other;
            if (localId != leadentitydetails.localId)   return false;
            if (!Intrinsics.areEqual(firstName, leadentitydetails.firstName)) return false;
            if (!Intrinsics.areEqual(lastName, leadentitydetails.lastName)) return false;
            if (!Intrinsics.areEqual(companyName, leadentitydetails.companyName)) return false;

            return true;
        }

        public final int hashCode() {
            // Folds the id and the three strings in declaration order, each step multiplying the
            // running value by 31, so the same strings in swapped fields usually hash differently.
            return ((Long.hashCode(localId) * 31 + firstName.hashCode()) * 31 + lastName.hashCode()) * 31 + companyName.hashCode();
        }

        public final String toString() {
            return (new StringBuilder("LeadEntityDetails(localId=")).append(localId).append(", firstName=").append(firstName).append(", lastName=").append(lastName).append(", companyName=").append(companyName).append(')').toString();
        }
    }

    public static final class DealEntityDetails extends EntityDetails {

        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("name")
        private final String dealName;

        public DealEntityDetails(long leadLocalId, String dealName) {
            super(leadLocalId);

            Intrinsics.checkNotNullParameter(dealName, "dealName");

            this.localId = leadLocalId;
            this.dealName = dealName;
        }

        @Override
        public final long getLocalId() {
            return localId;
        }

        @Override
        public final String getTitle2() {
            return dealName;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof com.selratia.base.notifications.EntityDetails.DealEntityDetails)) return false;
            com.selratia.base.notifications.EntityDetails.DealEntityDetails dealentitydetails = (com.selratia.base.notifications.EntityDetails.DealEntityDetails)other;
            if (localId != dealentitydetails.localId)   return false;
            if (!Intrinsics.areEqual(dealName, dealentitydetails.dealName)) return false;

            return true;
        }

        public final int hashCode() {
            return Long.hashCode(localId) * 31 + dealName.hashCode();
        }

        public final String toString() {
            return (new StringBuilder("DealEntityDetails(localId=")).append(localId).append(", dealName=").append(dealName).append(')').toString();
        }
    }
}
