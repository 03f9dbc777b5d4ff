/*
 * Holds a deal status, looked up from its string code, as a filter attribute value. Gson writes it
 * under the key status, and it compares, orders and hashes by that status.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import checks.Preconditions;
import contacts2.ProspectStatus;
import com.google.common.base.MoreObjects;

public final class DealStatusAttributeData extends FilterAttribute.Visitable implements Comparable<DealStatusAttributeData> {
    @SerializedName("status")
    public final ProspectStatus status;

    public DealStatusAttributeData(String value) {
        this.status = ProspectStatus.Lookup.fromCode(value);
    }

    @Override // app.filters.AttributeFilterConfig.AttributeData
    public <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override // java.lang.Comparable
    public int compareTo(DealStatusAttributeData other) {
        // Uses the status's own compareTo, so it needs a non-null status here, whereas equals and
        // hashCode accept null.
        return this.status.compareTo(other.status);
    }

    public boolean equals(Object o8) {
        if (this == o8) {
            return true;
        }
        if (o8 == null || getClass() != o8.getClass()) {
            return false;
        }
        return Preconditions.equal(this.status, ((DealStatusAttributeData) o8).status);
    }

    public int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the status hash, or 31 when status is
        // null.
        return Arrays.hashCode(new Object[]{this.status});
    }

    public String toString() {
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
        ProspectStatus status = this.status;
        builder.addValue(status);
        return builder.toString();
    }
}
