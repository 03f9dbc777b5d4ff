package app.filters;

import kotlin.jvm.internal.Intrinsics;

public final class NoEnrollmentAttributeData extends AttributeFilterConfig.AttributeData {
    public static final NoEnrollmentAttributeData instance = new NoEnrollmentAttributeData();

    @Override
    public final <T> T accept(AttributeFilterConfig.AttributeDataVisitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visitNoEnrollment(this);
    }
}
