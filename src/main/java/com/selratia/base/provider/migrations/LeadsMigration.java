/*
 * Holds one SQLiteDatabase and writes lead changes to it: updateLastName sets the last_name column
 * of one leads row, chosen by its local _id. Lead and Address are immutable row shapes whose
 * fields are bound to leads columns by Column annotations. Each has equals, hashCode and toString
 * over every field. Nothing here reads rows.
 */
package com.selratia.base.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import sql.ContentUpdate;
import sql.WhereClauses;
import app.agenda.Builders;

public final class LeadsMigration {

    /**
     * Every update in this class runs against this database; the constructor rejects null.
     */
    public final SQLiteDatabase database;

    public LeadsMigration(SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    /**
     * Builds and runs one UPDATE on leads; an id that matches no row changes nothing.
     */
    public final void updateLastName(long id, String lastName) {
        final ContentUpdate contentUpdate = new ContentUpdate();
        contentUpdate.table = "leads";
        // The name passes through WhereClauses.escape first and is then stored with putEscaped, so
        // these two calls must stay together.
        contentUpdate.putEscaped("last_name", WhereClauses.escape(lastName));
        WhereClauses.Condition column = WhereClauses.column("_id");
        column.operator("==");
        column.argument();

        // The one placeholder added by argument() is bound to id, which limits the update to that
        // row.
        contentUpdate.where(column.selection(), column.selectionArgs(new Long[] { id }));
        contentUpdate.execute(database);
    }

    /**
     * Mapped lead row. _id is the local key and id the remote one, so the two longs must not be
     * swapped.
     */
    public static final class Lead {
        @Column("company_name")
        private final String companyName;
        @Column("first_name")
        private final String firstName;
        @Column("_id")
        private final long localId;
        @Column("last_name")
        private final String lastName;
        @Column("id")
        private final long remoteId;

        public Lead(long localId2, long remoteId2, String firstName2, String lastName2, String companyName2) {
            // Only lastName is required; firstName and companyName may be null.
            Intrinsics.checkNotNullParameter(lastName2, "lastName");
            this.localId = localId2;
            this.remoteId = remoteId2;
            this.firstName = firstName2;
            this.lastName = lastName2;
            this.companyName = companyName2;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final long getRemoteId() {
            return this.remoteId;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Lead)) {
                return false;
            }
            Lead lead = (Lead) other;
            // All five fields must match. The nullable strings are compared null-safely, so two
            // null first names count as equal.
            if (this.localId != lead.localId || this.remoteId != lead.remoteId || !Intrinsics.areEqual(this.firstName, lead.firstName) || !Intrinsics.areEqual(this.lastName, lead.lastName) || !Intrinsics.areEqual(this.companyName, lead.companyName)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Fields are combined in the order localId, remoteId, firstName, lastName,
            // companyName, with 31 passed to the helpers as the multiplier; a null firstName or
            // companyName contributes 0.
            int i = Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31);
            String firstName = this.firstName;
            int i2 = 0;
            int combineHash = HashCodes.combineHash((i + (firstName == null ? 0 : firstName.hashCode())) * 31, 31, this.lastName);
            String companyName = this.companyName;
            if (companyName != null) {
                i2 = companyName.hashCode();
            }
            return combineHash + i2;
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            // Lists all five fields; Builders.appendClosing adds companyName and the closing
            // parenthesis.
            return Builders.appendClosing(new StringBuilder("Lead(localId=").append(this.localId).append(", remoteId=").append(this.remoteId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", companyName="), this.companyName, ')');
        }
    }

    /**
     * Mapped address columns; every field is optional and may be null.
     */
    public static final class Address {
        @Column("city")
        private final String city;
        @Column("country")
        private final String country;
        @Column("region")
        private final String region;
        @Column("street")
        private final String street;
        @Column("zip")
        private final String zip;

        /**
         * Parameters come in the order region, zip, country, city, street, which differs from the
         * alphabetical field order, so call sites must follow this order.
         */
        public Address(String region2, String zip2, String country2, String city2, String street2) {
            this.region = region2;
            this.zip = zip2;
            this.country = country2;
            this.city = city2;
            this.street = street2;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getRegion() {
            return this.region;
        }

        public final String getStreet() {
            return this.street;
        }

        public final String getZip() {
            return this.zip;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Address)) {
                return false;
            }
            Address address = (Address) other;
            // Equal only when all five nullable fields match null-safely.
            if (!Intrinsics.areEqual(this.region, address.region) || !Intrinsics.areEqual(this.zip, address.zip) || !Intrinsics.areEqual(this.country, address.country) || !Intrinsics.areEqual(this.city, address.city) || !Intrinsics.areEqual(this.street, address.street)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            String region = this.region;
            int i = 0;
            // Fields are folded by 31 over region, zip, country, city, street, with null counting
            // as 0. Example: with only region set to "a" (hash 97) the result is 97 × 31⁴ =
            // 89581537; with all fields null it is 0.
            int hashCode = (region == null ? 0 : region.hashCode()) * 31;
            String zip = this.zip;
            int hashCode2 = (hashCode + (zip == null ? 0 : zip.hashCode())) * 31;
            String country = this.country;
            int hashCode3 = (hashCode2 + (country == null ? 0 : country.hashCode())) * 31;
            String city = this.city;
            int hashCode4 = (hashCode3 + (city == null ? 0 : city.hashCode())) * 31;
            String street = this.street;
            if (street != null) {
                i = street.hashCode();
            }
            return hashCode4 + i;
        }

        @Override // java.lang.Object
        public final java.lang.String toString() {
            StringBuilder sb = new StringBuilder("Address(region=");
            sb.append(this.region);
            sb.append(", zip=");
            sb.append(this.zip);
            sb.append(", country=");
            sb.append(this.country);
            sb.append(", city=");
            sb.append(this.city);
            sb.append(", street=");
            // Same field order as the constructor.
            return Builders.appendClosing(sb, this.street, ')');
        }
    }
}
