/*
 * Immutable wrapper for a boolean filter value. It sends visitors to their BooleanValue overload
 * and supports ordering, equality and debug printing.
 */
package app.filters;

import java.util.Arrays;

import animation.listeners.MiscUtils;
import app.filters.FilterAttribute.Visitable;
import app.filters.FilterAttribute.Visitor;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public final class BooleanValue extends Visitable implements Comparable<BooleanValue> {

    public final Boolean value;

    public BooleanValue(Boolean value) {
        super();
        this.value = value;
    }

    @Override
    public <T> T accept(Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(BooleanValue o) {
        // Ordering is handed to MiscUtils.compareBooleans on the wrapped values. The constructor
        // does not reject null, so either value can be null.
        return MiscUtils.compareBooleans(value, o.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BooleanValue that = (BooleanValue) o;

        // Guava's Objects.equal is null-safe, so two wrappers of null are equal. hashCode hashes
        // the same single field, which keeps it consistent with equals.
        return Objects.equal(value, that.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public String toString() {
        // Prints as BooleanValue{true}, with the value unnamed.
        MoreObjects.ToStringHelper helpers = MoreObjects.toStringHelper(this);

        helpers.addValue(value);

        return helpers.toString();
    }

}
