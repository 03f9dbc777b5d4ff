/*
 * Holds two fixed boolean flags as a filter attribute value; accept passes the instance to the
 * visitor's overload for this type and returns that result.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanPairAttributeData extends FilterAttribute.Visitable {

    public final boolean first;
    public final boolean second;

    public BooleanPairAttributeData(final boolean first, final boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <T> T accept(final FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }
}
