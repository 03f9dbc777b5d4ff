/*
 * Holds a lead status value for filters: its name, unqualified flag and position. Gson maps each
 * of these to a snake_case JSON key, and each may be null. It dispatches to the visitor's overload
 * for this type and is compared by all three fields.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Lead status attribute: the status name, its unqualified flag and its position.
 */
public final class NumericAttributeData extends FilterAttribute.Visitable {

    @SerializedName("name")
    public final String mName;

    /**
     * The flag is boxed, so a missing is_unqualified key leaves it null rather than false.
     */
    @SerializedName("is_unqualified")
    public final Boolean value;

    /**
     * Also boxed, so it is null when the position key is absent.
     */
    @SerializedName("position")
    public final Integer position;

    public NumericAttributeData(String name, Boolean value, Integer position) {
        this.mName = name;
        this.value = value;
        this.position = position;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, and because the class is final only this type can match.
        if (!(o instanceof NumericAttributeData)) return false;

        NumericAttributeData data = (NumericAttributeData) o;
        return Objects.equals(mName, data.mName) && Objects.equals(value, data.value) && Objects.equals(position, data.position);
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same fields as equals and tolerates nulls.
        return Objects.hash(mName, value, position);
    }

    @Override
    public String toString() {
        return "NumericAttributeData" +
                "(name=" + mName +
                ", value=" + value +
                ", position=" + position +
                ")";
    }
}
