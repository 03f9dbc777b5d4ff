package app.filters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Attribute data that the filter visitors name but no attribute in this code produces yet; it
 * carries no value and only dispatches to its visit overload.
 */
public final class ActivityAttributeData extends FilterAttribute.Visitable {

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }
}
