/*
 * Immutable value holding an enrollment attribute's id, sequence name and count of others, with
 * Gson names for JSON mapping. It dispatches to the visitor's overload for this type and defines
 * equality, hashing and a readable string over all three fields.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import com.selratia.base.telderen.HybridId;
import com.google.gson.annotations.SerializedName;
import text.StringBuilderHelper;

public final class EnrollmentAttributeData extends FilterAttribute.Visitable {

    /**
     * Gson maps the JSON keys id, name and others_count onto these fields when reading or writing
     * the object.
     */
    @SerializedName("id")
    private final HybridId hybridId;

    @SerializedName("name")
    private final String sequenceName;

    @SerializedName("others_count")
    private final int othersCount;

    public EnrollmentAttributeData(HybridId hybridId, String sequenceName, int othersCount) {
        super();
        this.hybridId = hybridId;
        this.sequenceName = sequenceName;
        this.othersCount = othersCount;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }

    public final HybridId getHybridId() {
        return this.hybridId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollmentAttributeData)) {
            return false;
        }
        EnrollmentAttributeData enrollmentAttributeData = (EnrollmentAttributeData) obj;
        // Instances are equal only when id, sequence name and count all match, and a null id or
        // name matches only another null.
        return Intrinsics.areEqual(this.hybridId, enrollmentAttributeData.hybridId) && Intrinsics.areEqual(this.sequenceName, enrollmentAttributeData.sequenceName) && this.othersCount == enrollmentAttributeData.othersCount;
    }

    public final int getOthersCount() {
        return this.othersCount;
    }

    public final String getSequenceName() {
        return this.sequenceName;
    }

    public final int hashCode() {
        // The id's hash times 31 seeds Builders.hashObject together with the name, then the
        // count's hash is added. hybridId must be non-null here because its hashCode is called
        // directly.
        return Integer.hashCode(this.othersCount) + Builders.hashObject(this.sequenceName, this.hybridId.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("EnrollmentAttributeData(id=");
        builder.append(this.hybridId);
        builder.append(", sequenceName=");
        builder.append(this.sequenceName);
        builder.append(", othersCount=");
        // StringBuilderHelper.appendInt is given the count and ')' to finish the text started
        // above.
        return StringBuilderHelper.appendInt(builder, this.othersCount, ')');
    }
}
