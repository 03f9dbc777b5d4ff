/*
 * Wraps a collection of users as filter-attribute data. It dispatches to the visitor's list
 * overload and compares, hashes and prints itself by that collection.
 */
package app.filters;

import checks.Preconditions;
import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.Collection;

public final class UserListAttributeData extends FilterAttribute.Visitable {
    /**
     * The collection is stored as given, without a copy, so later changes to it show through this
     * object.
     */
    public final Collection<UserAttributeData> users;

    public UserListAttributeData(Collection<UserAttributeData> collection) {
        this.users = collection;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        return attributeDataVisitor.visit(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact same class, then compares the two user collections with
            // Preconditions.equal.
            return obj != null && UserListAttributeData.class == obj.getClass() && Preconditions.equal(this.users, ((UserListAttributeData) obj).users);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the collection's hash, or 31 when users is
        // null.
        return Arrays.hashCode(new Object[]{this.users});
    }

    @Override
    public final String toString() {
        // Guava's helper renders the class's simple name followed by users=... in braces.
        MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper(this);
        stringHelper.add("users", this.users);
        return stringHelper.toString();
    }
}
