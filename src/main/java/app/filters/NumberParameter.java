/*
 * Filter parameter carrying an optional Integer plus ParameterBase's recalculating flag,
 * serialized by Gson under the number key and dispatched to visitors through accept.
 */
package app.filters;

import java.util.Arrays;

public final class NumberParameter extends ParameterBase {

    /**
     * The flag comes first here, unlike DateTimeParameter, whose constructor takes the value
     * first.
     */
    public NumberParameter(final boolean recalculating, final Integer number) {
        super(recalculating);
        this.number = number;
    }

    @com.google.gson.annotations.SerializedName("number")
    private final Integer number;

    /**
     * A null number means no value, whatever the flag.
     */
    @Override
    public final boolean hasValue() {
        return number != null;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Equal only for the same class with a matching number and flag; hashCode covers both, so
     * equal parameters hash alike.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && NumberParameter.class.equals(object.getClass())) {
            final NumberParameter that = (NumberParameter) object;
            return com.google.common.base.Objects.equal(number, that.number)
                    && com.google.common.base.Objects.equal(Boolean.valueOf(isRecalculating()), Boolean.valueOf(that.isRecalculating()));
        }
        return false;
    }

    public final Integer getNumber() {
        return number;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{number, isRecalculating()});
    }

    /**
     * Prints the flag as a string next to the number, e.g. NumberParameter{number=5,
     * isRecalculating=true}.
     */
    @Override
    public final String toString() {
        final com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("number", number);
        helper.add("isRecalculating", String.valueOf(isRecalculating()));
        return helper.toString();
    }
}
