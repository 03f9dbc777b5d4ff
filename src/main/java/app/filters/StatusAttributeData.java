/*
 * Holds a customer status as a CustomerStatus looked up from its code string when the object is
 * built. Ordering follows CustomerStatus's own compareTo, and equality and hashing use the status
 * alone.
 */
package app.filters;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import contacts2.CustomerStatus;

import java.util.Arrays;

public final class StatusAttributeData extends FilterAttribute.Visitable implements Comparable<StatusAttributeData> {

    /**
     * With Gson, the field is written and read under the JSON name status.
     */
    @SerializedName("status")
    public final CustomerStatus status;

    public StatusAttributeData(String status) {
        // The code string is converted once here, and what an unknown code yields depends on
        // CustomerStatus.Lookup.
        this.status = CustomerStatus.Lookup.fromCode(status);
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(StatusAttributeData other) {
        return status.compareTo(other.status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StatusAttributeData.class != o.getClass()) return false;

        StatusAttributeData that = (StatusAttributeData) o;
        return Objects.equal(status, that.status);
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(new Object[]{status});
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper sb = MoreObjects.toStringHelper(this);
        // addValue prints the status without a label, inside the class name's braces.
        sb.addValue(status);
        return sb.toString();
    }
}
