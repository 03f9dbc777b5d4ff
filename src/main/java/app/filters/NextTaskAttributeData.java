/*
 * Immutable value for one next-task attribute: its id, owner name, content, due date and creation
 * time. accept hands it to the visitor's NextTaskAttributeData overload. equals, hashCode and
 * toString all cover the five fields, and equality goes through the helper at the bottom.
 */
package app.filters;

import com.selratia.base.telderen.HybridId;

import org.joda.time.DateTime;

import app.agenda.Builders;
import hashing.HashCodes;
import com.google.gson.annotations.SerializedName;

/**
 * Value of a next-task attribute, serialized through the SerializedName names on its fields.
 */
public final class NextTaskAttributeData extends FilterAttribute.Visitable {

    @SerializedName("id")
    private final HybridId id;

    @SerializedName("owner_name")
    private final String ownerName;

    @SerializedName("content")
    private final String content;

    @SerializedName("due_date")
    private final DateTime dueDate;

    @SerializedName("created_at")
    private final DateTime createdAt;

    public NextTaskAttributeData(final HybridId id, final String ownerName, final String content, final DateTime dueDate, final DateTime createdAt) {
        super();
        this.id = id;
        this.ownerName = ownerName;
        this.content = content;
        this.dueDate = dueDate;
        this.createdAt = createdAt;
    }

    @Override
    public final <T> T accept(final FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NextTaskAttributeData)) {
            return false;
        }
        final NextTaskAttributeData other = (NextTaskAttributeData) o;
        // Fields are compared in declaration order and the first difference returns false; two
        // nulls count as equal.
        if (!ObjectsEquality.equal(this.id, other.id)) {
            return false;
        }
        if (!ObjectsEquality.equal(this.ownerName, other.ownerName)) {
            return false;
        }
        if (!ObjectsEquality.equal(this.content, other.content)) {
            return false;
        }
        if (!ObjectsEquality.equal(this.dueDate, other.dueDate)) {
            return false;
        }
        if (!ObjectsEquality.equal(this.createdAt, other.createdAt)) {
            return false;
        }
        return true;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final DateTime getDueDate() {
        return this.dueDate;
    }

    @Override
    public final int hashCode() {
        // The id's hash is multiplied by 31, then HashCodes.combine folds in ownerName and then
        // content.
        final int hash = HashCodes.combine(HashCodes.combine(this.id.hashCode() * 31, 31, this.ownerName), 31, this.content);
        final DateTime dueDate = this.dueDate;
        // A null due date adds 0; the running sum is multiplied by 31 before createdAt's hash is
        // added.
        final int result = (hash + (dueDate == null ? 0 : dueDate.hashCode())) * 31;
        return this.createdAt.hashCode() + result;
    }

    public final HybridId getId() {
        return this.id;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    @Override
    public final String toString() {
        // Produces NextTaskAttributeData(id=…, ownerName=…, content=…, dueDate=…, createdAt=…),
        // and Builders.appendClosing appends createdAt and the closing parenthesis.
        return Builders.appendClosing(new StringBuilder("NextTaskAttributeData(id=").append(this.id).append(", ownerName=").append(this.ownerName)
                .append(", content=").append(this.content).append(", dueDate=").append(this.dueDate).append(", createdAt="), this.createdAt, ')');
    }

    // Null-safe equality as used by the generated data class
    private static final class ObjectsEquality {
        private ObjectsEquality() {
        }

        static boolean equal(final Object first, final Object second) {
            // Two nulls are equal, a null against a non-null is not, and otherwise first.equals
            // decides.
            return first == null ? second == null : first.equals(second);
        }
    }
}
