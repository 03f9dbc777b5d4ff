/*
 * Holds one deal source as a name and a numeric id, bound to the "name" and "id" columns. Equality
 * and hashing use both fields.
 */
package com.selratia.base.ui.things.velrafen.model;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;

public final class DealSource {
    @Column("name")
    private final String name;
    @Column("id")
    private final long dealSourceId;

    public DealSource(String name, long id) {
        // The name must not be null, which lets hashCode call name.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.dealSourceId = id;
    }

    public final long getId() {
        return this.dealSourceId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealSource)) {
            return false;
        }
        DealSource dealSource = (DealSource) obj;
        if (!Intrinsics.areEqual(this.name, dealSource.name)) {
            return false;
        }
        if (this.dealSourceId != dealSource.dealSourceId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 × name hash + id hash. For example, id 7 with a name hashing to h gives 31*h
        // + 7. Two sources are equal only when both name and id match.
        return Long.hashCode(this.dealSourceId) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DealSource(name=").append(this.name).append(", id=").append(this.dealSourceId).append(')').toString();
    }
}
