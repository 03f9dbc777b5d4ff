/*
 * Stateless marker for a missing enrollment attribute, exposed as one shared INSTANCE that
 * forwards visitors to their overload for this type. Equality is object identity.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

public final class NoEnrollmentAttributeData extends FilterAttribute.Visitable {
    public static final NoEnrollmentAttributeData INSTANCE = new NoEnrollmentAttributeData();

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }
}
