/*
 * Defines the kinds of user filter an owners spec can hold: users from a URI, users with update
 * access to given leads and contacts, to given deals, users that given deals can be reassigned to,
 * and a single current-user filter. Each subclass writes its own fields to a Parcel and has a
 * CREATOR that reads them back in the same order, so write and read must change together. Value
 * subclasses compare by their fields; the current-user filter has no equals and relies on every
 * instance being INSTANCE, which its creator preserves.
 */
package com.selratia.base.ui.appointments.loaders;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class UsersFilter implements Parcelable {

    /**
     * Subclasses chain here, passing null for the marker, to reach the private no-argument
     * constructor.
     */
    public UsersFilter(DefaultConstructorMarker marker) {
        this();
    }

    private UsersFilter() {
    }

    public static final class UsersFromUri extends UsersFilter {

        /**
         * Rejected if null at construction, so it is never null.
         */
        private final Uri usersUri;

        public UsersFromUri(Uri usersUri) {
            super(null);
            Intrinsics.checkNotNullParameter(usersUri, "usersUri");
            this.usersUri = usersUri;
        }

        public final Uri getUsersUri() {
            return usersUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            // Writes the Uri with its class name so the creator can rebuild it with the class
            // loader.
            dest.writeParcelable(usersUri, flags);
        }

        public static final Creator<UsersFromUri> CREATOR = new UsersFromUriCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UsersFromUri)) {
                return false;
            }
            final UsersFromUri other = (UsersFromUri) o;
            if (!Intrinsics.areEqual(usersUri, other.usersUri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals, which also compares only the URI.
            return usersUri.hashCode();
        }

        @Override
        public String toString() {
            return "UsersFromUri(usersUri=" + usersUri + ')';
        }

        public static final class UsersFromUriCreator implements Creator<UsersFromUri> {
            @Override
            public UsersFromUri createFromParcel(Parcel dest) {
                Intrinsics.checkNotNullParameter(dest, "parcel");
                // The cast assumes the parcel holds a Uri at this position; a null read is
                // rejected by the constructor's check.
                return new UsersFromUri((Uri) dest.readParcelable(UsersFromUri.class.getClassLoader()));
            }

            @Override
            public UsersFromUri[] newArray(int size) {
                return new UsersFromUri[size];
            }
        }

    }

    public static final class UsersWithUpdateAccessToInvitees extends UsersFilter {

        /**
         * Ids are stored as given, with no copy, and read back from a parcel into
         * insertion-ordered sets.
         */
        private final Set<Long> leadLocalIds;
        private final Set<Long> contactLocalIds;

        public UsersWithUpdateAccessToInvitees(Set<Long> leadLocalIds, Set<Long> contactLocalIds) {
            super(null);
            Intrinsics.checkNotNullParameter(leadLocalIds, "leadLocalIds");
            Intrinsics.checkNotNullParameter(contactLocalIds, "contactLocalIds");
            this.leadLocalIds = leadLocalIds;
            this.contactLocalIds = contactLocalIds;
        }

        public final Set<Long> getLeadLocalIds() {
            return leadLocalIds;
        }

        public final Set<Long> getContactLocalIds() {
            return contactLocalIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");

            // Layout is the lead count, each lead id, the contact count, then each contact id; for
            // leads {5, 9} and contacts {7} that is 2, 5, 9, 1, 7. A null element would fail when
            // unboxed by writeLong.
            dest.writeInt(leadLocalIds.size());
            for (Long id : leadLocalIds) {
                dest.writeLong(id);
            }

            dest.writeInt(contactLocalIds.size());
            for (Long id : contactLocalIds) {
                dest.writeLong(id);
            }
        }

        public static final Creator<UsersWithUpdateAccessToInvitees> CREATOR = new AccessToInviteesCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UsersWithUpdateAccessToInvitees)) {
                return false;
            }
            final UsersWithUpdateAccessToInvitees other = (UsersWithUpdateAccessToInvitees) o;
            if (!Intrinsics.areEqual(leadLocalIds, other.leadLocalIds)) {
                return false;
            }
            if (!Intrinsics.areEqual(contactLocalIds, other.contactLocalIds)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both set hashes so swapping lead and contact ids changes the hash; because
            // Set hashes ignore iteration order, a spec keeps its hash after a round trip through
            // a parcel.
            return 31 * leadLocalIds.hashCode() + contactLocalIds.hashCode();
        }

        @Override
        public String toString() {
            return "UsersWithUpdateAccessToInvitees(leadLocalIds=" + leadLocalIds + ", contactLocalIds=" + contactLocalIds + ')';
        }

        public static final class AccessToInviteesCreator implements Creator<UsersWithUpdateAccessToInvitees> {
            @Override
            public UsersWithUpdateAccessToInvitees createFromParcel(Parcel dest) {
                Intrinsics.checkNotNullParameter(dest, "parcel");
                final int leadsCount = dest.readInt();
                // LinkedHashSet keeps the order the ids were written in and drops any repeated id.
                final Set<Long> leadLocalIds = new LinkedHashSet<>(leadsCount);
                for (int i = 0; i != leadsCount; ++i) {
                    final long leadId = dest.readLong();
                    leadLocalIds.add(leadId);
                }

                // The contact count is read only after all lead ids, matching the order
                // writeToParcel used.
                final int contactsCount = dest.readInt();
                final Set<Long> contactLocalIds = new LinkedHashSet<>(contactsCount);
                for (int i = 0; i != contactsCount; ++i) {
                    final long contactId = dest.readLong();
                    contactLocalIds.add(contactId);
                }

                return new UsersWithUpdateAccessToInvitees(leadLocalIds, contactLocalIds);
            }

            @Override
            public UsersWithUpdateAccessToInvitees[] newArray(int size) {
                return new UsersWithUpdateAccessToInvitees[size];
            }
        }
    }

    public static final class UsersWithUpdateAccessToDeals extends UsersFilter {

        /**
         * Same shape as the reassignment filter; only the class, and so the CREATOR chosen when
         * reading, tells them apart.
         */
        private final Set<Long> dealLocalIds;

        public UsersWithUpdateAccessToDeals(Set<Long> dealLocalIds) {
            super(null);
            Intrinsics.checkNotNullParameter(dealLocalIds, "dealLocalIds");
            this.dealLocalIds = dealLocalIds;
        }

        public final Set<Long> getDealLocalIds() {
            return dealLocalIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");

            // Layout is the deal count followed by each id; deals {3, 4} give 2, 3, 4.
            dest.writeInt(dealLocalIds.size());
            for (Long id : dealLocalIds) {
                dest.writeLong(id);
            }
        }

        public static final Creator<UsersWithUpdateAccessToDeals> CREATOR = new AccessToDealsCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UsersWithUpdateAccessToDeals)) {
                return false;
            }
            final UsersWithUpdateAccessToDeals that = (UsersWithUpdateAccessToDeals) o;
            if (!Intrinsics.areEqual(dealLocalIds, that.dealLocalIds)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return dealLocalIds.hashCode();
        }

        @Override
        public String toString() {
            return "UsersWithUpdateAccessToDeals(dealLocalIds=" + dealLocalIds + ')';
        }

        public static final class AccessToDealsCreator implements Creator<UsersWithUpdateAccessToDeals> {
            @Override
            public UsersWithUpdateAccessToDeals createFromParcel(Parcel dest) {
                Intrinsics.checkNotNullParameter(dest, "parcel");

                final int dealsCount = dest.readInt();
                // Sized to the written count; a repeated id would leave the set smaller than that
                // count.
                final Set<Long> dealLocalIds = new LinkedHashSet<>(dealsCount);
                for (int i = 0; i != dealsCount; ++i) {
                    final long dealId = dest.readLong();
                    dealLocalIds.add(dealId);
                }

                return new UsersWithUpdateAccessToDeals(dealLocalIds);
            }

            @Override
            public UsersWithUpdateAccessToDeals[] newArray(int size) {
                return new UsersWithUpdateAccessToDeals[size];
            }
        }
    }

    public static final class UsersThatDealsCanBeReassignedTo extends UsersFilter {

        /**
         * Holds the ids of the deals whose reassignment targets are wanted; rejected if null at
         * construction.
         */
        private final Set<Long> dealLocalIds;

        public UsersThatDealsCanBeReassignedTo(Set<Long> dealLocalIds) {
            super(null);
            Intrinsics.checkNotNullParameter(dealLocalIds, "dealLocalIds");
            this.dealLocalIds = dealLocalIds;
        }

        public final Set<Long> getDealLocalIds() {
            return dealLocalIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");

            // Same count-then-ids layout as UsersWithUpdateAccessToDeals; for deals {3} that is 1,
            // 3.
            dest.writeInt(dealLocalIds.size());
            for (Long id : dealLocalIds) {
                dest.writeLong(id);
            }
        }

        public static final Creator<UsersThatDealsCanBeReassignedTo> CREATOR = new DealsReassignCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UsersThatDealsCanBeReassignedTo)) {
                return false;
            }
            final UsersThatDealsCanBeReassignedTo that = (UsersThatDealsCanBeReassignedTo) o;
            if (!Intrinsics.areEqual(dealLocalIds, that.dealLocalIds)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return dealLocalIds.hashCode();
        }

        @Override
        public String toString() {
            return "UsersThatDealsCanBeReassignedTo(dealLocalIds=" + dealLocalIds + ')';
        }

        public static final class DealsReassignCreator implements Creator<UsersThatDealsCanBeReassignedTo> {
            @Override
            public UsersThatDealsCanBeReassignedTo createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Reads exactly as many longs as writeToParcel wrote, so the parcel position lines
                // up for the next filter.
                final int dealsCount = source.readInt();
                final Set<Long> dealLocalIds = new LinkedHashSet<>(dealsCount);
                for (int i = 0; i != dealsCount; ++i) {
                    final long dealId = source.readLong();
                    dealLocalIds.add(dealId);
                }

                return new UsersThatDealsCanBeReassignedTo(dealLocalIds);
            }

            @Override
            public UsersThatDealsCanBeReassignedTo[] newArray(int size) {
                return new UsersThatDealsCanBeReassignedTo[size];
            }
        }
    }

    public static final class UsersWithUpdateAccessCurrentUserItems extends UsersFilter {

        /**
         * The only instance; the constructor is private, so every reference in the program is this
         * object.
         */
        public static final UsersWithUpdateAccessCurrentUserItems INSTANCE = new UsersWithUpdateAccessCurrentUserItems();

        private UsersWithUpdateAccessCurrentUserItems() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes one int that the creator reads and throws away, keeping the parcel positions
            // paired.
            out.writeInt(1);
        }

        public static final Creator<UsersWithUpdateAccessCurrentUserItems> CREATOR = new CurrentUserItemsCreator();

        public static final class CurrentUserItemsCreator implements Creator<UsersWithUpdateAccessCurrentUserItems> {
            @Override
            public UsersWithUpdateAccessCurrentUserItems createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // The value is consumed only to advance the parcel, and the singleton is returned
                // so identity checks hold after reading.
                source.readInt();
                return UsersWithUpdateAccessCurrentUserItems.INSTANCE;
            }

            @Override
            public UsersWithUpdateAccessCurrentUserItems[] newArray(int size) {
                return new UsersWithUpdateAccessCurrentUserItems[size];
            }
        }

    }

}
