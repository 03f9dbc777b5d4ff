/*
 * Stateless marker for an attribute with no data that dispatches to the visitor's overload for
 * this type. Equality is object identity, so callers compare against the one shared instance.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

public final class NoAttributeData extends FilterAttribute.Visitable {
    public static final NoAttributeData instance = new NoAttributeData();

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }
}
