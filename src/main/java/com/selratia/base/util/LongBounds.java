/*
 * Mutable pair of optional long bounds, where null leaves that side open. atLeast and atMost build
 * one-sided ranges, and equals and hashCode compare both bounds null-safely.
 */
package com.selratia.base.util;

import java.io.Serializable;
import java.util.Arrays;

import com.google.common.base.Objects;

public final class LongBounds implements Serializable {

    /**
     * Nothing checks that lower does not exceed upper.
     */
    public Long lower;

    public Long upper;

    public LongBounds() {
        this(null, null);
    }

    public LongBounds(Long lower, Long upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static LongBounds atLeast(long lower) {
        return new LongBounds(lower, null);
    }

    public static LongBounds atMost(long upper) {
        return new LongBounds(null, upper);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LongBounds)) {
            return false;
        }
        final LongBounds rhs = (LongBounds) object;
        // Objects.equal treats two nulls as equal, so two fully open bounds are equal.
        return Objects.equal(rhs.lower, lower) && Objects.equal(rhs.upper, upper);
    }

    @Override
    public int hashCode() {
        // Agrees with equals. Because the fields are public and mutable, changing one after the
        // object is put in a hash set changes its hash.
        return Arrays.hashCode(new Object[] {lower, upper});
    }
}
