/*
 * Holds a parent company's id and name as a filter attribute value, serialized by Gson under "id"
 * and "name". Visitors dispatch on it through accept. Equality, hashing and toString all cover
 * both fields.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ParentCompanyAttribute extends FilterAttribute.Visitable {
    @com.google.gson.annotations.SerializedName("id")
    private final long parentCompanyId;

    @com.google.gson.annotations.SerializedName("name")
    private final String name;

    public ParentCompanyAttribute(long parentCompanyId, String name) {
        this.parentCompanyId = parentCompanyId;
        this.name = name;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> visitor) {
        // A null visitor fails here at once, before any dispatch.
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentCompanyAttribute)) {
            return false;
        }
        ParentCompanyAttribute parentCompanyAttribute = (ParentCompanyAttribute)obj;
        // The id is checked first as a primitive comparison, then the name is compared
        // null-safely, so two null names are equal.
        if (this.parentCompanyId != parentCompanyAttribute.parentCompanyId) {
            return false;
        }
        return Intrinsics.areEqual(this.name, parentCompanyAttribute.name);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // A null name hashes to zero, matching equals, which accepts a null name.
        return 31*Long.hashCode(this.parentCompanyId)+(this.name == null ? 0 : this.name.hashCode());
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("ParentCompanyAttributeData(id=").append(this.parentCompanyId).append(", name="), this.name, ')');
    }
}
