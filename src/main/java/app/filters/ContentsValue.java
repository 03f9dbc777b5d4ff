/*
 * Filter value wrapping a string collection. It is dispatched to the visitor's ContentsValue
 * overload and compared by value on the collection.
 */
package app.filters;

import checks.Preconditions;
import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.Collection;

public final class ContentsValue extends FilterAttribute.Visitable {
    public final Collection<String> contents;

    public ContentsValue(Collection<String> collection) {
        // Keeps the caller's collection itself, so later changes to it change equals and hashCode.
        this.contents = collection;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        return attributeDataVisitor.visit(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContentsValue.class != obj.getClass()) {
            return false;
        }
        return Preconditions.equal(this.contents, ((ContentsValue) obj).contents);
    }

    @Override
    public final int hashCode() {
        // Equals 31 plus the collection's hash, or 31 when the collection is null.
        return Arrays.hashCode(new Object[]{this.contents});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper(this);
        stringHelper.add("contents", this.contents);
        return stringHelper.toString();
    }
}
