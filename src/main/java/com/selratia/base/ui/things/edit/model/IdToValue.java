/*
 * Immutable pairing of a long id with a non-null name, compared by both fields.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public final class IdToValue {

    public final long id;

    public final String name;

    public IdToValue(long id, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.id = id;
        this.name = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdToValue)) {
            return false;
        }
        IdToValue idToValue = (IdToValue) obj;
        if (this.id != idToValue.id || !Intrinsics.areEqual(this.name, idToValue.name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Consistent with equals: the name hash plus 31 times the id hash. With id 0 the result is
        // just name.hashCode().
        return this.name.hashCode() + Long.hashCode(this.id) * 31;
    }

    public String toString() {
        return "IdToValue(id=" + this.id + ", name=" + this.name + ')';
    }
}
