/*
 * Holds a filter value as a long inside the visitable attribute hierarchy. It orders numerically,
 * and its equality and hash depend on the value alone.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

public final class IntegerAttributeData extends FilterAttribute.Visitable implements Comparable<IntegerAttributeData> {

    public final long value;

    public IntegerAttributeData(long value) {
        this.value = value;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int compareTo(IntegerAttributeData other) {
        // This compares the two longs directly rather than subtracting them, so extreme values
        // such as Long.MIN_VALUE against 1 still order correctly instead of overflowing.
        return Intrinsics.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntegerAttributeData)) return false;

        IntegerAttributeData data = (IntegerAttributeData) o;

        if (value != data.value) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This matches equals, which compares only value.
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "IntegerAttributeData" +
                "(value=" + value +
                ")";
    }
}
