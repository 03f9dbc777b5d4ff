/*
 * Describes a custom field by its id, name, value type and origin, with one final subclass for
 * each kind of field. Equality and hashing use all four values and also require the same runtime
 * class, so a ContactField and a CommonField with equal values are not equal.
 */
package customfields;

import app.customfields.CustomFieldType;

import java.util.Objects;

public abstract class CustomFieldDescriptor {
    public final long id;
    private final String name;
    public final CustomFieldType type;
    public final Origin origin;

    /**
     * The constructor is package-private, so outside this package only the four nested subclasses
     * can be created. The caller sets the origin separately from the subclass it picks.
     */
    CustomFieldDescriptor(long id, String name, CustomFieldType type, Origin origin) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.origin = origin;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing getClass instead of using instanceof keeps equals symmetric between
        // subclasses. For example, a ContactField with id 1 never equals a DealField with id 1.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        CustomFieldDescriptor that = (CustomFieldDescriptor) other;
        // The name is compared in a null-safe way, while type and origin are compared by identity.
        return this.id == that.id && Objects.equals(this.name, that.name) && this.type == that.type && this.origin == that.origin;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.name, this.type, this.origin);
    }

    public enum Origin {
        COMMON,
        CONTACT,
        DEAL,
        LEAD
    }

    public static final class CommonField extends CustomFieldDescriptor {
        public CommonField(long id, String name, CustomFieldType type, Origin origin) {
            super(id, name, type, origin);
        }
    }

    public static final class ContactField extends CustomFieldDescriptor {
        public ContactField(long id, String name, CustomFieldType type, Origin origin) {
            super(id, name, type, origin);
        }
    }

    public static final class DealField extends CustomFieldDescriptor {
        public DealField(long id, String name, CustomFieldType type, Origin origin) {
            super(id, name, type, origin);
        }
    }

    public static final class LeadField extends CustomFieldDescriptor {
        public LeadField(long id, String name, CustomFieldType type, Origin origin) {
            super(id, name, type, origin);
        }
    }
}
