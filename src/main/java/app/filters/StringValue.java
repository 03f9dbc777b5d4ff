/*
 * Immutable wrapper for a string filter value. It sends visitors to their StringValue overload.
 */
package app.filters;

import java.util.Arrays;

import app.filters.FilterAttribute.Visitable;
import app.filters.FilterAttribute.Visitor;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public final class StringValue extends Visitable {

    public final String value;

    public StringValue(String value) {
                super();
                this.value = value;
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

        StringValue that = (StringValue) o;
        // Null-safe comparison, so two wrappers of null are equal. hashCode uses the same single
        // field.
        return Objects.equal(value, that.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helpers = MoreObjects.toStringHelper(this);

        // Prints as StringValue{content=...}.
        helpers.add("content", value);

        return helpers.toString();
    }
}
