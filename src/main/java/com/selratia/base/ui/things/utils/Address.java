/*
 * Immutable row of five nullable address strings that MicroOrm reads through the @Column names,
 * with value equality over all five fields, a matching hash and a readable toString.
 */
package com.selratia.base.ui.things.utils;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;

final class Address {
    @Column("region")
    private final String region;
    @Column("zip")
    private final String zip;
    @Column("country")
    private final String country;
    @Column("city")
    private final String city;
    @Column("street")
    private final String street;

    /**
     * No argument is checked, so any field may be null; equals, hashCode and toString all handle
     * that.
     */
    public Address(String region, String zip, String country, String city, String street) {
        this.region = region;
        this.zip = zip;
        this.country = country;
        this.city = city;
        this.street = street;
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

    @Override
    public final boolean equals(Object o) {
        // After the same-instance and type checks, fields are compared in declaration order with
        // Intrinsics.areEqual, which treats two nulls as equal; the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        if (!Intrinsics.areEqual(this.region, other.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, other.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, other.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.street, other.street)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Base-31 polynomial hash with null counted as 0, in the same field order as equals.
        // Example: region "A" (hash 65) with all else null gives 65 * 31^4 = 60028865; all fields
        // null gives 0.
        int e = (this.region == null ? 0 : this.region.hashCode()) * 31;
        e = (e + (this.zip == null ? 0 : this.zip.hashCode())) * 31;
        e = (e + (this.country == null ? 0 : this.country.hashCode())) * 31;
        e = (e + (this.city == null ? 0 : this.city.hashCode())) * 31;
        return e + (this.street == null ? 0 : this.street.hashCode());
    }

    @Override
    public final String toString() {
        // Builds Address(region=..., street=...) text, with appendClosing given the last field and
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder("Address(region=").append(this.region);
        sb.append(", zip=").append(this.zip);
        sb = sb.append(", country=").append(this.country);
        sb = sb.append(", city=").append(this.city);
        sb = sb.append(", street=");
        return Builders.appendClosing(sb, this.street, ')');
    }
}
