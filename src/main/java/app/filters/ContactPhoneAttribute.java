/*
 * Holds a contact's phone and mobile numbers, with the owning entity's id and type, as one filter
 * attribute value whose Gson field names are set by annotation. Equality, hashing and toString all
 * cover the same four fields, so two values built from the same data compare equal and hash alike.
 */
package app.filters;

import com.selratia.base.telderen.HybridId;

import java.util.Arrays;

public final class ContactPhoneAttribute extends FilterAttribute.Visitable {
    @com.google.gson.annotations.SerializedName("entity_type")
    public final String entityType;

    @com.google.gson.annotations.SerializedName("mobile")
    public final String mobile;

    @com.google.gson.annotations.SerializedName("phone")
    public final String phone;

    @com.google.gson.annotations.SerializedName("entity_id")
    public final HybridId entityId;

    public ContactPhoneAttribute(HybridId entityId, String entityType, String phone, String mobile) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.phone = phone;
        this.mobile = mobile;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        return attributeDataVisitor.visit(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly, and every field is compared with Guava's null-safe equal,
        // so two null phones count as equal.
        if (obj != null && ContactPhoneAttribute.class == obj.getClass()) {
            ContactPhoneAttribute other = (ContactPhoneAttribute) obj;
            return com.google.common.base.Objects.equal(this.entityId, other.entityId) && com.google.common.base.Objects.equal(this.entityType, other.entityType)
                    && com.google.common.base.Objects.equal(this.phone, other.phone) && com.google.common.base.Objects.equal(this.mobile, other.mobile);
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode accepts null elements and treats each as zero, so null fields never
        // throw here.
        return Arrays.hashCode(new Object[]{this.entityId, this.entityType, this.phone, this.mobile});
    }

    public String toString() {
        com.google.common.base.MoreObjects.ToStringHelper toStringBuilder = com.google.common.base.MoreObjects.toStringHelper(this);
        // The labels reuse the serialized JSON names rather than the Java field names.
        toStringBuilder.add("entity_id", this.entityId);
        toStringBuilder.add("entity_type", this.entityType);
        toStringBuilder.add("phone", this.phone);
        toStringBuilder.add("mobile", this.mobile);
        return toStringBuilder.toString();
    }
}
