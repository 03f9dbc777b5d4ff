/*
 * Holds a visit's geolocation verification status, with the entity type it applies to, as a
 * sortable filter attribute value. The static ORDERING comparator backs compareTo and sorts by
 * status only. equals and hashCode cover both status and entity type.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Visit;

import java.util.Comparator;

public final class VisitGeoverificationStatusAttribute extends FilterAttribute.Visitable implements Comparable<VisitGeoverificationStatusAttribute> {

    /**
     * Built in the static block below before any compareTo call can use it, and entityType plays
     * no part in this ordering.
     */
    public static final java.util.Comparator ORDERING;

    @com.google.gson.annotations.SerializedName("entity_type")
    private final EntityType entityType;

    @com.google.gson.annotations.SerializedName("status")
    private final Visit.VisitLocationStatus status;

    public VisitGeoverificationStatusAttribute(Visit.VisitLocationStatus status, EntityType entityFilterResource) {
        // Only entityType is checked for null here, which lets hashCode call entityType.hashCode
        // without a guard.
        Intrinsics.checkNotNullParameter(entityFilterResource, "entityType");
        this.status = status;
        this.entityType = entityFilterResource;
    }

    @Override
    public <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }

    @Override
    public int compareTo(VisitGeoverificationStatusAttribute otherAttribute) {
        Intrinsics.checkNotNullParameter(otherAttribute, "other");
        return ORDERING.compare(this, otherAttribute);
    }

    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitGeoverificationStatusAttribute)) {
            return false;
        }
        VisitGeoverificationStatusAttribute verificationStatusAttribute = (VisitGeoverificationStatusAttribute)obj;
        // Both fields are compared by reference, so two null statuses count as equal.
        if (this.status != verificationStatusAttribute.status) {
            return false;
        }
        return this.entityType == verificationStatusAttribute.entityType;
    }

    public final Visit.VisitLocationStatus getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // The constructor never checks status for null, so a null status hashes to zero.
        return 31 * (this.status == null ? 0 : this.status.hashCode()) + this.entityType.hashCode();
    }

    @Override
    public String toString() {
        return "VisitGeoverificationStatusAttributeData(status=" + this.status + ", entityType=" + this.entityType + ")";
    }

    static {
        // verified statuses are ordered after the others, then by status code
        final Comparator ordering = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                // Kotlin compares the booleans with false before true, so for a VERIFIED and a
                // non-VERIFIED status this returns 1 and the verified one sorts later.
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((VisitGeoverificationStatusAttribute)obj).getStatus() == Visit.VisitLocationStatus.VERIFIED,
                        ((VisitGeoverificationStatusAttribute)obj2).getStatus() == Visit.VisitLocationStatus.VERIFIED);
            }
        };
        ORDERING = new java.util.Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int bl = ordering.compare(obj, obj2);
                if (bl == 0) {
                    // Reached only when both or neither status is VERIFIED, and the statuses then
                    // sort by ascending getCode(), so code 1 comes before code 2.
                    bl = kotlin.comparisons.ComparisonsKt.compareValues(((VisitGeoverificationStatusAttribute)obj).getStatus().getCode(), ((VisitGeoverificationStatusAttribute)obj2).getStatus().getCode());
                }

                return bl;
            }
        };
    }
}
