/*
 * Takes the value field of a NumericAttributeData as the sort key. Unlike the string selectors it
 * applies no null check to the field.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.NumericAttributeData;

import kotlin.jvm.functions.Function1;

public final class ValueSelector implements Function1 {
    public static final ValueSelector INSTANCE = new ValueSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        // Other Visitable types fail at this cast.
        return ((NumericAttributeData) visitable).value;
    }
}
