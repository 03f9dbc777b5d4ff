/*
 * Immutable email entry holding the address, its primary flag and its provider type, with value
 * equality over all three.
 */
package com.selratia.base.quamelix.androidcontacts;

import java.util.Objects;

public final class EmailAddress {
    public final String address;
    public final boolean isPrimary;
    public final int type;

    /**
     * The arguments come in the order isPrimary, type, address, which differs from the field
     * order.
     */
    public EmailAddress(final boolean isPrimary, final int type, final String address) {
        this.address = address;
        this.isPrimary = isPrimary;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailAddress)) {
            return false;
        }
        EmailAddress other = (EmailAddress) o;
        return Objects.equals(this.address, other.address)
                && isPrimary == other.isPrimary
                && type == other.type;
    }

    @Override
    public final int hashCode() {
        // Hashes the address, then isPrimary, then type with a factor of 31, covering the same
        // fields that equals compares.
        int result = (address.hashCode() * 31 + Boolean.hashCode(isPrimary)) * 31;
        return Integer.hashCode(type) + result;
    }

    @Override
    public final String toString() {
        return "EmailAddress(address=" + address + ", isPrimary=" + isPrimary + ", type=" + type + ")";
    }
}
