/*
 * Immutable address row whose five string fields are filled by the ORM, with value-based equals,
 * hashCode and toString over all five fields.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import app.agenda.Builders;

final class LeadAddress {

    /**
     * Each field is filled from the column named in its annotation. Any field may be null, and
     * equals and hashCode accept that.
     */
    @Column("street")
    private final String street;

    @Column("city")
    private final String city;

    @Column("zip")
    private final String zip;

    @Column("region")
    private final String region;

    @Column("country")
    private final String country;

    public LeadAddress(String street, String city, String zip, String region, String country) {
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.region = region;
        this.country = country;
    }

    /**
     * Two addresses are equal only when all five fields match, with null equal to null. A
     * subclass-free final class makes the instanceof check symmetric.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadAddress)) {
            return false;
        }
        LeadAddress leadAddress = (LeadAddress) obj;
        if (!Intrinsics.areEqual(this.street, leadAddress.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, leadAddress.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, leadAddress.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, leadAddress.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, leadAddress.country)) {
            return false;
        }
        return true;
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

    /**
     * Folds the fields in declared order with multiplier 31, counting null as 0. For example,
     * street a (hash 97) with all else null gives 97 times 31 to the fourth, which is 89581537;
     * all null gives 0.
     */
    @Override
    public final int hashCode() {
        String street = this.street;
        int i = 0;
        int hash = (street == null ? 0 : street.hashCode()) * 31;
        String city = this.city;
        int hash2 = (hash + (city == null ? 0 : city.hashCode())) * 31;
        String zip = this.zip;
        int hash3 = (hash2 + (zip == null ? 0 : zip.hashCode())) * 31;
        String region = this.region;
        int hash4 = (hash3 + (region == null ? 0 : region.hashCode())) * 31;
        String country = this.country;
        if (country != null) {
            i = country.hashCode();
        }
        return hash4 + i;
    }

    /**
     * Renders as LeadAddress(street=..., city=..., zip=..., region=..., country=...). The last
     * value and the closing parenthesis go through Builders.appendClosing.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadAddress(street=");
        sb.append(this.street);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", zip=");
        sb.append(this.zip);
        sb.append(", region=");
        sb.append(this.region);
        sb.append(", country=");
        return Builders.appendClosing(sb, this.country, ')');
    }
}
