/*
 * Unwraps a NamedAttributeData to the data it holds and rejects null inner data. The result is a
 * FilterAttribute.Visitable and not necessarily Comparable, so CompareValuesByWithComparator pairs
 * it with an explicit comparator rather than with compareValues.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.NamedAttributeData;

import kotlin.jvm.functions.Function1;

public final class NestedAttributeDataSelector implements Function1 {
    public static final NestedAttributeDataSelector INSTANCE = new NestedAttributeDataSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        FilterAttribute.Visitable attributeData = ((NamedAttributeData) visitable).data;
        Intrinsics.checkNotNullExpressionValue(attributeData, "getAttributeData(...)");
        return attributeData;
    }
}
