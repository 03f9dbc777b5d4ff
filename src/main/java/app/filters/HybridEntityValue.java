/*
 * Immutable filter value naming an entity by its HybridId and its display name. Gson reads and
 * writes the two fields under the keys local_id and display_name, and visitors are sent to their
 * HybridEntityValue overload.
 */
package app.filters;

import java.util.Arrays;

import com.selratia.base.telderen.HybridId;

import app.filters.FilterAttribute.Visitable;
import app.filters.FilterAttribute.Visitor;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public final class HybridEntityValue extends Visitable {

    @SerializedName("local_id")
    public final HybridId hybridId;
    @SerializedName("display_name")
    public final String displayName;

    public HybridEntityValue(HybridId hybridId, String displayName) {
        super();

        this.hybridId = hybridId;
        this.displayName = displayName;
    }

    @Override
    public <T> T accept(Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HybridEntityValue that = (HybridEntityValue) o;

        // Both fields must match, compared null-safely. hashCode hashes the same two fields, so
        // equal values hash alike.
        return Objects.equal(displayName, that.displayName)
                && Objects.equal(hybridId, that.hybridId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{displayName, hybridId});
    }

    @Override
    public String toString() {
        // Prints both fields unnamed, display name first.
        MoreObjects.ToStringHelper helpers = MoreObjects.toStringHelper(this);

        helpers.addValue(displayName);
        helpers.addValue(hybridId);

        return helpers.toString();
    }

}
