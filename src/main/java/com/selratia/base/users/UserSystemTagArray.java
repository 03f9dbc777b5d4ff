/*
 * Value holder around a list of distribution types. Two holders are equal when their lists are
 * equal, and the hash and text both come from that list.
 */
package com.selratia.base.users;

import app.enums.DistributionType;

import java.util.Collections;
import java.util.List;

public final class UserSystemTagArray {
    /**
     * Shared instance that holds an empty list.
     */
    public static final UserSystemTagArray EMPTY = new UserSystemTagArray(Collections.<DistributionType>emptyList());

    private final List<DistributionType> tags;

    /**
     * Keeps the given list itself, so later changes to that list show through. A null list makes
     * equals and hashCode throw.
     */
    public UserSystemTagArray(List<DistributionType> tags) {
        this.tags = tags;
    }

    public final List<DistributionType> getTags() {
        return this.tags;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof UserSystemTagArray && this.tags.equals(((UserSystemTagArray) o).tags));
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "UserSystemTagArray(tags=" + this.tags + ')';
    }
}
