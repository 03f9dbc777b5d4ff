/*
 * Immutable phone entry holding the number, its primary flag and its provider type, with value
 * equality over all three.
 */
package com.selratia.base.quamelix.androidcontacts;

import java.util.Objects;

public final class PhoneNumber {
    public final String number;
    public final boolean isPrimary;
    public final int type;

    /**
     * The arguments come as isPrimary, type, number; PhoneSource passes a number it has already
     * checked for null.
     */
    public PhoneNumber(final boolean isPrimary, final int type, final String number) {
        this.number = number;
        this.isPrimary = isPrimary;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhoneNumber)) {
            return false;
        }
        PhoneNumber other = (PhoneNumber) o;
        return Objects.equals(this.number, other.number)
                && isPrimary == other.isPrimary
                && type == other.type;
    }

    @Override
    public final int hashCode() {
        // Folds number, isPrimary and type with a factor of 31, the same fields that equals
        // compares.
        int result = (number.hashCode() * 31 + Boolean.hashCode(isPrimary)) * 31;
        return Integer.hashCode(type) + result;
    }

    @Override
    public final String toString() {
        return "PhoneNumber(number=" + number + ", isPrimary=" + isPrimary + ", type=" + type + ")";
    }
}
